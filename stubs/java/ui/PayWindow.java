/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * ui.PayWindow.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package ui;

import page.Window;

public class PayWindow extends Window {
	public boolean active;
	public boolean skipOnBack;

	public int getType() {
		return 0;
	}

	public boolean isValid() {
		return false;
	}

	public void dispose() {
	}
}
