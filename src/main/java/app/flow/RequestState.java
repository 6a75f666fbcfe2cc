/*
 * Tracks the page config and parameters of the session's current window and turns them into the
 * next Request; WindowStack updates it as windows are pushed, activated or dropped.
 */
package app.flow;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.app.model.PageConfig;
import com.alipay.android.app.model.Request;
import config.ConfigHolder;
import page.Window;
import ui.PayWindow;

public final class RequestState {
	private WeakReference session;
	public PageConfig pageConfig;
	private Request cachedRequest = null;
	private Window currentWindow = null;

	/**
	 * True when the current window is a PayWindow; only then are extraParams sent with the
	 * request.
	 */
	private boolean isCallback = false;
	public JSONObject resultJson;
	public JSONObject extraParams;

	public long startTime;

	protected RequestState(PaySession paySession) {
		this.session = new WeakReference(paySession);

		resultJson = new JSONObject();
	}

	protected final Request buildRequest() {
		Request request;

		// Without a page config the cached request is returned, possibly null, and runActions then
		// falls back to RequestFactory.
		if ((this.cachedRequest != null) || (this.pageConfig == null)) {
			request = cachedRequest;
		} else {
			JSONObject pageExtras = pageConfig.params;
			JSONObject extras;

			if (this.extraParams == null || !isCallback) {
				extras = null;
			} else {
				extras = this.extraParams;
			}

			ResponseInfo response = ((PaySession) session.get()).response;
			ConfigHolder configHolder = ConfigHolder.getInstance();
			try {
				if (extras == null) {
					extras = new JSONObject();
				}

				// When extraParams is used, the tid is put into that same object.
				if (configHolder != null) {
					extras.put("tid", configHolder.tid);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			request = new Request(pageConfig.target, extras, pageExtras,
					response, pageConfig.method);
			request.extraInfo = pageConfig.extraInfo;
		}

		return request;
	}

	protected final void reset() {
		clearState();
	}

	/**
	 * Also clears the result fields of the session's shared ResponseInfo.
	 */
	protected final void clearState() {
		this.pageConfig = null;
		this.extraParams = null;
		this.cachedRequest = null;

		ResponseInfo response = ((PaySession) this.session.get()).response;
		response.resultMemo = null;
		response.resultStatus = null;
	}

	protected final void setCurrentWindow(Window window) {
		this.currentWindow = window;
		this.pageConfig = window.config;
		this.isCallback = (window instanceof PayWindow);
		this.cachedRequest = null;
		this.extraParams = null;
	}

	/**
	 * A valid PayWindow first clears all state; this must come before setCurrentWindow, which then
	 * takes the new window's config.
	 */
	protected final void onWindowEvent(Window window) {
		if ((window instanceof PayWindow)) {
			if (((PayWindow) window).isValid())
				clearState();
		}
		setCurrentWindow(window);
	}
}
