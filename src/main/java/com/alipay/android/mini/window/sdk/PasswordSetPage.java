/*
 * Runs a page where the user sets a short payment password that must equal a format value sent by
 * the server. parseData must run before bindViews, because it fills the title, subtitle, tips,
 * expected value, error text and confirm action that bindViews puts into the views and the
 * password widget. checkFormat enables the confirm button only while the input is complete.
 * validate compares the input with the expected value. submit writes the password and the action's
 * settings into the session state and posts the Next flow action.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.android.app.exception.AppException;
import com.alipay.android.app.model.PageConfig;
import com.alipay.android.app.util.ExceptionReporter;
import com.alipay.android.app.util.PayRequestUtil;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ElementAction;
import com.alipay.android.mini.widget.DialogUtil;
import com.alipay.android.mini.widget.MiniSimplePassword;

import app.flow.FlowAction;
import app.flow.RequestState;
import app.flow.ResponseInfo;
import app.flow.SessionHost;

import action.ActionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码设置页
 */
public final class PasswordSetPage extends BasePage {

	private String title;

	private String subtitle;

	private String tips;

	/**
	 * Taken from the "format" field of the second item in block 2; validate requires an exact
	 * match with the input.
	 */
	private String expectedPassword;

	private String errorMessage;

	private TextView subtitleView;

	private TextView titleView;

	private MiniSimplePassword passwordInput;

	private Button confirmButton;

	/**
	 * Kept from bindViews so validate can show its error dialog.
	 */
	private Activity activity;

	/**
	 * Parsed from the form's "confirm" object and handed to the password widget in bindViews; it
	 * stays null until parseData runs.
	 */
	ElementAction confirmAction;

	protected PasswordSetPage(SessionHost sessionHost) {
		super(sessionHost);
	}

	/**
	 * 子类各自负责绑定自己的事件
	 * 
	 * @param view
	 */
	@Override
	protected final void bindViews(Activity activity, View view) {
		this.activity = activity;

		titleView = (TextView) view.findViewById(ResourceUtil
				.getAppResourceId("mini_page_title", "id"));
		subtitleView = (TextView) view.findViewById(ResourceUtil
				.getAppResourceId("mini_page_subtitle", "id"));
		titleView.setText(title);
		subtitleView.setText(subtitle);

		TextView tips = (TextView) view.findViewById(ResourceUtil
				.getAppResourceId("mini_spwd_tips", "id"));
		tips.setText(this.tips);

		passwordInput = (MiniSimplePassword) view.findViewById(ResourceUtil
				.getAppResourceId("mini_simplepassword", "id"));
		passwordInput.setListener(this);
		passwordInput.setElement(confirmAction);
		passwordInput.initViews(activity);
		passwordInput.focusInput();

		confirmButton = (Button) view.findViewById(ResourceUtil
				.getAppResourceId("mini_main_confirm", "id"));
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new ConfirmActionClickListener(this));
		// The button starts disabled, and checkFormat turns it on once the input is complete.
		confirmButton.setEnabled(false);
	}

	@Override
	protected final boolean submit(ActionType actionType) {

		JSONObject spwdJo = new JSONObject();
		// If the put fails, the error is reported and submit still goes on, without the "spwd"
		// key.
		try {
			spwdJo.put("spwd", passwordInput.getPassword());
		} catch (JSONException e) {
			ExceptionReporter.reportError(e);
		}
		JSONObject param = PayRequestUtil
				.mergeJson(spwdJo, actionType.getExtendParams());

		RequestState state = session.getState();
		PageConfig pageConfig = state.pageConfig;

		// Copies the action's name, params and request mode into the shared page config, so the
		// Next step carries them.
		pageConfig.actionInfo.name = actionType.getName();
		pageConfig.actionInfo.setParams(actionType.getParams());
		pageConfig.requestMode = actionType.getRequestMode();

		ResponseInfo responseInfo = session.getResponse();
		responseInfo.resultStatus = actionType.getResultStatus();
		responseInfo.resultMemo = actionType.getResultMemo();

		// The merged object holds the password plus the action's extend params.
		state.extraParams = param;

		return session.getController().postAction(FlowAction.Next);

	}

	@Override
	protected final int getLayoutId() {
		return ResourceUtil
				.getAppResourceId("mini_ui_setting_card_setspwd", "layout");
	}

	@Override
	public final void parseData(JSONObject ovo) throws AppException {
		super.parseData(ovo);

		JSONObject form = ovo.optJSONObject("form");

		// 解析标题
		JSONArray blocks = form.optJSONArray("blocks");
		// Block 0 holds the title at index 0 and the subtitle at index 1; missing fields become
		// "", but a missing block or index makes optJSONObject return null and throws here.
		JSONArray block0 = blocks.optJSONObject(0).optJSONArray("value");
		String title = block0.optJSONObject(0).optString("value", "");
		String subtitle = block0.optJSONObject(1).optString("value", "");
		this.title = title;
		this.subtitle = subtitle;

		// 解析支付口令设置项
		JSONArray block2 = blocks.optJSONObject(2).optJSONArray("value");
		String tips = block2.optJSONObject(0).optString("value", "");
		expectedPassword = block2.optJSONObject(1).optString("format", "");
		errorMessage = block2.optJSONObject(1).optString("format_msg", "");
		this.tips = tips;

		confirmAction = ElementAction.parse(
				form.optJSONObject("confirm"), "action");
	}

	@Override
	protected final boolean checkFormat() {
		if (passwordInput.isComplete()) {
			confirmButton.setEnabled(true);
			return true;
		}
		confirmButton.setEnabled(false);
		return false;
	}

	@Override
	protected final boolean validate() {
		// For example, an expected value of 123456 with input 123456 passes; any other input shows
		// errorMessage and clears the field so the user retypes.
		if (TextUtils.equals(expectedPassword, passwordInput.getPassword())) {
			return true;
		}
		DialogUtil.showMessage(activity, errorMessage);
		passwordInput.clearInput();
		return false;
	}
}
