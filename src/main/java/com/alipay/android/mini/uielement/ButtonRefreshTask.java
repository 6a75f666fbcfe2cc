/*
 * Wraps a button element's load notification as a Runnable so it can be posted or run later.
 */
package com.alipay.android.mini.uielement;

final class ButtonRefreshTask implements Runnable {
    final ButtonElement buttonElement;

    ButtonRefreshTask(ButtonElement buttonElement) {
        this.buttonElement = buttonElement;
    }

    @Override
    public final void run() {
        this.buttonElement.fireOnLoad();
    }
}
