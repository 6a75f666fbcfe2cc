/*
 * Listens for focus on the custom edit field and, when it gains focus, sets the page input's text
 * color to mini_text_color_gray; losing focus changes nothing.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.CustomEditText;

class FocusColorListener implements CustomEditText.FocusChangeListener {
    final EditPage page;

    FocusColorListener(EditPage page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            page.inputField.getTextView().setTextColor(
                    page.context.getResources().getColor(
                            ResourceUtil.getColorId("mini_text_color_gray")));
        }
    }
};
