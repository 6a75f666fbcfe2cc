/*
 * Forwards focus gains on a CustomEditText to the window's focus handler; losing focus is ignored,
 * so handleFocus runs only when the field becomes focused.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import com.alipay.android.mini.widget.CustomEditText;

class FocusChangeListener implements CustomEditText.FocusChangeListener {
    final MiniWindow window;

    FocusChangeListener(MiniWindow window) {
        super();
        this.window = window;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            window.focusHandler.handleFocus();
        }
    }
}
