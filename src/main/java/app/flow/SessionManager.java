/*
 * Process-wide registry of PaySessions keyed by session id, with remote results keyed by calling
 * process id; the instance is created on the first getInstance call.
 */
package app.flow;

import android.os.Binder;
import android.util.SparseArray;

import com.alipay.android.app.RemoteResult;

public final class SessionManager {
	public SparseArray sessions;
	public SparseArray remoteResults;

	private static SessionManager instance;

	private SessionManager() {
		this.sessions = new SparseArray();
		this.remoteResults = new SparseArray();
	}

	public static final SessionManager getInstance() {
		if (instance == null) {
			instance = new SessionManager();
		}

		return instance;
	}

	public final synchronized boolean hasSession(int sessionId) {
		return sessions.get(sessionId) != null;
	}

	/**
	 * Creates and stores a session the first time an id is asked for; later calls return that same
	 * object.
	 */
	public final synchronized PaySession getOrCreateSession(int sessionId) {
		PaySession session = (PaySession) sessions.get(sessionId);
		if (session == null) {
			session = new PaySession(sessionId);
			sessions.put(sessionId, session);
		}

		return session;
	}

	/**
	 * Returns a session opened by the same calling process under another id, or null.
	 */
	public final synchronized PaySession findOtherSession(int sessionId) {
		int pid = Binder.getCallingPid();

		for (int i = 0; i < sessions.size(); i++) {
			int key = sessions.keyAt(i);
			PaySession session = (PaySession) sessions
					.get(key);
			if (session != null) {
				if (session.callingPid == pid && session.sessionId != sessionId) {
					return session;
				}
			}
		}

		return null;
	}

	public final synchronized void removeSession(int sessionId) {
		sessions.put(sessionId, null);
		sessions.remove(sessionId);
	}
	
	public final RemoteResult getRemoteResult(int callingPid) {
		return (RemoteResult) this.remoteResults.get(callingPid);
	}

	/**
	 * getController creates a controller if the session has none, and Exit is requested on it
	 * before the session is removed and its UI detached.
	 */
	public static void releaseSession(SessionManager mgr, PaySession session) {
		if (session.getController() != null)
			session.getController().requestExit();
		mgr.removeSession(session.getSessionId());
		if (session.uiHost != null)
			session.uiHost.detach();
	}
}
