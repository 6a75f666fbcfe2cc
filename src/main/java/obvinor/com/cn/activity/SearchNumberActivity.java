/*
 * Screen for finding a user by phone number. search() trims the input and rejects empty text, or
 * anything not exactly 11 characters, with a toast; otherwise it sends request 1008 with the
 * number. A response with total above 0 passes its data list to SearchResultActivity in a Bundle
 * under SearchResultActivity.KEY, and a total of 0 shows a not-found toast. An analytics event is
 * logged on every search button press, whether or not the input passes.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.FriendSearch;

public class SearchNumberActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener {
	Button mBackButton;
	EditText mPhoneNumberEditText;
	Button mSearchButton;

	final String INPUT_NULL_PROMPT = "输入框为空，请重新输入";
	/**
	 * Only the length is checked, not the characters: an 11-character entry passes and a
	 * 10-character one gets INPUT_WRONG_PROMPT.
	 */
	final int PHONE_NUMBER_LENGTH = 11;
	final String INPUT_WRONG_PROMPT = "手机号码输入有误，请重新输入";


	ApiCounter mApiCounter;
	IApiUI mIApiUI;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_number_activity);

		initUI();
		initData();
		setListener();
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
	void initUI() {
		mBackButton = (Button) findViewById(R.id.left_button_in_titlebar);
		mBackButton.setVisibility(View.VISIBLE);
		TextView centerTitle = (TextView) findViewById(R.id.center_title_in_titlebar);
		centerTitle.setText(R.string.search_number);

		mPhoneNumberEditText = (EditText) findViewById(R.id.search_number_activity_edit_text_phone_number);
		mSearchButton = (Button) findViewById(R.id.search_number_activity_button_search);

		// Created here so onNetShow and onNetDismiss have a view before any request starts.
		mIApiUI = new ApiView(this);
	}

	void initData() {
		mApiCounter = new ApiCounter();
	}

	void setListener() {
		mBackButton.setOnClickListener(this);
		mSearchButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button_in_titlebar:
			this.finish();
			break;
		case R.id.search_number_activity_button_search:
			search();
			// Recorded through the global activity and skipped when that is null. It fires even
			// when search() rejected the input.
			if (Global.sGlobalActivity != null){
				MobclickAgent.onEvent(Global.sGlobalActivity,
					"M4_ADD_NEWFRIEND_FROM_TELEPHONE");
			}
			break;

		default:
			break;
		}

	}

	void search() {
		String passwordPhoneNumber = mPhoneNumberEditText.getText().toString().trim();
		if (TextUtils.isEmpty(passwordPhoneNumber)) {
			Toast.makeText(this, INPUT_NULL_PROMPT, Toast.LENGTH_SHORT).show();
			return;
		}
		if (passwordPhoneNumber.length() != PHONE_NUMBER_LENGTH) {
			Toast.makeText(this, INPUT_WRONG_PROMPT, Toast.LENGTH_SHORT).show();
			return;
		}
		getDataFromServer(1008);
	}

	/**
	 * Reads the field again instead of reusing the value checked in search(); both trim the same
	 * way, so they match unless the text changes in between.
	 */
	void getDataFromServer(int apiNo) {
		switch (apiNo) {
		case 1008:
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("phone_number", mPhoneNumberEditText.getText().toString().trim());
			Asimo.v1_friend_search(map, mApiCounter, this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 1008:
			FriendSearch friendSearch = (FriendSearch) data;
			// A null response is ignored, and a negative total matches neither branch, so it does
			// nothing.
			if (friendSearch != null) {
				List<FriendSearch.Data> friendSearchDataList = friendSearch.data;

				int total = friendSearch.total;
				if (total > 0) {
					Bundle bundle = new Bundle();
					// The list is cast to Serializable for the Bundle, and SearchResultActivity
					// reads it back under the same key.
					bundle.putSerializable(SearchResultActivity.KEY, (Serializable) friendSearchDataList);
					JumpCenter.jump2SearchResultActivity(this, false, bundle);
				} else if (total == 0) {
					Toast.makeText(this, R.string.search_number_failed_prompt, Toast.LENGTH_SHORT).show();
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiId, int type) {
		AppUtils.dealOnDataFailed(this, data, type);
	}

	@Override
	public void onNetShow() {
		mIApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mIApiUI.dismissApiView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks Asimo to ignore id 1008, the only request id this screen sends.
		Asimo.ignoreTask(1008);
	}
}
