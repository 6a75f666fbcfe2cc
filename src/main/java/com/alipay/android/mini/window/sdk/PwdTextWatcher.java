/*
 * Reports every password edit to UnbindPwdPage as a ValueChanged event, fired only after the text
 * has changed; the before and during callbacks do nothing.
 */
package com.alipay.android.mini.window.sdk;

import android.text.Editable;
import android.text.TextWatcher;

import action.ActionEvent;
import action.ActionType;

final class PwdTextWatcher implements TextWatcher {
    final UnbindPwdPage page;
    PwdTextWatcher(UnbindPwdPage p) {
        page = p;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    	 // The watcher itself is the event source, so the page can tell this event apart from
    	 // others.
    	 page.notifyEvent(this,new ActionEvent(ActionType.ValueChanged));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
