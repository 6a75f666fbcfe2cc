/*
 * Keeps the owner's confirm button enabled only while owner.isInputValid() returns true, checking
 * again after every text change. The before-change and on-change callbacks do nothing.
 */
package com.alipay.android.mini.window.sdk;

import android.text.Editable;
import android.text.TextWatcher;

final class InputEnableWatcher implements TextWatcher {

    final InputPage owner;

    InputEnableWatcher(InputPage owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (this.owner.isInputValid()) {
            this.owner.confirmButton.setEnabled(true);
            return;
        }
        this.owner.confirmButton.setEnabled(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
