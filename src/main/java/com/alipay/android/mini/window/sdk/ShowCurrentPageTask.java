/*
 * Runnable that attaches owner.currentPage with the given show mode. It reads the field when run
 * rather than when built, so it shows whichever page is current at that moment. An AppException is
 * logged and reported, not rethrown.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.app.exception.AppException;
import com.alipay.android.app.util.ExceptionReporter;

import logging.Logger;

final class ShowCurrentPageTask implements Runnable {

    final WindowManager owner;
    final int showMode;

    ShowCurrentPageTask(WindowManager owner, int showMode) {
        this.owner = owner;
        this.showMode = showMode;
    }

    @Override
    public final void run() {
        try {
            this.owner.pageController.attachPage(this.owner.currentPage, showMode);
        } catch (AppException e) {
            Logger.getInstance().error(e, "main thread crash");
            ExceptionReporter.reportError(e);
        }
    }
}
