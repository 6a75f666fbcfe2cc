/*
 * Runs a QQ sign-in and then turns the returned openid into an app login through two chained
 * server requests. localOnCreate starts the SDK login, and onComplete saves the openid and sends
 * the binding request, 2002. A binding reply with a card_status, or a binding failure with status
 * 2, sends the login request, 2004. Its LoginInfo is saved and handed back to the caller as the
 * activity result. Asimo reports back through onDataArrival and onDataFailed under the same
 * numbers, and onDestroy tells Asimo to ignore both.
 */
package obvinor.com.cn.activity.sns_qq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.protocol.clazz.UserPlatformBinding;
import obvinor.com.cn.storage.Storage;

public class SnsQQActivity extends BaseActivity implements IUiListener,
		View.OnClickListener, Asimo.AsimoListener {

	private Tencent mTencent = null;
	private IApiUI mApiUI;
	private ApiCounter mApiCounter;
	public static final String QQ_APPID = "YOUR_QQ_APP_ID";

	/**
	 * Static, so the openid outlives this instance. getDataFromServer reads it for both requests,
	 * so onComplete must set it before either request is sent.
	 */
	private static String QQ_OPENID = null;
	private static final String PLATFORM_BINDED_PLZ_LOGIN = "平台已绑定请直接登录";

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.snsqqactivity);
		initUI();
		initData();

		// initData must run first because it creates mTencent. A valid session is logged out
		// before logging in again, so every launch goes through QQ authorization and produces a
		// fresh onComplete.
		if (!mTencent.isSessionValid()) {
			mTencent.login(this, "all", this);
		} else {
			mTencent.logout(this);
			mTencent.login(this, "all", this);
		}
	}

	private void initUI() {

	}

	private void initData() {
		mTencent = Tencent.createInstance(QQ_APPID, this.getApplicationContext());
		mApiCounter = new ApiCounter();
		mApiUI = new ApiView(this);
	}

	private void getDataFromServer(int apiNo) {
		switch (apiNo) {
		// 平台绑定
		case 2002: {
			HashMap<String, String> qq_binding_params = new HashMap<String, String>();
			qq_binding_params.put("origin", "qq");
			qq_binding_params.put("uuid", QQ_OPENID);
			// The server gets a generated name, a fixed prefix plus the current time in
			// milliseconds, not a name taken from the QQ response.
			qq_binding_params.put("name", "def_qq_name_"+System.currentTimeMillis());
			Asimo.v1_user_platform_binding_for_qq(qq_binding_params,
					mApiCounter, this);
			break;
		}
		// 平台登录
		case 2004: {
			HashMap<String, String> qq_login_params = new HashMap<String, String>();
			qq_login_params.put("origin", "qq");
			qq_login_params.put("uuid", QQ_OPENID);
			Asimo.v1_user_platform_login_for_qq(qq_login_params, mApiCounter,
					this);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onComplete(JSONObject response) {
		response.toString();
		// Only a response carrying openid goes on. If getString throws, QQ_OPENID keeps whatever
		// it held before, and the isEmpty check below decides whether binding is sent.
		if (response != null && response.has("openid")) {
			try {
				QQ_OPENID = response.getString("openid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(QQ_OPENID)) {
				getDataFromServer(2002);
			}
		}
	}

	@Override
	public void onError(UiError error) {

	}

	@Override
	public void onDataArrival(Object object, int apiflag) {
		switch (apiflag) {
		case 2002: {
			UserPlatformBinding userPlatFromBinding = (UserPlatformBinding) object;
			// A successful binding leads to login only when data and card_status are present.
			// Otherwise no further request is made and the activity stays open.
			if (userPlatFromBinding.data != null) {
				if (!TextUtils.isEmpty(userPlatFromBinding.data.card_status)) {
					getDataFromServer(2004);
				}
			}
			break;
		}
		case 2004: {
			LoginInfo loginInfo = (LoginInfo) object;
			AppUtils.updateIMAccountStatus(getApplication(), this, loginInfo,
					Global.sLastAccountUid);
			Storage.saveUserInfo(loginInfo, this);

			Intent intent = new Intent();
			IntentDataHelper.addLoginInfo(intent, loginInfo);
			// The caller gets RESULT_OK with the login info attached through IntentDataHelper,
			// after the IM status and stored user info have been updated.
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks Asimo to ignore both request numbers this activity may still have pending.
		Asimo.ignoreTask(2002);
		Asimo.ignoreTask(2004);
	}

	@Override
	public void onDataFailed(Object reason, int apiflag, int requestType) {
		switch (apiflag) {
		case 2002: {
			/**
			 * QQ号已有绑定，则继续调取登录
			 * 
			 * **/
			BaseInfo baseInfo = NetUtils.parseJson(BaseInfo.class,reason.toString());
			// Any other failure status, and any failure of the login request, ends the flow with
			// no message and no result.
			if (baseInfo.status == 2) {
				getDataFromServer(2004);
			}
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void onNetShow() {
		// Asimo calls these around its requests to show and hide the ApiView loading UI.
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}

}
