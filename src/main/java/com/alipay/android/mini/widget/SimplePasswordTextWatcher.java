/*
 * Keeps MiniSimplePassword in step with its EditText: after every edit it copies the text, redraws
 * the dots and notifies the listener.
 */
package com.alipay.android.mini.widget;

import android.text.Editable;
import android.text.TextWatcher;

import action.ActionEvent;
import action.ActionType;

final class SimplePasswordTextWatcher implements TextWatcher {

    final MiniSimplePassword password;

    SimplePasswordTextWatcher(MiniSimplePassword password) {
        this.password = password;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        password.password = password.input.getText().toString();
        password.updateDots(password.password.length());

        // At exactly six characters with autoSubmit on, the element's action is sent first, with
        // the widget as the source.
        if (password.password.length() == 6 && password.autoSubmit) {
            password.notifyEvent(password, new ActionEvent(ActionType.fromElement(password.element)));
        }

        // A ValueChanged event follows on every edit, including the clear done by clearInput, with
        // this watcher as the source.
        password.notifyEvent(this, new ActionEvent(ActionType.ValueChanged));
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
