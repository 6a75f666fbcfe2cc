/*
 * Collects free-text feedback and sends it to the server. localOnCreate inflates the layout, then
 * initUI creates the request counter and loading view before setListener wires the submit button.
 * A submit click trims the text, rejects an empty result with a toast, and otherwise passes it
 * through getDataFromServer to Asimo, with this activity as the listener. Asimo then drives
 * onNetShow and onNetDismiss around the request, and reports the outcome through onDataArrival or
 * onDataFailed.
 */
package obvinor.com.cn.activity.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * 意见反馈界面
 * 
 */
public class FeedBackActivity extends BaseActivity implements
		View.OnClickListener, Asimo.AsimoListener
{
	private EditText mOpinionEditText;
	private Button   mSubmitButton;
	/**
	 * Request number passed to Asimo for the feedback call and again in onDestroy.
	 */
	interface ApiNo
	{
		public static final int feedback = 7001;
	}
	ApiCounter mApiCounter;

	protected void localOnCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.feed_back_activity);
		initUI();
		setListener();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Paired with the call in onPause, so the analytics session spans only the time this
		// screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	void initUI()
	{
		// 控件初始化
		setLeft(null);
		setTitle(R.string.feedback);
		mOpinionEditText = (EditText) findViewById(R.id.feed_back_activity_edit_text_opinion);
		mSubmitButton = (Button) findViewById(R.id.feed_back_activity_button_submit);
		 mApiCounter = new ApiCounter();
		 // Loading view toggled by onNetShow and onNetDismiss; it exists before any click can
		 // start a request because initUI runs before setListener.
		 mIApiUI = new ApiView(this);
	}

	IApiUI mIApiUI;

	void setListener()
	{
		mSubmitButton.setOnClickListener(this);
		// All three watcher callbacks are empty, so typing has no effect until submit is pressed.
		mOpinionEditText.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.feed_back_activity_button_submit:
			// Trimming makes input of only spaces count as empty, e.g. "   " becomes "" and shows
			// the prompt toast instead of sending.
			String content = mOpinionEditText.getText().toString().trim();
			if (content.equals(""))
				Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
			else
			{
				getDataFromServer(ApiNo.feedback, content);
				// The count event is logged only when the global activity is set, but the request
				// has already been sent either way.
				if (Global.sGlobalActivity != null)
				{
					/*** 统计反馈次数 ***/
					MobclickAgent.onEvent(Global.sGlobalActivity, "M5_FEED_BACK");
				}
			}
			break;
		case R.id.left_button_in_titlebar:
			finish();
		default:
			break;
		}
	}

	private void getDataFromServer(int apiNo, String content)
	{
		switch (apiNo)
		{
			case ApiNo.feedback:
				// The trimmed text is the only parameter, sent under the key "content".
				HashMap<String, String> versionParams = new HashMap<String, String>();
				versionParams.put("content", content);
				Asimo.v1_suggestion(versionParams, mApiCounter, this);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo)
	{
		if (data != null)
		{
			// Shows the server's message from the reply; a null reply shows nothing.
			BaseInfo baseInfo = (BaseInfo)data;
			Toast.makeText(this, baseInfo.message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type)
	{
		AppUtils.dealOnDataFailed(this, data, type);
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
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Asks Asimo to ignore the feedback task by its number once this screen is destroyed.
		Asimo.ignoreTask(ApiNo.feedback);
	}
}
