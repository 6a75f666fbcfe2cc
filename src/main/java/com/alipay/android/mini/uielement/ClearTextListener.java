/*
 * Clears the bound input when its clear control fires, then asks the owning SMS input element to
 * hide that input's clear button.
 */
package com.alipay.android.mini.uielement;

import com.alipay.android.mini.widget.CustomEditText;
import com.alipay.android.mini.widget.ClearCallback;

final class ClearTextListener implements ClearCallback {
    final CustomEditText input;
    final SmsInputElement owner;

    ClearTextListener(SmsInputElement owner, CustomEditText input) {
        this.owner = owner;
        this.input = input;
    }

    /**
     * @see ClearCallback#onClear()
     */
    @Override
    public final void onClear() {
        // Passing null to setText leaves the field empty; the clear button is hidden afterwards so
        // it is not left showing over empty text.
        this.input.setText(null);
        owner.hideClearButton(input);

    }

}
