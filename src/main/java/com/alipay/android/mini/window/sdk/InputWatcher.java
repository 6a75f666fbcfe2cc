/*
 * Re-checks the page's form after every edit and enables the submit button only while isFormValid
 * returns true; the other two callbacks do nothing.
 */
package com.alipay.android.mini.window.sdk;

import android.text.Editable;
import android.text.TextWatcher;

class InputWatcher implements TextWatcher {
    final EditPage page;

    InputWatcher(EditPage page) {
        this.page = page;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (page.isFormValid())
            page.submitButton.setEnabled(true);
        else
            page.submitButton.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
