package com.alipay.android.mini.window.sdk;

import android.text.Editable;
import android.text.TextWatcher;

import event.EventType;
import event.RequestWrapper;

class TextChangeWatcher implements TextWatcher {
    final MiniWindow window;

    TextChangeWatcher(MiniWindow miniwindow) {
        super();
        window = miniwindow;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    /**
     * Fires after every edit, including one that empties the field, and raises ValueChanged on the
     * window. The other two callbacks are left empty.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        window.onEvent(this, new RequestWrapper(EventType.ValueChanged));
    }
}
