/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * ui.WindowManager2.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package ui;

import app.flow.PaySession;

public class WindowManager2 {
	public void attach(PaySession session) {
	}

	public void detach() {
	}

	public void showError(Exception e, int style) {
	}

	public void showWindow(PayWindow window) {
	}
}
