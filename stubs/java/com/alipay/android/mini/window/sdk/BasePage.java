/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.window.sdk.BasePage.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.View;

import action.ActionEvent;
import action.ActionType;
import app.flow.SessionHost;
import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.exception.AppException;
import event.EventType;
import event.PasswordListener;
import event.RequestWrapper;
import org.json.JSONObject;
import session.PageContext;

/*
 * Its pages come in two versions: built on a PageContext (CardDetailPage, CardListPage,
 * CardSettingPage, PasswordConfirmPage, SetPasswordPage, UnbindPasswordPage) or on a SessionHost
 * (CardDetailView, PasswordSetPage, UnbindPwdPage). Each version overrides its own hooks.
 */
public abstract class BasePage implements PasswordListener {

	private PageContext pageContext;
	protected SessionHost session;
	protected SessionHost host;

	protected BasePage(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	protected BasePage(SessionHost session) {
		this.session = session;
		this.host = session;
	}

	protected PageContext getContext() {
		return pageContext;
	}

	protected PageContext getPageContext() {
		return pageContext;
	}

	protected PageContext context() {
		return pageContext;
	}

	protected abstract int getLayoutId();

	@Override
	public void onEvent(Object source, ActionEvent event) {
	}

	public boolean dispatchEvent(Object source, RequestWrapper request) {
		return false;
	}

	public boolean dispatch(Object source, RequestWrapper request) {
		return false;
	}

	public boolean handleEvent(Object source, RequestWrapper request) {
		return false;
	}

	public void notifyEvent(Object source, ActionEvent event) {
	}

	/* The pages' versions throw different exceptions (AppErrorException, AppException). */
	public <E extends Exception> void parseData(JSONObject data) throws E {
	}

	public void parseResponse(JSONObject response) throws AppErrorException {
	}

	public void loadForm(JSONObject form) throws AppErrorException {
	}

	public void parseForm(JSONObject source) throws AppException {
	}

	protected void bindView(Activity activity, View view) {
	}

	protected void bindViews(Activity activity, View view) {
	}

	protected void initView(Activity activity, View view) {
	}

	protected void initViews(Activity activity, View view) {
	}

	protected void onBindView(Activity activity, View view) {
	}

	protected boolean checkAction(EventType eventType) {
		return false;
	}

	protected boolean beforeEvent(EventType eventType) {
		return false;
	}

	protected boolean allowAction(EventType eventType) {
		return false;
	}

	protected boolean canSubmit() {
		return false;
	}

	protected boolean canSubmit(EventType eventType) {
		return false;
	}

	protected boolean submit(EventType eventType) {
		return false;
	}

	protected boolean submit(ActionType actionType) {
		return false;
	}

	protected boolean handleEvent(EventType eventType) {
		return false;
	}

	protected boolean performAction(EventType eventType) {
		return false;
	}

	protected boolean onNext(ActionType actionType) {
		return false;
	}

	protected boolean applyPayResult(ActionType actionType) {
		return false;
	}

	protected JSONObject getExtraData() {
		return null;
	}

	protected JSONObject getResultData() {
		return null;
	}

	protected JSONObject getPageParams() {
		return null;
	}

	protected JSONObject getFormData() {
		return null;
	}

	protected boolean validate() {
		return false;
	}

	protected boolean validateInput() {
		return false;
	}

	protected boolean isValid() {
		return false;
	}

	protected boolean checkFormat() {
		return false;
	}

	protected boolean allowsBack() {
		return false;
	}

	protected boolean canGoBack() {
		return false;
	}

	protected boolean shouldShowTitle() {
		return false;
	}

	protected boolean isCancelable() {
		return false;
	}

	protected boolean isDismissible() {
		return false;
	}

	public void hidePopupIfShowing() {
	}

	public void dismissPopup() {
	}

	public void dispose() {
	}
}
