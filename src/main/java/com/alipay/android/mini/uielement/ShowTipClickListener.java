/*
 * On click, asks ElementUtil to show the soft keyboard for the owning input's edit text.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import element.ElementUtil;

final class ShowTipClickListener implements View.OnClickListener {
    final InputElement owner;

    ShowTipClickListener(InputElement inputElement) {
        this.owner = inputElement;
    }

    @Override
    public final void onClick(View v) {
        ElementUtil.showSoftInput(this.owner.editText);
    }
}
