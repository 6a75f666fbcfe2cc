/*
 * On a global layout pass, runs the element's first-layout handling and load notification while
 * the element is not yet marked rendered.
 */
package com.alipay.android.mini.uielement;

import android.view.ViewTreeObserver;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UIElement uiElement;

    GlobalLayoutListener(UIElement uIElement) {
        this.uiElement = uIElement;
    }

    @Override
    public final void onGlobalLayout() {
        if (!this.uiElement.rendered) {
            UIElement.onFirstLayout(this.uiElement);
            this.uiElement.fireOnLoad();
        }
    }
}
