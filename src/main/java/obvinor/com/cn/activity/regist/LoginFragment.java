/*
 * Signs the user in with a user name and password and keeps those choices in Storage. onCreateView
 * inflates the layout, then initData creates the ApiCounter and ApiView used by requests, initUI
 * prefills the fields from Storage, and setListener wires the watchers and clicks. A tap on
 * login_button validates both fields and sends Asimo.v1_user_login with this fragment as the
 * listener. onDataArrival passes the reply to onLoginSuccess, which saves state and opens the tab
 * host when status is 1. Forgot-password results come back through onActivityResult with the same
 * handling, and onDestroyView tells Asimo to ignore this fragment's task tags.
 */
package obvinor.com.cn.activity.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.storage.Storage;

public class LoginFragment extends Fragment implements View.OnClickListener, Asimo.AsimoListener
{
	/**
	 * Root of the inflated layout; the private findViewById searches only inside it, so it must be
	 * set before initUI runs.
	 */
	private View mView = null;

	// 用户名
	private EditText mUserNameEditText;

	// 清除用户名按钮
	private ImageView mClearUserNameImageView;

	// 密码
	private EditText mPasswordEditText;

	// 清除密码按钮
	private ImageView mClearPasswordImageView;

	// 记住密码
	private CheckBox mRememberPasswordCheckBox;

	// 请求数据对象
	private ApiCounter mApiCounter;

	/**
	 * Shows and hides the network progress view when Asimo calls onNetShow and onNetDismiss.
	 */
	private IApiUI mApiUI;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflated without attaching, because the fragment manager adds the returned view to the
		// container itself.
		mView = inflater.inflate(R.layout.login_activity, container, false);

		initData();

		initUI();

		// setListener must come last because it dereferences the views that initUI looked up.
		setListener();

		return mView;
	}

	private View findViewById(int id)
	{
		return mView.findViewById(id);
	}

	private void initData()
	{
		mApiCounter = new ApiCounter();
		mApiUI = new ApiView(getActivity());

	}

	private void initUI()
	{
		initTitleBar();

		mUserNameEditText = (EditText) findViewById(R.id.user_name_edittext);
		mClearUserNameImageView = (ImageView) findViewById(R.id.clear_user_name_imageview);
		mPasswordEditText = (EditText) findViewById(R.id.password_edittext_in_loginactivity);
		mClearPasswordImageView = (ImageView) findViewById(R.id.clear_password_imageview_in_loginactivity);
		mRememberPasswordCheckBox = (CheckBox) findViewById(R.id.remember_password_checkbox);

		String phoneNo = Storage.getPhoneNo(getActivity());

		if (!TextUtils.isEmpty(phoneNo))
			mUserNameEditText.setText(Storage.getPhoneNo(getActivity()));

		// The password is restored only when the saved auto-login flag is true, and the checkbox
		// mirrors that same flag.
		String password = Storage.getPassword(getActivity());

		if (!TextUtils.isEmpty(password)
				&& Storage.getAutoLoginInfo(getActivity()))
		{
			mPasswordEditText.setText(password);
		}

		mRememberPasswordCheckBox
				.setChecked(Storage.getAutoLoginInfo(getActivity()));
	}

	// 标题
	private void initTitleBar()
	{
		// The cast requires the hosting activity to extend BaseActivity, as LoginActivity does.
		getActivity().setTitle(R.string.login);
		// 设置注册按钮的属性
		((BaseActivity) getActivity()).setRight(getString(R.string.register));
	}

	private void setListener()
	{
		// The watchers are added after initUI prefills the fields, so prefilled text does not
		// toggle the clear buttons; their first state comes from the layout.
		mUserNameEditText.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count)
			{
				updateClearUserNameImageView(charSequence);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		mPasswordEditText.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count)
			{
				updateClearPasswordImageView(charSequence);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		mClearUserNameImageView.setOnClickListener(this);
		mClearPasswordImageView.setOnClickListener(this);
		findViewById(R.id.forget_password_textview).setOnClickListener(this);
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.clear_user_name_imageview:
		{
			// Setting null empties the field, which fires onTextChanged and hides the clear
			// button.
			mUserNameEditText.setText(null);
		}
			break;
		case R.id.clear_password_imageview_in_loginactivity:
		{
			mPasswordEditText.setText(null);
		}
			break;
		case R.id.login_button:
		{
			// If validation fails, a toast is shown and no request is sent.
			if (leagalConditionForLogining())
			{
				getDataFromServer(1001);
			}
		}
			break;
		case R.id.forget_password_textview:
			// Started from the fragment, so the result for code 48 arrives in this fragment's
			// onActivityResult.
			Intent forgetPasswordIntent = new Intent(getActivity(),
					ForgetPassword.class);
			startActivityForResult(forgetPasswordIntent,
					48);
			break;
		default:
			break;
		}
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		// Only RESULT_OK with code 48 is handled, and the returned LoginInfo gets the same
		// treatment as a password login.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
			case 48:
				LoginInfo info = IntentDataHelper.getLoginInfo(data);

				onLoginSuccess(info);

				break;

			default:
				break;
			}
		}
	}

	private void onLoginSuccess(LoginInfo info)
	{
		// A null reply does nothing. Otherwise the server message is always toasted, and only
		// status 1 counts as success.
		if (info != null)
		{
			Toast.makeText(getActivity(), info.message, Toast.LENGTH_SHORT)
			.show();
			
			if (info.status == 1)
			{
				// Saves before leaving so that initUI sees the new phone number, password and flag
				// next time. Finishing the host means Back does not return to the login screen.
				saveLoginInfoAndAutoLoginState(info);
				JumpCenter.jump2TabhostActivity(getActivity(), true,null);
	
				getActivity().finish();
			}
		}
	}

	// 根据用户名栏内容来得到是否显示清除用户名Image按钮
	void updateClearUserNameImageView(CharSequence charSequence)
	{
		// Null and empty text both hide the button; any character, even a space, shows it.
		if (null == charSequence)
		{
			mClearUserNameImageView.setVisibility(View.GONE);
		}
		else
		{
			if (charSequence.length() == 0)
			{
				mClearUserNameImageView.setVisibility(View.GONE);
			}
			else
			{
				mClearUserNameImageView.setVisibility(View.VISIBLE);
			}
		}
	}

	// 根据密码栏内容来得到是否显示清除密码Image按钮
	void updateClearPasswordImageView(CharSequence charSequence)
	{
		// The same rule as for the user-name button, applied to the password clear button.
		if (null == charSequence)
		{
			mClearPasswordImageView.setVisibility(View.GONE);
		}
		else
		{
			if (charSequence.length() == 0)
			{
				mClearPasswordImageView.setVisibility(View.GONE);
			}
			else
			{
				mClearPasswordImageView.setVisibility(View.VISIBLE);
			}
		}
	}

	private boolean leagalConditionForLogining()
	{
		// Both fields are trimmed before the check, so input made only of whitespace counts as
		// empty. The user name is checked first, so only one toast appears at a time.
		String userName = mUserNameEditText.getText().toString().trim();
		if (TextUtils.isEmpty(userName))
		{
			Toast.makeText(getActivity(), "用户名不能为空，请重新输入",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		String password = mPasswordEditText.getText().toString().trim();
		if (TextUtils.isEmpty(password))
		{
			Toast.makeText(getActivity(), "密码不能为空，请重新输入",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * Builds the parameters for the given task tag and starts the matching Asimo call, with this
	 * fragment as the listener that gets onDataArrival, onDataFailed and the progress callbacks.
	 */
	private void getDataFromServer(int asimoename)
	{
		HashMap<String, String> params = null;
		switch (asimoename)
		{
		case 1001:
		{
			params = new HashMap<String, String>();
			// The same trimmed text that validation checked is sent, so leading or trailing spaces
			// never reach the server.
			params.put(ProtocolConstants.USER_NAME,
					mUserNameEditText.getText().toString().trim());
			params.put("password",
					mPasswordEditText.getText().toString().trim());
			Asimo.v1_user_login(params, mApiCounter, this);
		}
			break;
		case 2004:
			params = new HashMap<String, String>();
			params.put("origin", "qq");
			params.put("uuid", "");
			Asimo.v1_user_platform_login_for_qq(params, mApiCounter, this);
			break;
		case 2005:
			params = new HashMap<String, String>();
			params.put("origin", "sina");
			params.put("uuid", "");
			Asimo.v1_user_platform_login_for_sina(params, mApiCounter, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object object, int asimoename)
	{
		// The tag is the one given to getDataFromServer, so each branch casts the reply to
		// LoginInfo.
		switch (asimoename)
		{
		case 1001:
			onLoginSuccess((LoginInfo) object);
			break;
		case 2004:
			LoginInfo mqqInfo = (LoginInfo) object;
			if (mqqInfo != null)
			{
				Toast.makeText(getActivity(), mqqInfo.message,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 2005:
			LoginInfo msinaInfo = (LoginInfo) object;
			if (msinaInfo != null)
			{
				Toast.makeText(getActivity(), msinaInfo.message,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		  }
		
		// Runs after every tag, passing the reply and the last account uid from Global to
		// AppUtils.updateIMAccountStatus.
		AppUtils.updateIMAccountStatus(getActivity().getApplication(),
				getActivity(), (LoginInfo) object, Global.sLastAccountUid);
	}

	// 保存用户信息、记住密码的标志位和密码
	private void saveLoginInfoAndAutoLoginState(LoginInfo info)
	{
		Storage.saveUserInfo(info, getActivity());

		// The password is saved whether or not the box is checked, but initUI restores it only
		// when this flag was saved as true.
		Storage.saveAutoLoginInfo(mRememberPasswordCheckBox.isChecked(),
				getActivity());

		// 保存当前用户的密码
		Storage.savePassword(mPasswordEditText.getText().toString().trim(),
				getActivity());
	}

	@Override
	public void onDataFailed(Object object, int tag, int errorId)
	{
		// Failures of any task go to AppUtils.dealOnDataFailed with the host activity and the
		// error id.
		AppUtils.dealOnDataFailed(getActivity(), object, errorId);
	}

	@Override
	public void onNetShow()
	{
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss()
	{
		mApiUI.dismissApiView();

	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Tells Asimo to ignore each task tag this fragment can start once its view is destroyed.
		Asimo.ignoreTask(1001);
		Asimo.ignoreTask(2004);
		Asimo.ignoreTask(2005);

	}

}
