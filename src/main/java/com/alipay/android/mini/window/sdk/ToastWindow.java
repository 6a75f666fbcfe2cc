/*
 * Window that shows a short message as a toast, optionally with an icon, and routes navigation
 * actions to the flow controller. parseData reads the visibility and fullscreen flags, digs the
 * text and an optional image name out of the first block, resolves the image to a resource id and
 * immediately dispatches any element action. initView then decides whether to hide the page
 * background. Unless visibility is "hidden", it shows either a plain toast or a custom toast with
 * an icon, and it reports the display to the event bridge when monitoring is enabled.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import action.ActionEvent;
import action.ActionType;
import com.alipay.android.app.exception.AppException;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.widget.ToastUtil;
import com.alipay.bridge.EventBridge;
import com.alipay.events.EventType;
import global.AppContext;
import element.ElementUtil;
import event.BaseEvent;
import app.flow.FlowAction;
import app.flow.SessionHost;
import org.json.JSONArray;
import org.json.JSONObject;
import page.MiniPage;
import page.Window;

/**
 * 消息窗口。用来显示一些消息， 这些消息可以是成功或失败的提示。
 * 
 */
/*
 * It just shows a Toast.
 */
public final class ToastWindow extends BaseWindow {

	protected ToastWindow(SessionHost transContainer) {
		super(transContainer);
	}

	/**
	 * 保存数据
	 */
	private String message;
	private String visibility;
	/**
	 * Set in parseData; when true, initView lets the top MiniPage on the window stack decide
	 * whether its background is kept.
	 */
	private boolean fullscreen = false;
	/**
	 * Zero means no icon was resolved, which selects the plain text toast in initView.
	 */
	private int imageResId;

	@Override
	public void initView(Activity activity, ViewGroup viewGroup) {
		this.activity = activity;
		// The background is hidden by default; only a fullscreen toast over a MiniPage with
		// keepBackground set keeps it.
		boolean needHideBg = true;
		if (fullscreen) {
			Window window = windowStack.peekWindow();
			if (window instanceof MiniPage) {
				needHideBg = !((MiniPage) window).keepBackground;
			}
		}
		if (viewGroup != null) {
			if (needHideBg) {

				activity.getWindow().setBackgroundDrawableResource(
						ResourceUtil.getAppResourceId("mini_win_background_draw", "drawable"));
				viewGroup.setVisibility(View.GONE);
				viewGroup.removeAllViews();
			} else if (state == 10) {
				viewGroup.setVisibility(View.VISIBLE);
				viewGroup.setBackgroundResource(ResourceUtil.getAppResourceId("mini_page_bg_color", "color"));
			}
		}
		// Any visibility other than exactly "hidden", including an empty or absent value, shows a
		// toast.
		if (!TextUtils.equals("hidden", visibility)) {
			if (imageResId == 0) {
				ToastUtil.showToast(activity, message);
			} else {
				String msg = message;
				LayoutInflater inflater = activity.getLayoutInflater();
				View layout = inflater.inflate(ResourceUtil.getAppResourceId("mini_ui_custom_toast", "layout"), null);
				ImageView image = (ImageView) layout.findViewById(ResourceUtil.getAppResourceId("mini_toast_icon", ""));
				image.setImageResource(imageResId);
				TextView text = (TextView) layout.findViewById(ResourceUtil.getAppResourceId("mini_toast_text", ""));
				text.setText(msg);
				// An alpha of 192 out of 255 leaves the toast background about three-quarters
				// opaque.
				layout.getBackground().setAlpha(192);

				Toast toast = new Toast(activity.getApplicationContext());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.setView(layout);
				toast.show();

			}
		}
		// Any exception from the event bridge is caught and printed, so monitoring cannot stop
		// initView after the toast is shown.
		if (AppContext.getInstance().config.isMonitorEnabled()) {
			try {
				EventBridge.getInstance().onEvent(EventType.OnResume, activity, "toast", message, this.eventData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean handleEvent(Object source, BaseEvent action) {
		return this.handleEvent(source, (ActionEvent) action);
	}

	@Override
	public boolean handleEvent(Object source, ActionEvent action) {
		boolean handled = false;
		if (action != null) {
			// Exit and Cancel both request an exit and return whether the controller accepted it.
			switch (action.type) {
			case Exit: {
				handled = getHost().getController().requestExit();
				break;
			}
			case Cancel: {
				handled = getHost().getController().requestExit();
				break;
			}
			// Back closes the whole flow when closeOnBack is set; otherwise it asks the controller
			// to go back to the previous window.
			case Back: {
				if (this.closeOnBack) {
					getHost().getController().requestExit();
				} else {
					handled = getHost().getController().postAction(FlowAction.PrevWindow);
				}
				break;
			}
			// Any other action type is left to BaseWindow's handling.
			default: {
				return super.handleEvent(source, action);

			}
			}
		}
		return handled;
	}

	/**
	 * Unlike MessageWindow, this window lets the flow proceed: onNext and canProceed both return
	 * true.
	 */
	@Override
	protected boolean onNext(ActionType actionType) {
		return true;
	}

	@Override
	protected boolean canProceed() {
		return true;
	}

	@Override
	public void parseData(JSONObject jsonObject) throws AppException {
		super.parseData(jsonObject);
		visibility = jsonObject.optString("visibility");
		fullscreen = jsonObject.optBoolean("fullscreen");
		JSONArray layouts = jsonObject.optJSONArray("blocks");
		// The text lives in blocks[0].value. If its first entry has type "component", that entry's
		// own value array is read instead. A one-entry list holds only the text; with more
		// entries, entry 0 carries the image name and entry 1 the text. Example: value
		// [{"image":"a"},{"value":"Paid"}] has no type, so it takes the plain branch with length
		// 2, giving image "a" and message "Paid".
		JSONArray blockValues = layouts.optJSONObject(0).optJSONArray("value");
		String image = null;
		String type = blockValues.optJSONObject(0).optString("type");
		if (TextUtils.equals("component", type)) {
			if (blockValues.optJSONObject(0).optJSONArray("value").length() == 1) {
				message = blockValues.optJSONObject(0).optJSONArray("value").optJSONObject(0).optString("value");
			} else {
				image = blockValues.optJSONObject(0).optJSONArray("value").optJSONObject(0).optString("image");
				message = blockValues.optJSONObject(0).optJSONArray("value").optJSONObject(1).optString("value");
			}
		} else {
			if (blockValues.length() == 1) {
				message = blockValues.optJSONObject(0).optString("value");
			} else {
				image = blockValues.optJSONObject(0).optString("image");
				message = blockValues.optJSONObject(1).optString("value");
			}
		}

		// With a one-entry list, image stays null; initView compares the resulting id against zero
		// to choose the toast style.
		imageResId = ElementUtil.getImageResId(image);
		// 有动作时立即执行
		if (elementAction != null) {
			this.handleEvent(this,
					new ActionEvent(ActionType.fromAction(elementAction)));
		}
	}

	@Override
	public JSONObject toJson() {
		return null;
	}

	@Override
	public void dismissPopup() {
		super.dismissPopup();
	}

}
