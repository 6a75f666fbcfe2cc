/*
 * Contract for the payment screen that a MiniPayPresenter drives. It takes the launching intent
 * with its parsed data, and it starts a payment from a presenter and a request. It reports start,
 * resume, finish and error, and it shows confirm dialogs whose two buttons are tied to event
 * types.
 */
package com.alipay.android.mini.window.sdk;

import android.content.Intent;

import com.alipay.android.app.exception.AppErrorException;

import core.PayCallback;
import event.EventType;
import model.PayResultListener;
import request.PayRequest;

public interface MiniPayView extends PayCallback {
    public static final String callingPid = "CallingPid";

    void handleIntent(Intent intent, PayIntentData payIntentData);

    void onPayError(String message);

    void onPayFinish();

    void onPayResume();

    void onPayStart();

    void setResultListener(PayResultListener payResultListener);

    void showConfirmDialog(String title, String message, String positiveText, EventType positiveEvent, String negativeText, EventType negativeEvent);

    void startPay(MiniPayPresenter miniPayPresenter, PayRequest payRequest, int i) throws AppErrorException;
}
