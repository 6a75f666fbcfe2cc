/*
 * Runnable that, when run, finishes the activity reached through the stored web callback, so
 * closing the page can be scheduled as a task.
 */
package com.alipay.android.mini.window.sdk;

class FinishActivityTask implements Runnable {
    final MiniWebActivity.WebCallback callback;

    FinishActivityTask(final MiniWebActivity.WebCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Finishes the activity that owns the callback.
        this.callback.activity.finish();
    }
}
