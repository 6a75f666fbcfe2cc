/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.window.sdk.TransContainer.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;

import action.ActionType;
import com.alipay.android.mini.widget.LoadingDialog;
import event.EventType;

public class TransContainer extends Activity {

	LoadingDialog loadingDialog;
	LoadingDialog progressDialog;

	void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	void handleDialogEvent(EventType eventType) {
	}

	void handleServerAction(ActionType actionType) {
	}
}
