/*
 * Page that shows a single text message as a toast and renders nothing else. parseData takes msg
 * from the top level, or failing that from params. initView shrinks the window to wrap content,
 * removes its background and root views, then shows the toast. Exit is the only event acted on;
 * actions are refused and Back is not allowed.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import session.PageContext;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.mini.widget.MiniToast;

import org.json.JSONException;
import org.json.JSONObject;

import event.EventType;
import event.RequestWrapper;

public class MessagePage extends BaseWindow {
    private PageContext controller;

    private String message;

    protected MessagePage(PageContext controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public void parseData(JSONObject data) throws AppErrorException {
        // A top-level msg wins over params.msg, and with neither present message stays null. If
        // params is not an object, getJSONObject throws JSONException, which is printed and leaves
        // message unset.
        if (data.has("msg")) {
            message = data.optString("msg");
        } else if (data.has("params")) {
            try {
                JSONObject params = data.getJSONObject("params");
                if (params.has("msg")) {
                    message = params.getString("msg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean handleEvent(Object src, RequestWrapper request) {
        // Exit asks the flow controller to exit. Every request, null or not, is reported as
        // handled.
        if (request != null) {
            if (request.getEventType() == EventType.Exit) {
                controller.getFlowController().requestExit();
            }
        }
        return true;
    }

    @Override
    public void initView(Activity activity, ViewGroup rootView) throws AppErrorException {
        // Wrap-content sizing and a null background leave only the toast visible.
        activity.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.getWindow().setBackgroundDrawable(null);
        if (rootView != null) {
            rootView.removeAllViews();
        }
        MiniToast.showToast(activity, message);
    }

    @Override
    protected boolean isBackAllowed() {
        return false;
    }

    @Override
    protected boolean allowAction(EventType eventType) {
        // Actions are refused, and performAction does nothing.
        return false;
    }

    @Override
    protected boolean performAction(EventType eventType) {
        return false;
    }

    @Override
    protected JSONObject buildRequestParams() {
        return null;
    }

    @Override
    public void hidePopupIfShowing() {
        super.hidePopupIfShowing();
    }

    @Override
    protected JSONObject getExtraData() {
        return null;
    }

}
