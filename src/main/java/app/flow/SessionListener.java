/*
 * Callbacks for when a session is ready and when it finishes.
 */
package app.flow;

public abstract interface SessionListener {
	public abstract void onSessionReady(PaySession session);

	public abstract void onFinish();
}
