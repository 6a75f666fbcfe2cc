/*
 * Stand-in for the WeChat Open SDK (old package com.tencent.mm.sdk), which no registry serves.
 * Written from its callers in obvinor.com.cn.wxapi and apputils.WeixinShareUtil, with only the
 * members they use.
 *
 * WeChat counts as installed when the package manager knows the package com.tencent.mm; its
 * supported API level is that package's version code. Nothing is sent to WeChat: a request is
 * answered the way the SDK answers, by starting the app's <package>.wxapi.WXEntryActivity (or
 * WXPayEntryActivity for a payment) with the response in the intent, where handleIntent reads it
 * back. A message is answered as sent; a payment is answered as cancelled (unpaid) unless a test
 * sets payErrCode.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXApiStandIn implements IWXAPI {

	/** The error code of the answer to a payment. Only tests set it. */
	public static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

	static final String WECHAT_PACKAGE = "com.tencent.mm";
	private static final String KEY_TYPE = "wxapi_standin_type";
	private static final String KEY_ERR_CODE = "wxapi_standin_err_code";
	private static final String KEY_TRANSACTION = "wxapi_standin_transaction";
	private static final String KEY_OPEN_ID = "wxapi_standin_open_id";
	private static final String KEY_PREPAY_ID = "wxapi_standin_prepay_id";
	private static final String KEY_EXT_DATA = "wxapi_standin_ext_data";

	private final Context context;
	private String appId;

	WXApiStandIn(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	private PackageInfo wechat() {
		try {
			return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	@Override
	public boolean registerApp(String appId) {
		this.appId = appId;
		return isWXAppInstalled();
	}

	@Override
	public boolean isWXAppInstalled() {
		return wechat() != null;
	}

	@Override
	public int getWXAppSupportAPI() {
		PackageInfo info = wechat();
		return info == null ? 0 : info.versionCode;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (req == null || !isWXAppInstalled()) {
			return false;
		}
		Intent intent = new Intent();
		String entry;
		if (req instanceof PayReq) {
			PayReq pay = (PayReq) req;
			entry = ".wxapi.WXPayEntryActivity";
			intent.putExtra(KEY_ERR_CODE, payErrCode);
			intent.putExtra(KEY_PREPAY_ID, pay.prepayId);
			intent.putExtra(KEY_EXT_DATA, pay.extData);
		} else if (req instanceof SendMessageToWX.Req) {
			entry = ".wxapi.WXEntryActivity";
			intent.putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
		} else {
			return false;
		}
		intent.putExtra(KEY_TYPE, req.getType());
		intent.putExtra(KEY_TRANSACTION, req.transaction);
		intent.putExtra(KEY_OPEN_ID, req.openId);
		intent.setClassName(context, context.getPackageName() + entry);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || handler == null || !intent.hasExtra(KEY_TYPE)) {
			return false;
		}
		BaseResp resp;
		int type = intent.getIntExtra(KEY_TYPE, 0);
		if (type == PayReq.TYPE) {
			PayResp pay = new PayResp();
			pay.prepayId = intent.getStringExtra(KEY_PREPAY_ID);
			pay.extData = intent.getStringExtra(KEY_EXT_DATA);
			resp = pay;
		} else if (type == SendMessageToWX.TYPE) {
			resp = new SendMessageToWX.Resp();
		} else {
			return false;
		}
		resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
		resp.transaction = intent.getStringExtra(KEY_TRANSACTION);
		resp.openId = intent.getStringExtra(KEY_OPEN_ID);
		handler.onResp(resp);
		return true;
	}
}
