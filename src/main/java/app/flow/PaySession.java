/*
 * Holds one payment session: response data, request state, window stack, UI host and a lazily
 * created FlowController, all exposed through SessionHost. A thread can block in waitForResult
 * until notifyWaiters or release wakes it; postAction calls notifyWaiters for each accepted
 * action. After release the lock is null, so both waitForResult and notifyWaiters return at once.
 */
package app.flow;

import android.os.Binder;

import com.alipay.android.app.RemoteResult;
import com.alipay.android.app.exception.AppException;

import task.SessionTask;
import task.TaskRegistry;
import ui.PayWindow;
import ui.WindowManager2;

public final class PaySession implements SessionHost {
	/**
	 * RequestState needs this session and WindowStack needs the state, so the order matters;
	 * callingPid is the Binder caller at creation time.
	 */
	protected PaySession(int id) {
		this.sessionId = id;
		this.callingPid = Binder.getCallingPid();
		this.lock = new Object();
		this.response = new ResponseInfo();
		this.state = new RequestState(this);
		this.windowStack = new WindowStack(this.state);
		this.uiHost = new WindowManager2();
		this.uiHost.attach(this);
	}

	private SessionListener listener;
	public static Class listenerClass;

	public WindowManager2 uiHost;
	private FlowController controller;
	int sessionId;
	public int callingPid;
	WindowStack windowStack;
	RequestState state;
	ResponseInfo response;

	public String message;

	private Object lock;

	@Override
	public final int getSessionId() {
		return this.sessionId;
	}

	@Override
	public final RemoteResult getRemoteResult() {
		return SessionManager.getInstance().getRemoteResult(this.callingPid);
	}

	@Override
	public final FlowController getController() {
		if (controller == null) {
			controller = new FlowController(this);
		}
		return this.controller;
	}

	/**
	 * An interrupt while waiting becomes an AppException.
	 */
	public final synchronized void waitForResult() throws AppException {
		if (this.lock == null)
			return;

		synchronized (this.lock) {
			try {
				this.lock.wait();
			} catch (InterruptedException e) {
				throw new AppException(e.getClass());
			}
		}
	}

	public final void notifyWaiters() {
		if (this.lock == null)
			return;
		synchronized (this.lock) {
			this.lock.notifyAll();
		}
	}

	@Override
	public final RequestState getState() {
		return this.state;
	}

	/**
	 * Removes the session, detaches the UI, cancels and unregisters any SessionTask under this id,
	 * and wakes one waiter before clearing fields.
	 */
	public final void release() {
		SessionManager.getInstance().removeSession(this.sessionId);
		if (this.uiHost != null) {
			this.uiHost.detach();
		}
		if (TaskRegistry.instance == null) {
			TaskRegistry.instance = new TaskRegistry();
		}
		TaskRegistry registry = TaskRegistry.instance;
		int id = this.sessionId;
		SessionTask task = (SessionTask) registry.tasks.get(id);
		if (task != null) {
			task.cancel();
			registry.tasks.remove(id);
		}
		try {
			synchronized (this.lock) {
				this.lock.notify();
			}
		} catch (Exception e) {
		}
		this.controller = null;
		this.uiHost = null;
		this.sessionId = 0;
		this.callingPid = 0;
		this.lock = null;
	}

	@Override
	public final ResponseInfo getResponse() {
		return this.response;
	}

	/**
	 * Instantiates listenerClass on the first call; returns null if no class is set or
	 * instantiation fails.
	 */
	public final SessionListener getListener() {
		if (listenerClass != null && this.listener == null) {
			try {
				this.listener = (SessionListener) listenerClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return this.listener;
	}

	@Override
	public final PayWindow findLastPayment() {
		// Only types 4 and 9 match; returns null when no such window is stacked.
		WindowStack stack = this.windowStack;
		if (!stack.windows.isEmpty()) {
			// Search from the top of the stack down
			for (int i = stack.windows.size() - 1; i >= 0; i--) {
				PayWindow window = (PayWindow) stack.windows.get(i);
				if (window.getType() == 4 || window.getType() == 9) {
					return window;
				}
			}
		}
		return null;
	}
}
