package com.alipay.android.mini.window.sdk;

import android.view.View;

import com.alipay.android.mini.widget.CustomEditText;

class FocusChangeListener implements CustomEditText.FocusChangeListener {
    final MiniWindow window;

    FocusChangeListener(MiniWindow miniwindow) {
        super();
        window = miniwindow;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // Only gaining focus reaches the focus handler. Losing focus is ignored.
        if (flag) {
            window.focusHandler.handleFocus();
        }
    }
}
