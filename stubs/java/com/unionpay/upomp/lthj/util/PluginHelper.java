/*
 * Stand-in for the UnionPay UPOMP payment plug-in (com.unionpay.upomp.lthj), which no registry
 * serves. Written from its caller (upomppay.UnionPayApi) and from the two screens that read its
 * result (OrderInfoActivity, MyOrderActivity), with only the member they use. Payment is not
 * rebuilt: see PayStandInActivity.
 */
package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PluginHelper {

	/** Starts the plug-in with the app's order; its result comes back with request code 1001. */
	public static void LaunchPlugin(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, PayStandInActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1001);
	}
}
