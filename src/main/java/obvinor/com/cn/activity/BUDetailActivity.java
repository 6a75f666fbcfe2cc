/*
 * Shows a shoppe's web page and lets the user subscribe to or unsubscribe from that shoppe with
 * the title bar's right button. Setup runs from the base class's create hook. The intent's
 * BrandBean supplies bu_shoppe_id, the page is loaded with that id and the session cookies, and a
 * status query (3045) sets the first button state. Each request goes through Asimo with this
 * activity as listener, so replies come back to onDataArrival, which keeps mCurrent_subscribe and
 * the button label and icon in step. Clicks inside the page arrive as JS events and open other
 * screens.
 */
package obvinor.com.cn.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.html5.H5Model;
import obvinor.com.cn.html5.clazz.BrandBean;
import obvinor.com.cn.html5.clazz.IMBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.DMCollectList;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.protocol.clazz.SubscribeStatus;
import obvinor.com.cn.view.AuthWebView;
import obvinor.com.cn.view.PopupWindowForShake;

public class BUDetailActivity<T> extends BaseActivity implements Asimo.AsimoListener, AuthWebView.onJsEventListener{
	private String XNAME = BUDetailActivity.class.getSimpleName();
	private AuthWebView mWebView = null;
	private BrandBean mBuBean;
	/**
	 * Whether the shoppe counts as subscribed, set only by successful status, subscribe or cancel
	 * replies; onRightClick reads it to choose between subscribe (3016) and cancel (3019).
	 */
	private boolean mCurrent_subscribe;
	private IApiUI mApiUI;
	private PopupWindowForShake mPopup;
	/**
	 * Set when the page was opened from the scan screen; it adds sweep=1 to a subscribe request
	 * and makes a not-subscribed status reply subscribe automatically, and it is cleared after the
	 * first subscribe reply.
	 */
	private boolean isFromCapture;
	/**
	 * Held so the JS handlers can pass this activity to JumpCenter.
	 */
	private BUDetailActivity<?> mInstance;
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		// BaseActivity routes this layout into its content area under the shared title bar.
		setContentView(R.layout.commen_webview);
		// initUI must run first because initData needs mWebView and mBuBean.
		initUI();
		initData();
		mInstance = this;
	}

	private void initUI() {
		mWebView = (AuthWebView) findViewById(R.id.webview);
		//添加JS监听
		mWebView.setJsListener(this);
		// Without the extra the default is false, so only the scan path turns on auto-subscribe.
		isFromCapture = getIntent().getBooleanExtra("isFrom_captureActivity", false);
		mBuBean =  (BrandBean) getIntent().getSerializableExtra("bu_shoppe_info");
		// Without shoppe info there is nothing to load, so the page closes; initData then returns
		// early.
		if (mBuBean == null) {
			this.finish();
		} else {

			setTitle(R.string.brand_detail);
			// A single space is not empty, so BaseActivity keeps the title bar visible while
			// showing no text; setWebTitle later fills it with the page's title.
			if (TextUtils.isEmpty(mBuBean.params.shoppe_name)) {
				setTitle(" ");
			} 


			Drawable iconDrawable = getResources().getDrawable(R.drawable.btn_subscribed);
			if (iconDrawable!= null) {// 设置右边按钮图标
				iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth()
						, iconDrawable.getMinimumHeight());
				getRightButton().setCompoundDrawables(iconDrawable, null, null, null);
			}
			// Passing null shows the back button with no text.
			setLeft(null);
			mPopup = new PopupWindowForShake(this, this, 0);
		}
	}



	private void initData() {
		mApiUI = new ApiView(this);
		// One counter is shared by all three requests made by this page.
		mApiCounter = new ApiCounter();
		// 没有专柜信息时页面已关闭
		if (mBuBean == null) {
			return;
		}
		loadUrlUseGetMethod(mWebView, "https://app.retail.example/page/page/brand", mBuBean.params.bu_shoppe_id);
		getDataFromServer(3045);
	}

	/**
	 * 用Get方式 加载url
	 */
	private void loadUrlUseGetMethod(WebView webview, String url, String bu_shoppe_id) {
		// For example, id "12" gives url?bu_shoppe_id=12 before the session parameters are added;
		// the id is appended as given.
		String newUrl = url + "?" + "bu_shoppe_id" + "=" + bu_shoppe_id;
		newUrl = ProtocolUtils.getSessionedFullUrl(newUrl);
		// Cookies are synced before loading so the first page request already carries them.
		NetUtils.syncCookies(webview,newUrl);
		webview.loadUrl(newUrl);
	}

	@Override
	protected void onRightClick(View view) {
		if (!mCurrent_subscribe) {
			getDataFromServer(3016);
		}else {
			getDataFromServer(3019);
		}
	}


	@Override
	public void onBackPressed() {
		// Steps back through the page's own history first and leaves the activity only when there
		// is none.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 3016:// 订阅
			isFromCapture = false;
			BaseInfo mBaseInfo = (BaseInfo) data;
			// The popup appears for any non-null reply, while the button switches only when status
			// is 1.
			if (mBaseInfo != null) {
				if (mPopup != null) {
					mPopup.setSubSuccess();
					mPopup.show();
				}
				if (mBaseInfo.status == 1) {
					mCurrent_subscribe = true;
					setRight(getString(R.string.cancel_subscribe));
					Drawable iconDrawable = getResources().getDrawable(R.drawable.ding_cancel_icon);
					if (iconDrawable!= null) {// 设置右边按钮图标
						iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth()
								, iconDrawable.getMinimumHeight());
						getRightButton().setCompoundDrawables(iconDrawable, null, null, null);
					}
				} 
			}

			break;
		case 3019:// 取消订阅
			BaseInfo baseInfo = (BaseInfo) data;
			if (baseInfo != null) {
				Toast.makeText(this, baseInfo.message, Toast.LENGTH_SHORT).show();
				if (baseInfo.status == 1) {
					mCurrent_subscribe = false;
					setRight(getString(R.string.subscribe));
					Drawable iconDrawable = getResources().getDrawable(R.drawable.ding_icon);
					if (iconDrawable!= null) {// 设置右边按钮图标
						iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth()
								, iconDrawable.getMinimumHeight());
						getRightButton().setCompoundDrawables(iconDrawable, null, null, null);
					}
				} 
			}

			break;	
		case 3045:// 订阅状态
			// Only the string "1" means subscribed; any other value, including null, takes the
			// not-subscribed branch.
			if ("1".equals(((SubscribeStatus) data).data.sub_status)) {
				mCurrent_subscribe = true;
				setRight(getString(R.string.cancel_subscribe));
				Drawable iconDrawable = getResources().getDrawable(R.drawable.ding_cancel_icon);
				if (iconDrawable!= null) {// 设置右边按钮图标
					iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth()
							, iconDrawable.getMinimumHeight());
					getRightButton().setCompoundDrawables(iconDrawable, null, null, null);
				}
				// Clearing the flag here means the scan notice is shown only once.
				if (isFromCapture) {
					isFromCapture = false;
					Toast.makeText(this,"您已订阅该专柜", Toast.LENGTH_SHORT).show();
				}
			} else {
				setRight(getString(R.string.subscribe));
				Drawable iconDrawable = getResources().getDrawable(R.drawable.ding_icon);
				if (iconDrawable!= null) {// 设置右边按钮图标
					iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth()
							, iconDrawable.getMinimumHeight());
					getRightButton().setCompoundDrawables(iconDrawable, null, null, null);
				}
				mCurrent_subscribe = false;
				// A scan of a shoppe the user has not subscribed to sends the subscribe request at
				// once; its reply clears isFromCapture.
				if (isFromCapture) {
					getDataFromServer(3016);
				}
			}
			break;


		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int statusCode) {
		// Failure handling for every request is left to AppUtils with the server's status code.
		AppUtils.dealOnDataFailed(this, data, statusCode);
	}

	@Override
	public void onNetShow() {
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUI.dismissApiView();
	}


	private ApiCounter mApiCounter;
	/**
	 * Each request sends type=shoppe and the shoppe id; mBuBean must be non-null, which holds once
	 * initUI has not finished the page.
	 */
	private void getDataFromServer(int apiNo) {
		switch (apiNo) {
		case 3016:// 订阅
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("type", "shoppe");
			param.put("bu_shoppe_id", mBuBean.params.bu_shoppe_id);
			if (isFromCapture) {	// 是否二维码进来的
				param.put("sweep", "1");
			}
			Asimo.v1_subscribe(param, mApiCounter, this);
			break;
		case 3019:// 取消订阅
			HashMap<String, String> pa = new HashMap<String, String>();
			pa.put("type", "shoppe");
			pa.put("bu_shoppe_id", mBuBean.params.bu_shoppe_id);
			Asimo.v1_cancel_subscribe(pa, mApiCounter, this);
			break;
		case 3045:// 订阅状态
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("type", "shoppe");
			map.put("bu_shoppe_id", mBuBean.params.bu_shoppe_id);
			Asimo.v1_subscribe_status(map, mApiCounter, this);
			break;
		}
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

	
	/**
	 * JS事件处理
	 */
	@Override
	public boolean onJsFetch(H5Model jsModel) {
			//商品详情的点击
			if(jsModel.getActionid().equals("001")){
				String id = jsModel.getParams().getAsJsonObject().get("bu_goods_id").getAsString().toString();
				//跳转到商品详情页
				GoodsList.Data data = (new GoodsList()).new Data();
				data.id = id;
				Bundle bundle = new Bundle();
				bundle.putSerializable("goods_detail_param", data);
				JumpCenter.jump2GoodsDetailActivity(mInstance, false, bundle);
			}else if(jsModel.getActionid().equals("006")){//DM详情的点击
				String dm_id = jsModel.getParams().getAsJsonObject().get("dm_id").getAsString().toString();
				String title = jsModel.getParams().getAsJsonObject().get("title").getAsString().toString();
				//跳转到Dm详情页
				DMCollectList.Data detail = (new DMCollectList()).new Data();
				detail.dm_id = dm_id;
				detail.title = title;
				Bundle bundle = new Bundle();
				bundle.putSerializable("dm_detail_param",detail);
				JumpCenter.jump2DMDetailActivity(mInstance, false, bundle);
			}else if (jsModel.getActionid().equals("028")) {//跳转到专柜商品列表
				String bu_shoppe_id =  jsModel.getParams().getAsJsonObject().get("bu_shoppe_id").getAsString().toString();
				Bundle bundle = new Bundle();
				bundle.putString("type", "shoppe");
				bundle.putString("bu_shoppe_id", bu_shoppe_id);
				// is_sell is always 0 here, and the list is titled with this page's shoppe name,
				// not with a value from the page.
				bundle.putInt("is_sell", 0);
				bundle.putString("bu_brand_name", mBuBean.params.shoppe_name);
				JumpCenter.jump2BrandGoodsListActivity(this, bundle);
			}else if ("002".equals(jsModel.getActionid())) {//和店员聊天
				IMBean bean = new IMBean();
				IMBean.Params params = bean.new Params();
				bean.setParams(params);
				
				String id = jsModel.getParams().getAsJsonObject().get("id").getAsString().toString();
				String name = jsModel.getParams().getAsJsonObject().get("name").getAsString().toString();
				String image = jsModel.getParams().getAsJsonObject().get("image").getAsString().toString();
				params.setId(id);
				params.setName(name);
				params.setUrl(image);
				
				// Only this branch returns false: a chat request with no id opens nothing.
				if(TextUtils.isEmpty(id)){
					return false;
				}
				
				
				if(TextUtils.isEmpty(name)){
					
					
					TextView titelView = getTitleView();
					if (titelView != null) {
						// getEditableText returns null unless the title's text is Editable; in
						// that case the fixed fallback name is used.
						Editable editable = titelView.getEditableText();
						
						if(editable != null){
							String titelStr = editable.toString();
							if(!TextUtils.isEmpty(titelStr)){
								name = titelStr;
							}else{
								name = "客服";
							}
						}else{
							name = "客服";
						}
					}else{
						name = "客服";
					}
				}
				// The analytics event is logged only when the global activity is set; the chat
				// still opens without it.
				if (Global.sGlobalActivity != null) {
					MobclickAgent.onEvent(Global.sGlobalActivity, "M_BUDETAIL_2_IM");
				} 
				JumpCenter.jump2Single2SingleChatActivity(this,
						-1, 
						id
						, name, bean.getParams().getUrl(),
						"toEmployer");
			}
		return true;
	}

	@Override
	public boolean onLoadUrl(String url) {
		return false;
	}

	@Override
	public void setWebTitle(String title) {
		// When a shoppe name is present, the title stays the brand-detail string set in initUI.
		if (TextUtils.isEmpty(mBuBean.params.shoppe_name)) {
			setTitle(title);
		} 
	}
}
