/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which no registry serves. Written from its
 * callers (wxapi.WXEntryActivity, activity.regist.ThirdLoginActivity, ThirdLoginWeiboListener),
 * with only the members they use. Sign-in and share are not rebuilt: the stand-in answers through
 * the callbacks the app implements, with the values of the request.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The Weibo app counts as installed when the package manager knows the package com.sina.weibo.
 * Nothing is sent to it: a request is answered as sent (errCode 0, with the request's transaction)
 * by starting the sending activity (single top) again with the response in the intent, which
 * handleWeiboResponse reads back.
 */
final class WeiboShareStandIn implements IWeiboShareAPI {

	static final String WEIBO_PACKAGE = "com.sina.weibo";
	private static final String KEY_ERR_CODE = "weibo_standin_err_code";
	private static final String KEY_TRANSACTION = "weibo_standin_transaction";

	private final Context context;
	private final String appKey;

	WeiboShareStandIn(Context context, String appKey) {
		this.context = context;
		this.appKey = appKey;
	}

	@Override
	public boolean isWeiboAppInstalled() {
		try {
			context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean checkEnvironment(boolean showDownloadDialog) {
		return isWeiboAppInstalled();
	}

	@Override
	public boolean registerApp() {
		return isWeiboAppInstalled();
	}

	@Override
	public boolean sendRequest(BaseRequest request) {
		if (request == null || !(context instanceof Activity) || !isWeiboAppInstalled()) {
			return false;
		}
		Intent intent = new Intent();
		intent.setClassName(context, context.getClass().getName());
		intent.putExtra(KEY_ERR_CODE, 0);
		intent.putExtra(KEY_TRANSACTION, request.transaction);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || handler == null || !intent.hasExtra(KEY_ERR_CODE)) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra(KEY_ERR_CODE, 2);
		response.transaction = intent.getStringExtra(KEY_TRANSACTION);
		handler.onResponse(response);
		return true;
	}
}
