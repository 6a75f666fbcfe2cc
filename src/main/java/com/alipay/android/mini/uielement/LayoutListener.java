/*
 * Global layout callback that fires an element's onload action the first time layout finishes;
 * layoutDone is set before firing, so later layout passes do nothing.
 */
package com.alipay.android.mini.uielement;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
                        
    final UiElement uiElement;
                            
    LayoutListener(UiElement uiElement) {
        this.uiElement = uiElement;
    }
                    
    @Override
    public void onGlobalLayout() {
        if (!uiElement.layoutDone) {
            uiElement.layoutDone = true;
            uiElement.fireOnLoad();
        }
    }
}
