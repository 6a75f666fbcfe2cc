/*
 * Binds an existing membership card to the user. The screen takes a card number and a mobile
 * number and checks both locally, then sends them to Asimo as request 2006, with this activity as
 * the listener. Asimo answers through the AsimoListener callbacks. onNetShow and onNetDismiss show
 * and hide the ApiView, and the reply arrives in onDataArrival or onDataFailed. A non-null reply
 * toasts the server message and finishes with RESULT_OK for the caller.
 */
package obvinor.com.cn.activity.myth.vip;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.storage.Storage;

/**会员绑定界面**/
public class BindHaveVipAcivity extends Activity implements View.OnClickListener,
		Asimo.AsimoListener {
	private EditText mCard_no;
	private EditText mMobile;
	/**
	 * Passed to Asimo with each request from this screen. It is created in onCreate, which
	 * completes before any click can trigger a request.
	 */
	private ApiCounter mApiCounter;
	private ApiView mApiView;
	private final String XNAME = "MyVipAcivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_bind_activity);

		initUI();
		mApiCounter = new ApiCounter();
		mApiView = new ApiView(this);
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

	private void initUI() {
		initTitleBar();
		mCard_no = (EditText) findViewById(R.id.mCard_no);
		mMobile = (EditText) findViewById(R.id.mobile);

		// The mobile field is pre-filled only when the stored login type is exactly "0"; an empty
		// or any other value leaves it blank for the user to type.
		String login_type = Storage.getLoginType(this);
		if (!TextUtils.isEmpty(login_type) && login_type.equals("0")) {
			// 非第三方登录
			mMobile.setText(Storage.getMobile(this));
		}
	}

	private void initTitleBar() {
		((TextView) findViewById(R.id.center_title_in_titlebar))
				.setText(R.string.bind_existed_membership_card_in);

		findViewById(R.id.bind_activity_button_bind).setOnClickListener(this);
		Button btnBack = (Button) findViewById(R.id.left_button_in_titlebar);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_activity_button_bind:
			// Checks run in order: card number, then empty mobile, then mobile format. Only the
			// first problem is reported, and nothing is sent until all of them pass.
			if (TextUtils.isEmpty(mCard_no.getText().toString().trim())) {
				AppUtils.showSingleButtonAlertDialog(this,
						getString(R.string.card_no_empty));
			} else {
				String mibile = mMobile.getText().toString().trim();
				if (TextUtils.isEmpty(mibile)) {
					AppUtils.showSingleButtonAlertDialog(this,
							getString(R.string.mobile_empty_alert));
				} else if (!AppUtils.checkMobilePhoneNo(mibile)) {
					AppUtils.showSingleButtonAlertDialog(this,
							getString(R.string.mobile_type_error));
				} else {
					getDataFromServer(2006);
				}
			}
			break;
		case R.id.left_button_in_titlebar:
			finish();
			break;
		default:
			break;
		}
	}

	void getDataFromServer(int apiNo) {
		switch (apiNo) {
		case 2006:
			HashMap<String, String> params = new HashMap<String, String>();
			// Both values are read again from the fields and trimmed as in onClick, so the request
			// carries what was validated.
			params.put("card_no", mCard_no.getText().toString().trim());
			params.put("mobile", mMobile.getText().toString().trim());
			Asimo.v1_card_bind(params, mApiCounter, this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 2006:

			BaseInfo info = (BaseInfo) data;

			// A null reply does nothing: the screen stays open and no result is set.
			if (info != null) {
				Toast.makeText(this, info.message, Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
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
		mApiView.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiView.dismissApiView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Tells Asimo to ignore task 2006 once the screen is destroyed, since that request's
		// callbacks point at this activity.
		Asimo.ignoreTask(2006);
	}

}
