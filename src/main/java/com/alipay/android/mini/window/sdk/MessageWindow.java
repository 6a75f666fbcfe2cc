/*
 * Window that shows a single text message as a toast and otherwise stays passive. parseData first
 * pulls the text from the incoming JSON. initView, called later with the activity, shrinks the
 * window to wrap its content, clears its background and any child views, then shows the toast. The
 * only event it acts on is an Exit action, which asks the host controller to end the flow; onNext,
 * handlesAction and canProceed all return false, and toJson returns null.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import action.ActionEvent;
import action.ActionType;
import com.alipay.android.mini.widget.ToastUtil;
import event.BaseEvent;
import app.flow.SessionHost;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息窗口。用来显示一些消息， 这些消息可以是成功或失败的提示。
 * 
 */
/*
 * It just shows a Toast.
 */
public final class MessageWindow extends BaseWindow {

	protected MessageWindow(SessionHost transContainer) {
		super(transContainer);
		this.host = transContainer;
	}

	/**
	 * 保存数据
	 */
	private String message;

	private SessionHost host;

	@Override
	public void initView(Activity activity, ViewGroup viewGroup) {
		activity.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.getWindow().setBackgroundDrawable(null);
		if (viewGroup != null) {
			viewGroup.removeAllViews();
		}
		ToastUtil.showToast(activity, message);
	}

	@Override
	public boolean handleEvent(Object source, BaseEvent action) {
		return this.handleEvent(source, (ActionEvent) action);
	}

	@Override
	public boolean handleEvent(Object source, ActionEvent action) {
		if (action != null && action.type == ActionType.Exit) {
			host.getController().requestExit();
		}
		// Every event counts as consumed, whether or not it was Exit.
		return true;
	}

	@Override
	protected boolean onNext(ActionType actionType) {
		return false;
	}

	@Override
	protected boolean handlesAction(ActionType actionType) {
		return false;
	}

	@Override
	protected boolean canProceed() {
		return false;
	}

	@Override
	public void parseData(JSONObject jsonObject) {
		// 外切的是msg，内切的是params{}
		if (jsonObject.has("msg")) {
			message = jsonObject.optString("msg");
		} else if (jsonObject.has("params")) {
			// A params value that is not a JSON object throws here; the error is only printed, and
			// message keeps its previous value.
			try {
				JSONObject jo = jsonObject.getJSONObject("params");
				if (jo.has("msg")) {
					message = jo.getString("msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected JSONObject toJson() {
		return null;
	}

	@Override
	public void dismissPopup() {
		super.dismissPopup();
	}

}
