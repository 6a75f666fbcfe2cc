/*
 * Menu screen with three entries: about and help each open a web view through JumpCenter with a
 * title and page address in a Bundle, and exit sends a logout request through Asimo. initUI runs
 * in localOnCreate before any click and creates the counter and loading view that the request
 * uses. When the reply numbered 1011 arrives, onDataArrival keeps the current user id as the last
 * account, shuts down the chat connection on a background thread, sets result 1 and finishes.
 * Failures go to the shared AppUtils handler.
 */
package obvinor.com.cn.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import im.services.XMPPService;
import im.utils.SharedUtils;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.storage.Storage;

/**
 * 更多
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener,
		Asimo.AsimoListener
{
	private static final String XNAME = "MoreActivity";
	private RelativeLayout mAboutProductRelativeLayout = null;
	private RelativeLayout mHelpRelativeLayout = null;
	private ApiCounter mApiCounter;

	protected void localOnCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.more);
		initUI();
		initData();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
	

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	private IApiUI mApiUI = null;

	private void initUI()
	{
		setTitle(R.string.more);
		setLeft(null);
		// 控件初始化
		mApiCounter = new ApiCounter();
		mApiUI = new ApiView(this);
		
		mAboutProductRelativeLayout = (RelativeLayout) findViewById(R.id.more_fragment_relative_layout_about_product);
		mAboutProductRelativeLayout.setOnClickListener(this);
		mHelpRelativeLayout = (RelativeLayout)findViewById(R.id.more_fragment_relative_layout_help);
		mHelpRelativeLayout.setOnClickListener(this);
		//退出
		Button exit_btn = (Button)findViewById(R.id.btn_exit);
		exit_btn.setOnClickListener(this);
	}

	private void initData()
	{

	}
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_exit:
				// No parameters are sent; the reply comes back to onDataArrival because this
				// activity is the listener.
				Asimo.v1_user_logout(null, mApiCounter, this);
				break;
			case R.id.more_fragment_relative_layout_about_product:
				Bundle bundle = new Bundle();
				// The installed version from AppUtils.getVersion is appended as a query value,
				// alongside fixed type and agent values.
				String url = "http://app.shop.example/page/page/about?version=" +
						AppUtils.getVersion(this) + "&type=consumer&agent_id=1";
				bundle.putString("title", getString(R.string.about));
				bundle.putString("url", url);
				JumpCenter.jump2WebViewActivity(this, false, bundle);
				break;
			// default sits before the help case, but every case ends in break, so label order does
			// not change which branch runs.
			default:
				break;
			case R.id.more_fragment_relative_layout_help:
				Bundle bund = new Bundle();
				bund.putString("title", "帮助");
				bund.putString("url", "http://app.shop.example/page/page/help?type=1");
				JumpCenter.jump2WebViewActivity(this, false, bund);
				break;
		}
	}
	@Override
	public void onDataArrival(Object data, int apiNo)
	{
		// Only api number 1011 is handled; any other reply is ignored.
		switch (apiNo)
		{
		 case 1011:
             try {
                 //将上次登录用户记录下来
                 Global.sLastAccountUid = Storage.getUserId(this);
                 // The chat shutdown runs off the main thread; the auto-reconnect flag is cleared
                 // before LogoutAndDisconnect on that same thread.
                 new Thread()
                 {
                     public void run()
                     {
                         XMPPService.sNeedAutoReconnect = false;
                         SharedUtils.LogoutAndDisconnect();// 注销chat登录！
                     }
                 }.start();
                 // Result code 1 is handed to the starting activity, and finish does not wait for
                 // the chat thread.
                 setResult(1);
                 finish();
             } catch (Exception e) {
                 e.printStackTrace();
             }
		 	break;
		}
		
	}
	
	@Override
	public void onDataFailed(Object data, int apiNo, int type)
	{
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
}
