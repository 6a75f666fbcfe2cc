/*
 * Sets an SMS input element's text to the app's gray text color resource whenever the field gains
 * focus.
 */
package com.alipay.android.mini.uielement;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.FocusListener;

final class InputColorListener implements FocusListener {
    final SmsInputElement smsInputElement;

    InputColorListener(SmsInputElement smsInputElement) {
        this.smsInputElement = smsInputElement;
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // Losing focus leaves the color unchanged, and nothing happens until both the text view
        // and the activity are set.
        if (hasFocus && this.smsInputElement.textView != null && this.smsInputElement.activity != null) {
            this.smsInputElement.textView.setTextColor(this.smsInputElement.activity.getResources()
                    .getColor(ResourceUtil.getAppResourceId("mini_text_color_gray", "color")));
        }
    }
}
