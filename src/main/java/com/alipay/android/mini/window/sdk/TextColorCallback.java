/*
 * Turns the owner's input label text grey (mini_text_color_gray) when told the state became
 * enabled. A disabled state leaves the colour unchanged.
 */
package com.alipay.android.mini.window.sdk;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.StateCallback;

final class TextColorCallback implements StateCallback {

    final InputPage owner;

    TextColorCallback(InputPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(boolean enabled) {
        if (enabled) {
            owner.inputLabel.getTextView().setTextColor(
                owner.context.getResources().getColor(
                    ResourceUtil.getAppResourceId("mini_text_color_gray", "color")));
        }
    }
}
