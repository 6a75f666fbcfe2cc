/*
 * Shows a store-services web page inside an AuthWebView and turns the page's JavaScript requests
 * and link loads into native screens. initUI loads the page with the bu_id intent extra and
 * registers the activity as the view's JS listener, so onJsFetch and onLoadUrl are called back
 * from the page.
 */
package obvinor.com.cn.activity.store.service;

import android.os.Bundle;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.html5.H5Model;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.view.AuthWebView;

/**
 * 店面服务界面
 */
public class StoreService extends BaseActivity implements AuthWebView.onJsEventListener {

	private AuthWebView mWebView;

	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.commen_webview);
		initUI();
	}
	
	@SuppressWarnings("deprecation")
	public void initUI() {
		setTitle(R.string.store_service);
		setLeft("");
		
		// bu_id is formatted into the query string as is; a missing extra becomes the text "null"
		// through String.format.
		String bu_id = getIntent().getStringExtra("bu_id");
		mWebView = (AuthWebView) findViewById(R.id.webview);
		mWebView.setJsListener(this);
		mWebView.loadUrl(String.format("https://app.mall.example/page/page/more?bu_id=%s", bu_id));
	}

	@Override
	public boolean onJsFetch(H5Model jsModel) {
		boolean handled = false;
		if(jsModel.getActionid().equals("009")){//地图
			String longitude =  jsModel.getParams().getAsJsonObject().get("longitude").getAsString();
			String latitude =  jsModel.getParams().getAsJsonObject().get("latitude").getAsString();
			String address =  jsModel.getParams().getAsJsonObject().get("address").getAsString();
			String name =  jsModel.getParams().getAsJsonObject().get("name").getAsString();
			Bundle bundle = new Bundle();
			bundle.putString("longitude", longitude);
			bundle.putString("latitude", latitude);
			bundle.putString("address", address);
			bundle.putString("name", name);
			JumpCenter.jump2MapActivity(this, bundle);
			handled = true;
		}
		return handled;
	}

	@Override
	public void setWebTitle(String title) {
	}

	@Override
	public boolean onLoadUrl(String url) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		JumpCenter.jump2WebViewActivity(this, false, bundle);
		return true;
	}
	
}
