/*
 * Relays one autofocus result to a handler. requestAutoFocus stores the handler and message id,
 * and the next onAutoFocus callback posts the success flag to that handler as a delayed message.
 */
package obvinor.com.cn.zxing;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

final class AutoFocusManager implements Camera.AutoFocusCallback {

	private static final String TAG = AutoFocusManager.class.getSimpleName();
	private Handler handler;
	private int messageId;

	final void requestAutoFocus( Handler focusHandler,int focusMessage ) {
			handler = focusHandler;
			messageId = focusMessage;
	}

	@Override
	public final void onAutoFocus( boolean success,Camera camera ) {
		if ( handler != null) {
			Message autofocusMessage = handler.obtainMessage( messageId,Boolean.valueOf( success));
			// Deliver the focus result to the handler after 1500 ms.
			handler.sendMessageDelayed( autofocusMessage,1500L);
			// Clearing the handler means each request yields at most one message.
			handler = null;
		}
	}
}
