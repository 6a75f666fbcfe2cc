/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.window.sdk.BaseWindow.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import action.ActionEvent;
import action.ActionType;
import app.flow.SessionHost;
import app.flow.WindowStack;
import com.alipay.android.mini.uielement.ActionInfo;
import com.alipay.android.mini.uielement.ElementAction;
import event.BaseEvent;
import event.EventType;
import event.RequestWrapper;
import org.json.JSONObject;
import session.PageContext;

/*
 * Its pages come in two versions: built on a PageContext (ComponentPage, MessagePage) or on a
 * SessionHost (MessageWindow, ToastWindow).
 */
public abstract class BaseWindow {

	protected Activity activity;
	protected PageContext windowContext;
	protected SessionHost host;
	protected WindowStack windowStack;
	protected ElementAction elementAction;
	protected Object eventData;
	protected int storeType;
	protected int state;
	protected boolean closeOnBack;

	protected BaseWindow(PageContext windowContext) {
		this.windowContext = windowContext;
	}

	protected BaseWindow(SessionHost host) {
		this.host = host;
	}

	protected PageContext getOwnerContext() {
		return windowContext;
	}

	protected SessionHost getHost() {
		return host;
	}

	protected boolean isRootPage() {
		return true;
	}

	protected ActionInfo getAutoAction() {
		return null;
	}

	/* The pages' versions throw different exceptions (AppErrorException, AppException). */
	public <E extends Exception> void parseData(JSONObject data) throws E {
	}

	public void initView(Activity activity, ViewGroup rootView) throws Exception {
		this.activity = activity;
	}

	public boolean handleEvent(Object source, RequestWrapper request) {
		return false;
	}

	public boolean handleEvent(Object source, BaseEvent event) {
		return false;
	}

	public boolean handleEvent(Object source, ActionEvent event) {
		return false;
	}

	protected boolean isBackAllowed() {
		return true;
	}

	protected boolean allowAction(EventType eventType) {
		return true;
	}

	protected boolean performAction(EventType eventType) {
		return false;
	}

	protected boolean onNext(ActionType actionType) {
		return false;
	}

	protected boolean handlesAction(ActionType actionType) {
		return false;
	}

	protected boolean canProceed() {
		return false;
	}

	protected JSONObject buildRequestParams() {
		return null;
	}

	protected JSONObject getExtraData() {
		return null;
	}

	protected JSONObject toJson() {
		return null;
	}

	public void hidePopupIfShowing() {
	}

	public void dismissPopup() {
	}

	void onLayoutChanged() {
	}
}
