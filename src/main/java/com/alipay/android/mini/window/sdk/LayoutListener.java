/*
 * Forwards each global layout pass of a view tree to the owning window's onLayoutChanged.
 */
package com.alipay.android.mini.window.sdk;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseWindow window;

    LayoutListener(BaseWindow window){
        this.window = window;
    }

    @Override
    public void onGlobalLayout() {
        window.onLayoutChanged();
    }
}
