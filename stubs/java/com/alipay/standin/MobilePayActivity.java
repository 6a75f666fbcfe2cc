/*
 * Stand-in for the Alipay payment activity that answers the action com.alipay.mobilepay.android
 * (part of the Alipay SDK, which no registry serves in this form and which is not in the sources).
 * Written from the app's three places that start that action (OrderInfoActivity,
 * MyOrderListViewAdapter, adapter.PayCallback through payment.AlipayHelper) and the two that read
 * its result (OrderInfoActivity, MyOrderActivity). A billing stand-in: it takes no payment and
 * answers at once with an intent of the same action carrying resultStatus, memo and result. The
 * answer is unpaid (resultStatus 6001, cancelled) unless a test sets answerPaid (9000, with the
 * order_info as result). Declared in src/main/AndroidManifest.xml.
 */
package com.alipay.standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MobilePayActivity extends Activity {

	/** Whether the order is answered as paid. Only tests set it. */
	public static boolean answerPaid;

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
}
