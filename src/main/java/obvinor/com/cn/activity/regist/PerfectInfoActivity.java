/*
 * Asks the user for a mobile number and an SMS captcha to complete an account. localOnCreate runs
 * initUI, which sets the layout and finds the views, then initData, then setListener, which needs
 * those views. get_captcha_button checks the number and requests a captcha of type register;
 * finish_button sends the number and captcha to v1_user_open_platform_perfect_mobile. Replies
 * arrive through this class as the Asimo listener: messages are toasted, a non-null finish reply
 * opens the tab host, and failures go to AppUtils.dealOnDataFailed.
 */
package obvinor.com.cn.activity.regist;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import obvinor.com.cn.protocol.clazz.MessageGetCaptcha;

/**
 * 第三方登录等完成个人信息
 */
public class PerfectInfoActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, Asimo.AsimoListener
{
	// 头像
	private ImageView mHeadImageView;

	// 用户名
	private TextView mNicknameTextView;

	// 手机号
	private EditText mPhoneNumberEditText;

	// 清除手机号按钮
	private ImageView mClearImageView;

	// 获取验证码按钮
	Button mGetCaptchaButton;

	// 验证码倒计时秒数
	static final int CAPTCHA_COUNTDOWN_SECONDS = 60;

	// 倒计时剩余秒数
	int remainingSeconds = CAPTCHA_COUNTDOWN_SECONDS;

	// 验证码输入框
	private EditText mCaptchaEditText;

	// 完成按钮
	private Button mFinishButton;

	/**
	 * Created in initData and passed with every Asimo request this screen makes.
	 */
	private ApiCounter mApiCounter;

	/**
	 * Created in initUI; Asimo's onNetShow and onNetDismiss show and hide it.
	 */
	private IApiUI mIApiUI;

	@Override
	protected void localOnCreate(Bundle savedInstanceState)
	{
		// initUI must run before setListener, because setListener registers on the views that
		// initUI looks up.
		initUI();
		initData();
		setListener();
	}

	private void initData()
	{
		mApiCounter = new ApiCounter();
	}

	private void initUI()
	{
		setTitle(R.string.perfect_info);
		setContentView(R.layout.activity_perfect_info);

		mHeadImageView = (ImageView) findViewById(R.id.head_imageview);
		mNicknameTextView = (TextView) findViewById(R.id.nickname_textview);
		mPhoneNumberEditText = (EditText) findViewById(R.id.phone_number_edittext);
		mClearImageView = (ImageView) findViewById(R.id.clear_imageview);
		mGetCaptchaButton = (Button) findViewById(R.id.get_captcha_button);
		mCaptchaEditText = (EditText) findViewById(R.id.captcha_edittext);
		mFinishButton = (Button) findViewById(R.id.finish_button);

		mIApiUI = new ApiView(this);
	}

	private void setListener()
	{
		mPhoneNumberEditText.addTextChangedListener(this);
		mClearImageView.setOnClickListener(this);
		mGetCaptchaButton.setOnClickListener(this);
		mFinishButton.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start,
			int before, int count)
	{
		// TextUtils.isEmpty treats null and empty alike, so the clear button shows for any text,
		// spaces included.
		if (TextUtils.isEmpty(charSequence))
		{
			mClearImageView.setVisibility(View.GONE);
		}
		else
		{
			mClearImageView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.clear_imageview:
		{
			// Emptying the field fires onTextChanged, which hides the clear button again.
			mPhoneNumberEditText.setText("");
		}
			break;
		case R.id.get_captcha_button:
			String phoneNumber = mPhoneNumberEditText.getText().toString()
					.trim();

			// Empty input and malformed input each get their own single-button dialog, and in both
			// cases no request is sent.
			if (!TextUtils.isEmpty(phoneNumber))
			{
				if (leagalPhoneNo(phoneNumber))
				{
					getDataFromServer(2000);
				}
				else
				{
					AppUtils.showSingleButtonAlertDialog(PerfectInfoActivity.this,
							getString(R.string.errorphoneno_reinput));
				}
			}
			else
			{
				AppUtils.showSingleButtonAlertDialog(PerfectInfoActivity.this,
						getString(R.string.phoneno_should_notnull));
			}
			break;
		case R.id.finish_button:
			// No local check runs first; the trimmed mobile and captcha are sent as typed.
			getDataFromServer(2022);
			break;
		}
	}

	private boolean leagalPhoneNo(String phoneNumber)
	{
		// Both AppUtils.checkMobilePhoneNo and a length of exactly 11 must pass; for example, a
		// 10-digit number fails on length alone.
		return AppUtils.checkMobilePhoneNo(phoneNumber)
				&& phoneNumber.length() == 11;
	}

	private void getDataFromServer(int asimoename)
	{
		HashMap<String, String> params = null;
		switch (asimoename)
		{
		case 2000:
			params = new HashMap<String, String>();
			params.put("type", "register");// register – 注册
			params.put("mobile", mPhoneNumberEditText.getText().toString()
					.trim());
			Asimo.v1_message_get_captcha(params, mApiCounter, this);
			break;
		case 2022:
			params = new HashMap<String, String>();
			params.put("mobile", mPhoneNumberEditText.getText().toString()
					.trim());
			params.put("captcha", mCaptchaEditText.getText().toString()
					.trim());
			Asimo.v1_user_open_platform_perfect_mobile(params, mApiCounter,
					this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object obj, int asimoename)
	{
		switch (asimoename)
		{
		// The captcha reply is only toasted; nothing else on the screen changes.
		case 2000:
		{
			MessageGetCaptcha getCaptcha = (MessageGetCaptcha) obj;
			if (null != getCaptcha)
			{
				Toast.makeText(this, getCaptcha.message, Toast.LENGTH_SHORT)
						.show();
			}
		}
			break;
		case 2022:
		{
			BaseInfo baseInfo = (BaseInfo) obj;
			if (null != baseInfo)
			{
				Toast.makeText(this, baseInfo.message, Toast.LENGTH_SHORT)
						.show();
				
				// Any non-null reply opens the tab host after its message is toasted.
				JumpCenter.jump2TabhostActivity(this, true,null);
			}
		}
			break;
		default:
			break;
		}

	}

	@Override
	public void onDataFailed(Object object, int tag, int errorId)
	{
		AppUtils.dealOnDataFailed(this, object, errorId);
	}

	@Override
	public void onNetShow()
	{
		mIApiUI.showApiView();
	}

	@Override
	public void onNetDismiss()
	{
		mIApiUI.dismissApiView();
	}

}
