/*
 * Screen for sending a consultation message to a business unit and for calling its service line.
 * localOnCreate reads bu_id and tel from the intent extras, then initUI prefills the phone field
 * from the stored phone number. Submitting with both the phone and the content non-empty sends
 * feedback request 6000 with commit_type "2". On success it shows a confirmation and clears only
 * the content field, keeping the phone. The right title button dials tel when one was supplied.
 */
package obvinor.com.cn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.storage.Storage;

public class OnlineConsultActivity extends BaseActivity implements
		Asimo.AsimoListener, View.OnClickListener {

	private String XNAME = "OnlineConsultActivity";

	private String mBuId;
// 电话号码\咨询内容
	private EditText mPhoneNumEt, mInfoEt;
	private Button mSubmitBtn;

	private ApiCounter mApiCounter = null;
	private ApiView mApiView = null;
	/**
	 * The trimmed phone text captured at submit time; the request sends this value, not the live
	 * field.
	 */
	private String mPhoneNum;
	/**
	 * mMobile is the stored phone number, used only to prefill the field. mTel is the service
	 * number from the intent and is null when absent.
	 */
	private String mMobile = null,mTel=null;
	/**
	 * Only id 6000 sends anything. The user id comes from Storage, and the content is read and
	 * trimmed from the field again at send time.
	 */
	private void getDataFromServer(int apiNo) {
		switch (apiNo) {
			case 6000:
				HashMap<String, String> par = new HashMap<String, String>();
				par.put("bu_id", mBuId);
				par.put("user_id",
						Storage.getUserId(OnlineConsultActivity.this));
				par.put("commit_type", "2");
				par.put("content", mInfoEt.getText().toString()
						.trim());
				par.put("mobile", mPhoneNum);
				Asimo.api_v1_bu_feedback(par, mApiCounter, this);
				break;
		}
	}

	private void initUI() {
		// The counter and progress view are created here, so initUI must run before any request
		// can be sent.
		mApiCounter = new ApiCounter();
		mApiView = new ApiView(this);
		setTitle(R.string.online_consult);
		setLeft("");
		setRight(getString(R.string.service_tel));
		mPhoneNumEt = (EditText) findViewById(R.id.et_phone_num);
		mInfoEt = (EditText) findViewById(R.id.et_info);
		mSubmitBtn = (Button) findViewById(R.id.btn_submit);
		mSubmitBtn.setOnClickListener(this);
		
		// Prefills only when a phone number is stored, and the user can still edit it before
		// submitting.
		mMobile = Storage.getPhoneNo(OnlineConsultActivity.this);
		if (mMobile != null){
			mPhoneNumEt.setText(mMobile);
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
			case 6000:
				AppUtils.showSingleButtonAlertDialog(
						OnlineConsultActivity.this,
						getString(R.string.feedback_suc));
				mInfoEt.setText("");
				break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiId, int type) {
		AppUtils.dealOnDataFailed(this, data, type);
	}

	@Override
	public void onNetShow() {
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.dismissApiView();
	}

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_online_consult);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mBuId = bundle
					.getString("bu_id");
			mTel=bundle.getString("tel");
		}

		initUI();
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		try {
			if(TextUtils.isEmpty(mTel)){
				AppUtils.showSingleButtonAlertDialog(
						OnlineConsultActivity.this,
						getString(R.string.no_service_tel));
				return;
			}
			// The CALL action dials directly. The surrounding try catches any failure to start it,
			// such as a SecurityException without call permission, and only prints the trace.
			Intent myIntentDial = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + mTel));
			startActivity(myIntentDial);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Validity is judged on trimmed text, so whitespace-only input counts as empty. When
			// both fields are empty, only the phone alert appears.
			mPhoneNum=mPhoneNumEt.getText().toString().trim();
			if (!TextUtils.isEmpty(mPhoneNum)
					&& !TextUtils.isEmpty(mInfoEt.getText().toString().trim())){
				getDataFromServer(6000);
				break;
			}
			if (TextUtils.isEmpty(mPhoneNum))
				AppUtils.showSingleButtonAlertDialog(
						OnlineConsultActivity.this,
						getString(R.string.mobile_empty_alert));
			else if (TextUtils.isEmpty(mInfoEt.getText().toString().trim()))
				AppUtils.showSingleButtonAlertDialog(
						OnlineConsultActivity.this,
						getString(R.string.feed_back_empty));
			default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);		
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
