/*
 * One click listener shared by the window's submit button and its two tip icons, choosing by the
 * clicked view's id. Submit turns the window's submit action into an EventType and sends it
 * through onEvent. Each tip icon shows a tip with its own title and message.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;

import event.EventType;
import event.RequestWrapper;
import app.image2.KeyboardUtil;

class MiniWindowClickListener implements View.OnClickListener {
    final MiniWindow window;

    MiniWindowClickListener(MiniWindow window) {
        super();
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == window.submitButton.getId()) {
            window.onEvent(getClass(), new RequestWrapper(EventType.from(window.submitAction)));
        } else if (id == window.firstTipIcon.getId()) {
            KeyboardUtil.showTip(view.getContext(), 0, null, window.firstTipTitle, window.firstTipMessage);
        } else if (id == window.secondTipIcon.getId()) {
            KeyboardUtil.showTip(view.getContext(), 1, window.secondTipExtra, window.secondTipTitle, window.secondTipMessage);
        }
    }
}
