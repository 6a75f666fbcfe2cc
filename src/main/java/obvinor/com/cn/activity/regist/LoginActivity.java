/*
 * Hosts the login screen: localOnCreate puts a LoginFragment in fragment_container, and
 * onRightClick toggles that container between LoginFragment and RegisterActivity. Tapping
 * ll_other_login starts ThirdLoginActivity for a result. onActivityResult routes a returned
 * LoginInfo either to PerfectInfoActivity when the account has no mobile number or to the tab
 * host, then finishes this screen. MobclickAgent is told of every resume and pause.
 */
package obvinor.com.cn.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.protocol.clazz.LoginInfo;

public class LoginActivity extends BaseActivity implements View.OnClickListener
{
	private final String XNAME = "LoginActivity";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled. Codes 16 and 49 share one path, and 49 is the code
		// onClick uses for ThirdLoginActivity.
		if(resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
			case 16:
			case 49:
				// The activity stays open unless data, the parsed LoginInfo and its data field are
				// all non-null.
				if(data!=null)
				{
					LoginInfo info = IntentDataHelper.getLoginInfo(data);
					if(info!=null)
					{
						if(info.data!=null)
						{
							String mobile = info.data.mobile;
							
							// A null or empty mobile leads to PerfectInfoActivity so one can be
							// added; any other value goes straight to the tab host.
							if(TextUtils.isEmpty(mobile))
								JumpCenter.jump2PerfectInfoActivity(this, false,null);
							else
								JumpCenter.jump2TabhostActivity(this, true,null);
							
							finish();
							
						}
						
					
					}
					
				}
				break;
			// This path passes the LoginInfo to AppUtils.onLoginSuccess and the IM account update,
			// then always finishes.
			case 50:
				
				LoginInfo info = IntentDataHelper.getLoginInfo(data);
				
				AppUtils.onLoginSuccess(this, info);
				
				AppUtils.updateIMAccountStatus(getApplication(), this, info, Global.sLastAccountUid);
				
				finish();
				
				
				break;

			}
		}
		
	}
	@Override
	protected void localOnCreate(Bundle savedInstanceState)
	{
		Global.sGlobalActivity = this;
		setContentView(R.layout.activity_login_home);

		findViewById(R.id.ll_other_login).setOnClickListener(this);

		// The first fragment is added here; onRightClick later replaces it in the same container.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();

		LoginFragment fragment = new LoginFragment();
		fragmentTransaction.replace(R.id.fragment_container, fragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void onRightClick(View v)
	{
		// The current fragment decides the next one: LoginFragment is replaced with
		// RegisterActivity, and anything else, including no fragment at all, is replaced with a
		// fresh LoginFragment.
		Fragment fragment = getSupportFragmentManager().findFragmentById(
				R.id.fragment_container);

		Fragment newFragment = null;

		if (fragment instanceof LoginFragment)
		{
			newFragment = new RegisterActivity();
		}
		else
		{
			newFragment = new LoginFragment();
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.fragment_container, newFragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_other_login:
			 // Request code 49 brings the third-party result back through the 16/49 branch of
			 // onActivityResult.
			 Intent intent = new Intent(LoginActivity.this, ThirdLoginActivity.class);
		     startActivityForResult(intent, 49);
			break;
		}
	}
	@Override
	public void onResume() {
	    super.onResume();
	    //统计时长
	    MobclickAgent.onResume(this);
	}
	 
	    @Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	

}
