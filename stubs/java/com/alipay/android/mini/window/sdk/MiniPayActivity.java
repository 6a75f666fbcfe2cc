/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * com.alipay.android.mini.window.sdk.MiniPayActivity.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 * It is the activity that answers the action com.alipay.mobilepay.android inside the app
 * (declared in src/main/AndroidManifest.xml), which OrderInfoActivity, MyOrderListViewAdapter and
 * adapter.PayCallback start and whose answer OrderInfoActivity and MyOrderActivity read. It answers
 * at once with an intent of the same action carrying resultStatus, memo and result: unpaid
 * (resultStatus 6001, cancelled) unless a test sets answerPaid (9000, with the order_info as
 * result). The helpers in window/sdk that show a loading dialog, a toast or an error dialog over
 * it call dismissLoading, loadingDialog and onDialogEvent.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.mini.widget.LoadingDialog;
import event.EventType;

public class MiniPayActivity extends Activity {

	/** Whether the order is answered as paid. Only tests set it. */
	public static boolean answerPaid;

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent(getIntent().getAction());
		if (answerPaid) {
			data.putExtra("resultStatus", "9000");
			data.putExtra("memo", "");
			data.putExtra("result", getIntent().getStringExtra("order_info"));
			setResult(RESULT_OK, data);
		} else {
			data.putExtra("resultStatus", "6001");
			data.putExtra("memo", "cancelled");
			data.putExtra("result", "");
			setResult(RESULT_CANCELED, data);
		}
		finish();
	}

	void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/** A button of an error dialog was pressed; the stand-in ends, as its answer is already set. */
	void onDialogEvent(EventType event) {
		dismissLoading();
		finish();
	}
}
