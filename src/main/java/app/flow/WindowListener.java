/*
 * Callback that WindowStack invokes with a window it pushes or reactivates.
 */
package app.flow;

import com.alipay.android.app.exception.AppException;
import page.Window;

public abstract interface WindowListener {
	public abstract void onWindowChanged(Window window)
			throws AppException;
}
