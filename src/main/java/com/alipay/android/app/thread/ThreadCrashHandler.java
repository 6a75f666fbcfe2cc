package com.alipay.android.app.thread;

import com.alipay.android.app.util.ExceptionReporter;

import logging.Logger;

/**
 * Logs and reports a crash that occurs in the lua thread.
 */
final class ThreadCrashHandler implements Thread.UncaughtExceptionHandler {
    final LuaThread owner;

    ThreadCrashHandler(LuaThread owner) {
        this.owner = owner;
    }


    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        Logger logger = Logger.getInstance();
        logger.error(ex, "uncatch crash");

        ExceptionReporter.reportError(ex);
    }
}
