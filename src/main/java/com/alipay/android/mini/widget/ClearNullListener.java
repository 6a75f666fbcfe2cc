/*
 * Clear callback that resets the MiniLabelInput's edit text by passing null, then tells the input
 * through onTextCleared.
 */
package com.alipay.android.mini.widget;

final class ClearNullListener implements ClearCallback {

    final MiniLabelInput labelInput;

    ClearNullListener(MiniLabelInput input) {
        labelInput = input;
    }

    @Override
    public final void onClear() {
        labelInput.editText.setText(null);
        labelInput.onTextCleared();
    }
}
