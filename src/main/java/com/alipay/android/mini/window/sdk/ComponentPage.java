/*
 * Toast-style page with no content of its own. parseData reads the visibility, the fullscreen flag
 * and an optional icon plus text from the first block, then fires the auto action if one exists.
 * initView hides or tints the window's root view and shows the toast unless visibility is
 * "hidden". Back exits on the root page and steps to the previous window elsewhere; Exit and
 * Cancel exit; other events go to BaseWindow.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import session.PageContext;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ActionInfo;
import com.alipay.android.mini.widget.MiniToast;
import com.alipay.bridge.EventBridge;

import core.AppContextHolder;

import frame.WindowFrame;
import popup.PopupFrame;

import org.json.JSONArray;
import org.json.JSONObject;

import event.EventType;
import event.RequestWrapper;

import app.image2.KeyboardUtil;
import app.flow.FlowAction;

public class ComponentPage extends BaseWindow {

    private String visibility;

    private boolean fullscreen = false;

    private String toastText;

    private int iconRes;

    @Override
    public boolean handleEvent(Object src, RequestWrapper request) {
        if (request != null) {
            EventType event = request.getEventType();
            switch (event) {
                case Back:
                    // Back on the root page asks for exit and then returns false. On a nested page
                    // it returns the result of posting PrevWindow.
                    if (isRootPage()) {
                        getOwnerContext().getFlowController().requestExit();
                    } else {
                        return getOwnerContext().getFlowController().postAction(FlowAction.PrevWindow);
                    }
                    break;
                case Exit:
                case Cancel:
                    return getOwnerContext().getFlowController().requestExit();
                default:
                    return super.handleEvent(src, request);
            }
            return false;
        }

        // A null request is ignored and reports false.
        return false;
    }

    protected ComponentPage(PageContext c) {
        super(c);
    }

    @Override
    public void parseData(JSONObject data) throws AppErrorException {
        super.parseData(data);
        visibility = data.optString("visibility");
        fullscreen = data.optBoolean("fullscreen");

        // Block 0 holds the toast content, either directly or wrapped in an element of type
        // component. In both shapes, one entry means text only; more entries mean entry 0 is the
        // image and entry 1 the text. For example, [{"image":...},{"value":"Done"}] gives
        // toastText "Done" and sets resId to the image name.
        JSONArray blocks = data.optJSONArray("blocks");
        JSONArray block1Value = blocks.optJSONObject(0).optJSONArray("value");

        String type = block1Value.optJSONObject(0).optString("type");
        String resId = null;
        if (TextUtils.equals("component", type)) {
            if (block1Value.optJSONObject(0).optJSONArray("value").length() == 1) {
                toastText = block1Value.optJSONObject(0).optJSONArray("value").optJSONObject(0)
                    .optString("value");
            } else {
                resId = block1Value.optJSONObject(0).optJSONArray("value").optJSONObject(0)
                    .optString("image");
                toastText = block1Value.optJSONObject(0).optJSONArray("value").optJSONObject(1)
                    .optString("value");
            }
        } else {
            if (block1Value.length() == 1) {
                toastText = block1Value.optJSONObject(0).optString("value");
            } else {
                resId = block1Value.optJSONObject(0).optString("image");
                toastText = block1Value.optJSONObject(1).optString("value");
            }

        }

        // Text-only content leaves resId null. An iconRes of 0 makes initView use the text-only
        // toast.
        iconRes = KeyboardUtil.getImageResource(resId);
        // An auto action is dispatched at parse time, before initView, through this page's own
        // handleEvent.
        ActionInfo action = getAutoAction();
        if (action != null) {
            EventType request = EventType.fromAction(action);
            handleEvent(this, new RequestWrapper(request));
        }

    }

    @Override
    public void initView(Activity activity, ViewGroup rootView) throws AppErrorException {
        this.activity = activity;
        // The flag defaults to a full-screen toast. With fullscreen false it stays true and the
        // root view is cleared. Only a fullscreen page inside a PopupFrame that is already showing
        // turns it false.
        boolean fullScreenToast = true;
        if (fullscreen) {
            WindowFrame dialog = windowContext.getFrame();
            if (dialog instanceof PopupFrame) {
                fullScreenToast = !((PopupFrame) dialog).isShowing();
            }
        }
        if (rootView != null) {
            if (fullScreenToast) {
                // 全屏Toast，隐藏Window背景
                activity.getWindow().setBackgroundDrawableResource(
                    ResourceUtil.getDrawableId("mini_win_background_draw"));
                rootView.setVisibility(View.GONE);
                rootView.removeAllViews();
            } else if (storeType == 10) {
                rootView.setVisibility(View.VISIBLE);
                rootView.setBackgroundResource(ResourceUtil.getColorId("mini_page_bg_color"));
            }
        }

        // Any visibility other than "hidden", including empty, shows the toast.
        if (!TextUtils.equals("hidden", visibility)) {
            if (iconRes == 0) {
                MiniToast.showToast(activity, toastText);
            } else {
                MiniToast.showToast(activity, iconRes, toastText);
            }
        }
        // With test mode on in the app config, the toast text and eventData are reported to
        // EventBridge as an OnResume event. Any exception is printed and not rethrown.
        if (AppContextHolder.getInstance().getConfig().isTestEnabled()) {
            try {
                EventBridge.getInstance().onEvent(com.alipay.events.EventType.OnResume, activity,
                    "toast", toastText, eventData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public JSONObject getExtraData() {
        // No extra data is contributed.
        return null;
    }

    @Override
    public void hidePopupIfShowing() {
        super.hidePopupIfShowing();
    }

    @Override
    protected boolean allowAction(EventType eventType) {
        return true;
    }

    @Override
    protected JSONObject buildRequestParams() {
        return null;
    }

    @Override
    protected boolean isBackAllowed() {
        // Back is always allowed.
        return true;
    }

}
