/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * page.WindowFactory.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package page;

import android.content.Context;

import com.alipay.android.app.exception.CancelException;
import com.alipay.android.app.exception.FailOperatingException;
import com.alipay.android.app.model.Request;

import app.flow.ResponseInfo;

public class WindowFactory {
	public WindowFactory(ResponseInfo response) {
	}

	/** Builds no window: the flow ends as cancelled. */
	public Window createWindow(Context context, Request request) throws CancelException, FailOperatingException {
		throw new CancelException();
	}
}
