/*
 * Stand-in for the QQ / Tencent Open SDK (com.tencent.tauth), which no registry serves. Written
 * from its callers (activity.sns_qq.SnsQQActivity, activity.regist.ThirdLoginActivity,
 * apputils.QQAuthorize), with only the members they use. Sign-in is not rebuilt: the stand-in
 * answers through the callbacks the app implements, with the values of the request only.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The sign-in page of the old API. It gives no access token: it broadcasts
 * com.tencent.auth.BROWSER back to the app with the request's extras (client_id, scope, target,
 * callback) and closes.
 */
public class TAuthView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent answer = new Intent("com.tencent.auth.BROWSER");
		Bundle request = getIntent().getExtras();
		if (request != null) {
			answer.putExtras(request);
		}
		sendBroadcast(answer);
		finish();
	}
}
