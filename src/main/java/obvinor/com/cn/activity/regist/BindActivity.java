/*
 * Lets the user bind an existing card number (request 2006) or apply for a new card (request
 * 3041); both paths end on FavoriteActivity. The extras "can_back" and "from_more" decide what the
 * back key and the second button do. A successful bind opens FavoriteActivity for a result; when
 * it returns RESULT_OK, this screen passes the same data up and finishes. A card application jumps
 * to FavoriteActivity through JumpCenter whether it succeeds or fails.
 */
package obvinor.com.cn.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.CardBind;

/**会员办理或绑定界面**/
public class BindActivity extends BaseActivity implements Asimo.AsimoListener,
		View.OnClickListener {
	/**
	 * Taken from the "from_more" extra in initData and false when the extras are absent. While
	 * false, the second button and the back key both submit a card application instead of closing.
	 */
	boolean mFromMore;
	private EditText mCard_no;
	private ApiCounter mApiCounter;
	private IApiUI mApiView;
	private final String XNAME = "BindActivity";

	private String mBu_id;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bind_activity);
		initUI();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as the user backing out of FavoriteActivity, leaves this screen
		// open.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private boolean mbCanback = false;

	void initUI() {
		setTitle(R.string.bind_existed_membership_card);
		// A missing extra means false. The title-bar left button is then not set up, and from the
		// more menu the back key does nothing.
		mbCanback = getIntent().getBooleanExtra("can_back", false);
		if (mbCanback) {
			setLeft(null);
		}
		mCard_no = (EditText) findViewById(R.id.card_no);
		findViewById(R.id.bind_activity_button_bind).setOnClickListener(this);
		findViewById(R.id.bind_activity_button_unbind).setOnClickListener(this);

	}

	void initData() {
		mApiCounter = new ApiCounter();
		mApiView = new ApiView(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mFromMore = bundle.getBoolean("from_more");
			mBu_id = bundle.getString("bu_id");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind_activity_button_bind:
			if (!TextUtils.isEmpty(mCard_no.getText().toString().trim())) {
				getDataFromServer(2006);
			} else {
				AppUtils.showSingleButtonAlertDialog(this,
						getString(R.string.card_no_empty));
			}
			break;
		case R.id.bind_activity_button_unbind:
			// 来自更多菜单时直接关闭，否则申请办卡
			if (mFromMore) {
				finish();
			} else {
				getDataFromServer(3041);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Outside the more-menu flow, back never closes the screen directly; it sends request
		// 3041, and the reply moves the user on.
		if(!mFromMore){
			getDataFromServer(3041);
			return;
		}
		
		// Reached only when opened from the more menu; unless "can_back" was true, the back key is
		// ignored.
		if (mbCanback)
			super.onBackPressed();
	}

	void getDataFromServer(int apiNo) {
		switch (apiNo) {
		case 2006:
			Bundle bundle = getIntent().getExtras();
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("card_no", mCard_no.getText().toString().trim());
			Asimo.v1_card_bind(params, mApiCounter, this);
			break;
		case 3041:
			// The card application is sent with an empty parameter map.
			HashMap<String, String> map = new HashMap<String, String>();
			Asimo.v1_card_apply(map, mApiCounter, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 2006:

			CardBind cb = (CardBind) data;
			Intent intent = new Intent(this, FavoriteActivity.class);
			intent.putExtra("can_back", true);
			intent.putExtra("regist", false);
			// Request code 50 is not checked in onActivityResult; any RESULT_OK return finishes
			// this screen with the returned data.
			startActivityForResult(intent, 50);

			break;
		case 3041:

			BaseInfo info = (BaseInfo) data;
			AppUtils.showAlertDialog(this, info.message);
			JumpCenter.jump2FavoriteActivity(this, true, false, -1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		// A failed bind (2006) shows its error and stays. A failed card application (3041) still
		// moves on to FavoriteActivity, and no error is shown here.
		if (apiNo == 2006) {
			AppUtils.dealOnDataFailed(this, data, type);
			return;
		}
		JumpCenter.jump2FavoriteActivity(this, true, false, -1);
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

		// Tells Asimo to ignore the bind request 2006 once this screen is destroyed.
		Asimo.ignoreTask(2006);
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
