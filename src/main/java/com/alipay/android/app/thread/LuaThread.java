/*
 * Runs a single background thread named "lua thread" that installs a crash handler, prepares its
 * own Looper and then blocks in the message loop. start() creates the shared instance lazily and
 * launches a new Thread on it while the static started flag is false, and run() sets that flag
 * once it begins executing.
 */
package com.alipay.android.app.thread;

import android.os.Handler;
import android.os.Looper;

public final class LuaThread implements Runnable {

    private static LuaThread instance = null;

    private Looper looper;
    private Handler handler;

    private static boolean started = false;

    private Thread.UncaughtExceptionHandler exceptionHandler = new ThreadCrashHandler(
            this);

    private LuaThread() {
        started = false;
    }

    public static void start() {
        if (!started) {

            if (instance == null) {
                instance = new LuaThread();
            }

            Thread thread = new Thread(instance);
            thread.start();
        }
    }

    /**
     * Required for running in thread
     */
    @Override
    public void run() {
        started = true;

        Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
        Thread.currentThread().setName("lua thread");
        Thread.currentThread().setUncaughtExceptionHandler(exceptionHandler);

        // A freshly started thread has no Looper, so Looper.prepare() must run before a Handler
        // can be bound to it.
        this.looper = Looper.myLooper();
        if (this.looper == null) {
            Looper.prepare();
            this.looper = Looper.myLooper();
        }

        this.handler = new Handler(looper);
        // Looper.loop() does not return until the looper quits, so this thread stays busy
        // dispatching messages from here on.
        Looper.loop();
    }

}
