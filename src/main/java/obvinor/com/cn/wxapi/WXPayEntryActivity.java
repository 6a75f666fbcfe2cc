/*
 * This activity receives WeChat pay results. The SDK launches it, and handleIntent routes the
 * result to onResp. For a pay response (type 5), a success shows a toast and opens the order list
 * on tab index 1; a failure shows the error code. Either way the activity then finishes. Other
 * response types leave it open.
 */
package obvinor.com.cn.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import obvinor.com.cn.jump.JumpCenter;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI mIwxapi = null;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	mIwxapi = WXAPIFactory.createWXAPI(this, WeiXinApi.appid);
    	// Without this call, onReq and onResp would never be invoked.
    	mIwxapi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d("WXPayEntryActivity", req.toString());
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: 微信支付
		if(resp.getType() == 5){
			if(resp.errCode == 0){
				Toast.makeText(this, "支付成功!", Toast.LENGTH_SHORT).show();
				
				//支付成功，跳转到我的订单
                Bundle bundle = new Bundle();
    			// The index 1 is passed to the order screen to select its tab.
    			bundle.putInt("current_index",1);
    			JumpCenter.jump2MyOrderActivity(this, false, bundle);
			}else {
				Toast.makeText(this, "支付失败：" + resp.errCode, Toast.LENGTH_SHORT).show();
			}
			finish();
			
		}
		
	}
}
