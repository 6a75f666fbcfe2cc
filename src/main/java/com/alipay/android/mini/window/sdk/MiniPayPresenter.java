/*
 * Contract for the object that drives a payment screen: it is attached to an activity and a
 * container, receives JSON results, errors and status, holds the pay id, state and result, and is
 * paired with a MiniPayView.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.alipay.android.app.exception.AppErrorException;

import core.PayCallback;
import com.alipay.android.app.pay.PayResult;
import org.json.JSONObject;

public interface MiniPayPresenter extends PayCallback {
    void attachTo(Activity activity, ViewGroup viewGroup) throws AppErrorException;

    String getPayId();

    void handleError(JSONObject json) throws AppErrorException;

    void handleResult(JSONObject json);

    void handleStatus(JSONObject json);

    void onDestroy();

    void onHide();

    void onShow();

    void setPayId(String payId);

    PayResult getResult();

    void setPayState(int state);

    void setView(MiniPayView miniPayView);
}
