/*
 * When run, asks ElementUtil to raise the soft keyboard for the owning input's edit text.
 */
package com.alipay.android.mini.uielement;

import element.ElementUtil;

final class DelayedToastRunnable implements Runnable {
    final InputElement owner;

    DelayedToastRunnable(InputElement inputElement) {
        this.owner = inputElement;
    }

    @Override
    public final void run() {
        ElementUtil.showSoftInput(this.owner.editText);
    }
}
