/*
 * Click listener that passes the owning SMS input element's field to ElementUtil.refreshInput each
 * time the attached view is tapped; it keeps no state of its own.
 */
package com.alipay.android.mini.uielement;

import android.view.View;

import element.ElementUtil;

final class RefreshClickListener implements View.OnClickListener {
    final SmsInputElement smsInputElement;
    RefreshClickListener(SmsInputElement smsInputElement) {
        this.smsInputElement = smsInputElement;
    }

    @Override
    public final void onClick(View v) {
        
        ElementUtil.refreshInput(this.smsInputElement.input);
        
    }
}
