/*
 * Reports each finished edit of a watched text field to the window as a ValueChanged event. Only
 * afterTextChanged acts, so each edit produces one event.
 */
package com.alipay.android.mini.window.sdk;

import android.text.Editable;
import android.text.TextWatcher;

import event.EventType;
import event.RequestWrapper;

class TextChangeWatcher implements TextWatcher {
    final MiniWindow window;

    TextChangeWatcher(MiniWindow window) {
        super();
        this.window = window;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The Editable is not passed on, so the event itself carries no text.
        window.onEvent(this, new RequestWrapper(EventType.ValueChanged));
    }
}
