/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * session.PageContext.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package session;

import app.flow.FlowController;
import frame.WindowFrame;

public class PageContext {

	private final MiniSession session = new MiniSession();
	private final UserInfo userInfo = new UserInfo();

	public MiniSession getSession() {
		return session;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public WindowFrame getFrame() {
		return null;
	}

	public FlowController getFlowController() {
		return null;
	}

	public FlowController getController() {
		return null;
	}
}
