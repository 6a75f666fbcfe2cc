/*
 * Lets the user change their nickname. The current name arrives in the "user" intent extra, is
 * edited in a text field, checked locally, and then sent as a profile update (API 3010). A
 * TextWatcher keeps the clear icon and the submit button in step with the field. onClick runs
 * checkName before any request, and onDataArrival saves the name and closes the screen only when
 * the server reports status 1.
 */
package obvinor.com.cn.activity.userinfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.storage.Storage;

public class ModifyUserNameActivity extends BaseActivity implements View.OnClickListener,
Asimo.AsimoListener {
	EditText medtModify;
	Button mbtnSubmit;
	ImageView mimgClear;
	private ApiCounter mApiCounter;
	private IApiUI mApiUI;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_modify);
		setLeft(null);
		setTitle(R.string.title_modify_username);
		medtModify = (EditText) findViewById(R.id.edt_modify);
		mbtnSubmit = (Button) findViewById(R.id.btn_submit);
		mbtnSubmit.setOnClickListener(this);
		mApiUI = new ApiView(this);
		mApiCounter = new ApiCounter();

		mimgClear = (ImageView) findViewById(R.id.img_clear);
		mimgClear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				medtModify.setText("");
			}
		});
		// The clear icon is shown for any non-empty text, but submit is enabled only when the
		// trimmed text is non-empty. For example, "   " shows the icon while submit stays
		// disabled.
		medtModify.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				mimgClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE
						: View.VISIBLE);
				if (TextUtils.isEmpty(s)
						|| TextUtils.isEmpty(s.toString().trim())) {
					mbtnSubmit.setEnabled(false);
				} else {
					mbtnSubmit.setEnabled(true);
				}

			}
		});
		// The field is filled after the watcher is attached, so the icon and button start in the
		// state the initial name implies.
		medtModify.setText(getIntent().getStringExtra("user"));

	}

	@Override
	public void onClick(View v) {
		if (checkName(medtModify.getText().toString())) {
			getDataFromServer(3010);
		}
	}

	/**
	 * Checks run in order, and the first failure shows its toast: empty text, then a name equal to
	 * the original extra, then more than 15 characters. A 16-character name is rejected and a
	 * 15-character one passes. The name is not trimmed, so leading or trailing spaces count toward
	 * the length and make it differ from the original.
	 */
	private boolean checkName(String username) {
		boolean isOk = false;
		if (TextUtils.isEmpty(username)) {
			Toast.makeText(this, R.string.username_null, Toast.LENGTH_SHORT)
					.show();
		} else if (getIntent().getStringExtra("user") != null
				&& username.equals(getIntent().getStringExtra("user"))) {
			Toast.makeText(this, R.string.username_nochange,
					Toast.LENGTH_SHORT).show();
		} else if (username.length() > 15) {
			Toast.makeText(this, R.string.username_long, Toast.LENGTH_SHORT)
					.show();
		} else {
			isOk = true;
		}
		return isOk;
	}

	private void getDataFromServer(int apiNo) {

		switch (apiNo) {
		case 3010:
			HashMap<String, String> param = new HashMap<String, String>();
			// The untrimmed field text is sent under ProtocolConstants.USER_NAME.
			param.put(ProtocolConstants.USER_NAME, medtModify.getText()
					.toString());
			Asimo.v1_update_profile(param, mApiCounter, this);
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		BaseInfo info = (BaseInfo) data;
		// The server message is toasted for every response. Responses whose status is not 1 leave
		// the screen open.
		Toast.makeText(this, info.message, Toast.LENGTH_SHORT).show();
		if (info.status == 1) {
			// RESULT_OK makes PersonalInfo reload the profile (request 51). The
			// name saved locally is the text in the field, not a value from the response.
			setResult(RESULT_OK);
			String new_username = medtModify.getText().toString();
			Storage.saveUserName(getApplicationContext(), new_username);
			finish();		
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
		// Failures go to AppUtils.dealOnDataFailed, and the screen stays open.
		AppUtils.dealOnDataFailed(this, data, type);

	}

	@Override
	public void onNetShow() {
		// The Asimo request callbacks toggle the ApiView created in localOnCreate.
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
