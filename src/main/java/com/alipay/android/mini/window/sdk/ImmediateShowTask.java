/*
 * Runnable that attaches a given page to the owner's page controller with the given show mode when
 * run. An AppException is logged as a main-thread crash and reported, not rethrown. The poster
 * decides which thread runs it.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.app.exception.AppException;
import com.alipay.android.app.util.ExceptionReporter;

import logging.Logger;

final class ImmediateShowTask implements Runnable {

    final WindowManager owner;
    final MiniPage page;
    final int showMode;

    ImmediateShowTask(WindowManager owner, MiniPage page, int showMode) {
        this.owner = owner;
        this.page = page;
        this.showMode = showMode;
    }

    @Override
    public final void run() {
        try {
            this.owner.pageController.attachPage(this.page, this.showMode);
        } catch (AppException e) {
            Logger.getInstance().error(e, "main thread crash");
            ExceptionReporter.reportError(e);
        }
    }
}
