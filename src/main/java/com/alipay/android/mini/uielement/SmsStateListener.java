/*
 * Action handler that exposes an SMS input element's state by key and forwards SMS events to it: a
 * read request first processes with no message and then starts watching, while a result is
 * processed with its text.
 */
package com.alipay.android.mini.uielement;

import action.ActionHandler;
import action.ActionType;

/**
 * 负责处理短信输入元素的回调
 */
final class SmsStateListener extends ActionHandler {
    final SmsInputElement owner;

    SmsStateListener(SmsInputElement owner) {
        this.owner = owner;
    }

    @Override
    public final String getValue(String key) {
        // Each key maps to one owner field; the numeric fields are turned into text, and any other
        // key returns null.
        if ("temp".equals(key)) {
            return this.owner.tempValue;
        }
        else if ("rules".equals(key)) {
            return this.owner.rules;
        }
        else if ("tmp_group".equals(key)) {
            return String.valueOf(this.owner.tmpGroup);
        }
        else if ( "read_time".equals(key) ) {
            return String.valueOf(this.owner.readTime);
        }

        return null;
    }

    @Override
    public final void onReadSms() {
        // Acts only when the owner's action name resolves to ReadSms; otherwise the read request
        // is ignored.
        if (ActionType.fromName(this.owner.actionName) == ActionType.ReadSms) {
        	this.owner.processSms(null, false);
            owner.startSmsWatch();
        }
    }

    @Override
    public final void onSmsResult(String result) {
        this.owner.processSms(result, true);

    }
}
