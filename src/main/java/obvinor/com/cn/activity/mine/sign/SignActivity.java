/*
 * Runs the daily sign-in screen against API 3050. Creation sends the request with type "info", and
 * the sign button sends the same call with an empty type. onDataArrival fills the total, streak
 * and points text from a SignInfo whose status is 1, and disables the button when data.sign is 1.
 * Asimo network callbacks toggle the loading view, and a failure shows the server message before
 * the shared failure handling.
 */
package obvinor.com.cn.activity.mine.sign;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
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
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.SignInfo;
import obvinor.com.cn.view.PopupWindowForShare;

public class SignActivity extends BaseActivity implements Asimo.AsimoListener{
	private String TAG = "ShakeActivity";
    private ApiCounter mApiCounter;
    private IApiUI mApiUI;
    
    private PopupWindowForShare mShareWindow;
    
    private ImageButton mSign;
    private TextView mCode;
    private TextView mMsg;
    private TextView mTotal;
    
	public void initUI(){
		setTitle(R.string.sign);
		setLeft("");
		setRight(getString(R.string.share));
		
		mSign = (ImageButton) findViewById(R.id.sign);
		mCode = (TextView) findViewById(R.id.sign_msg_code);
		mMsg = (TextView) findViewById(R.id.sign_msg);
		mTotal = (TextView) findViewById(R.id.total);
		
		mSign.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is the same API as the initial load, differing only in the empty type
				// value.
				getDataFromServer(3050, "");
			}
		});
	}
	
	public void getDataFromServer(int apiNo,String type){
		switch(apiNo){
		case 3050:
			HashMap<String, String> mParams = new HashMap<String, String>();
			mParams.put("type", type);
			Asimo.v1_user_sign(mParams, mApiCounter, this);
			break;
		}
	}
	
	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch(apiNo){
		case 3050:
			SignInfo mInfo = (SignInfo)data;
			// Any status other than 1 leaves the screen as it was.
			if(mInfo.status == 1){
				if(mInfo.data.sign == 1)
					mSign.setEnabled(false);
				mTotal.setText(mInfo.data.total);
				try{
					int code = Integer.valueOf(mInfo.data.days);
				}catch(Exception e){}
				mMsg.setText("已连续签到" + mInfo.data.days + "天");
				mCode.setText("获得+"+mInfo.data.plus+"积分");
			}
			break;
		}		
	}

	@Override
	public void onDataFailed(Object data, int apiNo,
			int iDeviationFromCurrDay) {
		if(data instanceof BaseInfo){
			BaseInfo info = (BaseInfo)data;
			if(info != null){
				Toast.makeText(this, info.message, Toast.LENGTH_SHORT).show();				
			}
		}
		// Runs after the toast for every failure, including data that is not a BaseInfo.
		AppUtils.dealOnDataFailed(this, data, iDeviationFromCurrDay);
	}

	@Override
	public void onNetShow() {
		// Skipped while the activity is finishing, so the loading view is not shown over a closing
		// screen.
		if(!isFinishing())
			mApiUI.showApiView();		
	}

	@Override
	public void onNetDismiss() {		
		if(!isFinishing())			
			mApiUI.dismissApiView();
	}
	
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sign_activity);
		// The counter and loading view must exist before the first request, because the request
		// and its network callbacks use them.
		mApiCounter = new ApiCounter();
		mApiUI = new ApiView(this);
		initUI();
		getDataFromServer(3050, "info");
	}

	@Override
	protected void onRightClick(View view) {
		// The popup is created once and reused. The share details, including a freshly decoded
		// launcher icon, are set on every click.
		if(mShareWindow == null)
			mShareWindow = new PopupWindowForShare(this);
		Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.icon_launcher);
		mShareWindow.setInfo("示例商城", "玩示例商城签到，积分每日等你拿。", src,"http://www.shop.example/m/d.html");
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
