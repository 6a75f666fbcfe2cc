/*
 * Recovers a forgotten password in two steps. The user first asks for a verification code for a
 * mobile number (request 3007, type "retrieve"), then submits the mobile and the code (request
 * 3008). A 3008 reply with status 1 is saved as the user info through Storage and opens
 * ResetPassword with the phone number. When that screen returns RESULT_OK, this one forwards the
 * result and finishes. Progress is shown through the ApiView, and pending 3007 and 3008 replies
 * are ignored once the screen is destroyed.
 */
package obvinor.com.cn.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.storage.Storage;

/**
 * 忘记密码
 */
public class ForgetPassword extends BaseActivity implements Asimo.AsimoListener,
		View.OnClickListener {
	private static final String XNAME = "ForgetPassword";// 调试用标签名称
	private IApiUI mApiUI;// 网络控件
	private EditText medtPhone;// 获取手机号
	private EditText medtCode;// 获取验证码
	Button mbtnGetCode;// 获取验证码按钮
	final int countdownSeconds = 60;// 验证码倒计时秒数
	int remainingSeconds = countdownSeconds;// 倒计时剩余秒数

	private Button mbtnSubmit;// 提交按钮

	private ApiCounter mApiCounter;// 网络连接计数器
	private BaseInfo mBaseInfo;// 验证码返回信息

	public void initUI() {
		mApiUI = new ApiView(this);
		setTitle(R.string.forget_password_title);
		medtPhone = (EditText) findViewById(R.id.phone_number);
		medtCode = (EditText) findViewById(R.id.verfication_code);
		mbtnGetCode = (Button) findViewById(R.id.get_verification_code_bt);
		mbtnSubmit = (Button) findViewById(R.id.submit);
		mbtnGetCode.setOnClickListener(this);
		mbtnSubmit.setOnClickListener(this);

	}

	private void getDataFromServer(int apiNo) {

		switch (apiNo) {

		// 获取验证码
		case 3007:
			HashMap<String, String> params = new HashMap<String, String>();
			String phone_number = medtPhone.getText().toString().trim();
			params.put("type", "retrieve");
			params.put("mobile", phone_number);
			// The only check before this request, done in onClick, is that the trimmed mobile
			// number is non-empty.
			Asimo.v1_get_verification(params, mApiCounter, this);
			break;
		case 3008:
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("mobile", medtPhone.getText().toString().trim());
			// Both fields are trimmed here, matching the non-empty checks in onClick that gate
			// request 3008.
			param.put("captcha", medtCode.getText().toString().trim());
			Asimo.v1_find_password(param, mApiCounter, this);

			break;
		default:
			break;

		}
	}

	private void initData() {

		// Created in localOnCreate, which completes before any click can send a request.
		mApiCounter = new ApiCounter();

	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		LoginInfo loginfo;

		switch (apiNo) {

		// 获取验证码
		case 3007:
			// The toast below is shown for every 3007 reply, null or not.
			mBaseInfo = (BaseInfo) data;
			if (mBaseInfo != null) {

			}
			Toast.makeText(this, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\u8bf7\u6ce8\u610f\u67e5\u6536",
					Toast.LENGTH_SHORT).show();

			break;
		case 3008:
			loginfo = (LoginInfo) data;
			// Only status 1 moves on; any other status or a null reply leaves the user here with
			// no message from this method.
			if (loginfo != null && loginfo.status == 1) {
				Storage.saveUserInfo(loginfo, this);
				Intent intent = new Intent(this, ResetPassword.class);
				intent.putExtra("phone", medtPhone.getText().toString());
				// Request code 48 is not checked in onActivityResult; any RESULT_OK from
				// ResetPassword finishes this screen with the same data.
				startActivityForResult(intent, 48);
			}
			break;
		default:

			break;
		}

	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		AppUtils.dealOnDataFailed(this, data, type);
	}

	@Override
	public void onNetShow() {
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.get_verification_code_bt:

			String chatcha = medtPhone.getText().toString().trim();

			if (TextUtils.isEmpty(chatcha)) {
				Toast.makeText(this, R.string.mobile_empty_alert,
						Toast.LENGTH_LONG).show();
			} else {
				getDataFromServer(3007);
			}

			break;

		case R.id.submit:

			/* 提交按钮的点击事件 用友盟来统计 */
			if (Global.sGlobalActivity != null) {
				MobclickAgent.onEvent(Global.sGlobalActivity,
						"A_CREATE_REFIND_PASSWORD");
			}

			// Checks the phone first, then the code, so only the first missing field is reported;
			// 3008 is sent only when both are non-empty.
			if (TextUtils.isEmpty(medtPhone.getText().toString().trim())) {
				Toast.makeText(this, R.string.mobile_empty_alert,
						Toast.LENGTH_LONG).show();
			} else {
				if (TextUtils.isEmpty(medtCode.getText().toString().trim())) {
					Toast.makeText(this, R.string.verification_code_empty_alert,
							Toast.LENGTH_LONG).show();
				} else {
					getDataFromServer(3008);
				}
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Asimo.ignoreTask(3007);
		Asimo.ignoreTask(3008);
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.forget_password);
		// Stored globally so the analytics call in the submit handler has a context to log
		// against.
		Global.sGlobalActivity = this;

		initUI();
		initData();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any other result leaves this screen open so the user can try again.
		if (resultCode == RESULT_OK) {
			setResult(resultCode, data);
			finish();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
