/*
 * Sets the button's background to whatever resource id the BackgroundListener callback delivers.
 */
package com.alipay.android.mini.uielement;

import image.BackgroundListener;

final class ButtonBackgroundListener extends BackgroundListener {
    final ButtonElement2 buttonElement;

    ButtonBackgroundListener(ButtonElement2 buttonElement) {
        this.buttonElement = buttonElement;
    }

    @Override
    public final void onBackground(int resId) {
        this.buttonElement.button.setBackgroundResource(resId);
    }
}
