/*
 * Text watcher for an SMS input element: after each edit it reports a value change, then switches
 * the tip view and clear button according to whether the field holds text.
 */
package com.alipay.android.mini.uielement;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import action.ActionEvent;
import action.ActionType;

final class InputWatcher implements TextWatcher {
    final SmsInputElement smsInputElement;

    InputWatcher(SmsInputElement smsInputElement) {
        this.smsInputElement = smsInputElement;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // This event is sent before the visibility checks and on every edit, including an edit
        // that empties the field.
        smsInputElement.dispatchEvent(this, new ActionEvent(ActionType.ValueChanged));
        // Reads the owner's input rather than the Editable passed in; non-empty text hides a
        // visible tip and shows the clear button.
        if (this.smsInputElement.input.getText().toString().length() > 0) {
            if (this.smsInputElement.tipView.getVisibility() == View.VISIBLE) {
                smsInputElement.tipView.setVisibility(View.GONE);
            }
            this.smsInputElement.showClearButton(this.smsInputElement.input);
        }
        else {
            // Empty text only hides the clear button; the tip view is not shown again here.
            smsInputElement.hideClearButton(smsInputElement.input);
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
