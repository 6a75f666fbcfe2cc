/*
 * Runnable that ButtonElement2.applyPadding posts to the button so that fireOnLoad runs again from
 * the view's queue.
 */
package com.alipay.android.mini.uielement;

class RefreshTask implements Runnable {
    final ButtonElement2 element;

    RefreshTask(ButtonElement2 owner) {
        element = owner;
    }

    @Override
    public void run() {
        element.fireOnLoad();
    }
}
