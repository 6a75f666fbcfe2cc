/*
 * Drives the countdown label on a ButtonElement2's button after a Count onLoad action. Each tick
 * rewrites the text with the remaining seconds, and finishing re-enables the button and restores
 * its value text.
 */
package com.alipay.android.mini.uielement;

import android.content.Context;
import android.os.CountDownTimer;

import com.alipay.android.app.util.ResourceUtil;

class ButtonCountdownTimer extends CountDownTimer {
    final ButtonElement2 element;

    ButtonCountdownTimer(ButtonElement2 owner, long millisInFuture,
                         long countDownInterval) {
        super(millisInFuture, countDownInterval);
        element = owner;
    }

    @Override
    public void onFinish() {
        // The button is null after reset(), so both callbacks check it before touching the view.
        if (element.button != null) {
            element.button.setEnabled(true);
            if (element.getValue() != null) {
                element.button.setText(element.getValue().toString());
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (element.button != null) {
            Context context = element.button.getContext();
            element.button
                .setText(context.getString(ResourceUtil.getStringId("mini_countdown_info"))
                         + "\r\n(" + (millisUntilFinished / 1000) + ")");
        }
    }
}
