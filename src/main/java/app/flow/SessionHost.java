/*
 * Read access to a session's state, controller, response, remote result, id and latest payment
 * window.
 */
package app.flow;

import com.alipay.android.app.RemoteResult;

import ui.PayWindow;

public abstract interface SessionHost {
	public abstract RequestState getState();

	public abstract FlowController getController();

	public abstract ResponseInfo getResponse();

	public abstract RemoteResult getRemoteResult();

	public abstract int getSessionId();

	public abstract PayWindow findLastPayment();
}
