/*
 * Clear callback that empties the MiniLabelInput's edit text with an empty string, then tells the
 * input through onTextCleared.
 */
package com.alipay.android.mini.widget;

final class ClearEmptyListener implements ClearCallback {

    final MiniLabelInput labelInput;

    ClearEmptyListener(MiniLabelInput input) {
        labelInput = input;
    }

    @Override
    public final void onClear() {
        labelInput.editText.setText("");
        labelInput.onTextCleared();
    }
}
