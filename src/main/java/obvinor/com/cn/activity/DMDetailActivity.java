/*
 * Shows one DM page in a WebView and lets the user like it, favourite it and share it. The DM id
 * and title come from the "dm_detail_param" intent extra. Server calls go out through
 * getDataFromServer with an API number, and results come back to onDataArrival with the same
 * number, where the like and favourite icons are updated or the share popup is filled. Any change
 * to the like state is remembered in mIs_update and returned to the caller as "is_need_update"
 * when the screen is left with the back key or the title's left button.
 */
package obvinor.com.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.html5.Html5Utils;
import obvinor.com.cn.html5.clazz.GoodsBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.DMCollectList;
import obvinor.com.cn.protocol.clazz.DmInfo;
import obvinor.com.cn.protocol.clazz.DmLaudOrCollect;
import obvinor.com.cn.protocol.clazz.DmStatus;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.PopupWindowForShare;

public class DMDetailActivity extends BaseActivity implements View.OnClickListener, Asimo.AsimoListener{
    private String XNAME  = "DMDetailActivity";
    private ImageView mbtnPraise = null;
    private TextView mbtnPraiseTV = null;
    private LinearLayout mbtnPraiseLL = null;
    private ImageView mbtnFavorite = null;
    private TextView mbtnFavoriteTV = null;
    private LinearLayout mbtnFavoriteLL = null;
    private WebView mWebView = null;
    IApiUI mApiUI;
    private ApiCounter mApiCounter;
    private String mDmID = "";
    String mDmTitle = "";
    /**
     * DM record passed in by the caller; when present, it supplies mDmID and mDmTitle, otherwise
     * both stay empty strings.
     */
    private DMCollectList.Data mDMData;
    /**
     * Share details from the 2020 response; while this is null, the share button requests them
     * first instead of sharing.
     */
    private DmInfo.Data mDminfo;
    /**
     * Set true after a like or unlike succeeds, or from the comment screen's result; sent back
     * under "is_need_update" so the caller knows whether to refresh.
     */
    private boolean mIs_update = false;
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        // The layout must be set before initUI looks up views, and initUI must run before initData
        // because initData configures mWebView and uses mDmID.
        setContentView(R.layout.dm_detail_activity);
        initUI();
        initData();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
        MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
    private void initUI() {
    	mDMData = (DMCollectList.Data)getIntent().getSerializableExtra("dm_detail_param");
    	
    	if (mDMData != null){
    		mDmID = mDMData.dm_id;
    		mDmTitle = mDMData.title;
    	}
    	
    	// A single space is used when there is no title, so the WebChromeClient can later put the
    	// page's own title there.
    	if (!TextUtils.isEmpty(mDmTitle)){
    		setTitle(mDmTitle);
    	}else{
    		setTitle(" ");
    	}
		setLeft(null);
		
		// The share icon has to be set on the right title button before setRight makes it active;
		// its clicks arrive in onRightClick.
		getRightButton().setBackgroundResource(R.drawable.btn_title_share);
		setRight(null);
    	mbtnPraise = (ImageView) findViewById(R.id.praise);
   	  	mbtnPraiseLL = (LinearLayout)findViewById(R.id.praise_ll);
   	  	mbtnPraiseTV = (TextView) findViewById(R.id.praise_tv);
   	  	mbtnFavorite = (ImageView) findViewById(R.id.btn_favorite);
   	  	mbtnFavoriteTV = (TextView) findViewById(R.id.btn_favorite_tv);
   	  	mbtnFavoriteLL = (LinearLayout)findViewById(R.id.btn_favorite_ll);
   	  	mWebView = (WebView)findViewById(R.id.dm_detail_webview);
   	  	
   	  	mbtnPraiseLL.setOnClickListener(this);
   	  	mbtnFavoriteLL.setOnClickListener(this);
	}
    
    @Override
	protected void onRightClick(View v) {
    	// The first tap fetches share info, and the 2020 branch of onDataArrival then calls
    	// share() itself, so one tap is enough in both cases.
    	if (mDminfo == null){
    		getDataFromServer(2020);
    	}else{
    		share();
    	}
	}
    
    private void initData(){
    	mApiUI  = new ApiView(this);
    	mApiCounter = new ApiCounter();
    	
    	WebSettings webSettings = mWebView.getSettings();
    	webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The app cache is capped at 5 MB (1024 * 1024 * 5 = 5,242,880 bytes) and stored in the
        // app's private "cache" directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        String appCacheDir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // When online the page loads normally; when offline a cached copy is used if one exists,
        // so a page seen before can still be shown.
        if(NetUtils.isNetworkAvailable(this)){
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
           mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } 
        mWebView.setWebViewClient(new CustomWebViewClient());
        mWebView.setWebChromeClient(new CustomerChrome());
        loadUrlUseGetMethod(mWebView ,"http://app.shop.example/v1/page/dm_detail", mDmID);
        // Asks for the current like and favourite status so both icons match the server; the 3027
        // branch of onDataArrival applies it.
        getDataFromServer(3027);
    }
    
    private void loadUrlUseGetMethod(WebView webview,String uri,String id){
		// The page address is built from mDmID and the stored user id, then made a full session
		// URL.
		String newurl = "http://app.shop.example/v1/page/dm_detail?dm_id=" +mDmID + "&user_id=" + Storage.getUserId(this);
		newurl = ProtocolUtils.getSessionedFullUrl(newurl);
		// Cookies are synced before loadUrl so the first request already carries the session.
		NetUtils.syncCookies(webview, newurl);
		webview.loadUrl(newurl);
		// Kept as the share link whenever the DM info has no page_url of its own.
		mWebpageUrl = newurl;
	}
    
    
    private class CustomWebViewClient extends WebViewClient{
        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String jsonString = null;
            boolean isDone = false;
            try{
                // The URL is turned into JSON before matching, and a parse failure only leaves
                // jsonString null.
                jsonString = Html5Utils.parseUrl(url);
            }catch(Exception e){
                e.printStackTrace();
            }
            if (url.contains("http://app.shop.example/v1/page/goods_info")) {
                GoodsBean gb = NetUtils.parseJson(GoodsBean.class, jsonString);
                // Only a goods-info link whose JSON has clientaction "1" and actionid "001" opens
                // the native goods detail screen, using bu_goods_id as the id and type as is_sell.
                if (gb != null && gb.clientaction.equals("1") && gb.actionid.equals("001")) {
                    GoodsList.Data data = (new GoodsList()).new Data();
                    data.id = gb.params.bu_goods_id;
                    data.is_sell = gb.params.type;
                    
                    Bundle bundle = new Bundle();
    				bundle.putSerializable("goods_detail_param", data);
    				JumpCenter.jump2GoodsDetailActivity(DMDetailActivity.this, false, bundle);
                    isDone = true;
                }
            }
           // Returning true stops the WebView from loading the link it just handled natively;
           // false lets every other link load in the page.
           return isDone;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Hides the loading view that onPageStarted showed, and blanks the page so a
            // half-loaded page is not left on screen.
            mApiUI.dismissApiView();
            view.stopLoading();
            view.clearView();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
        	super.onPageFinished(view, url);
        	mApiUI.dismissApiView();
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mApiUI.showApiView();
        }
    }
    
  /**
   * load the url'title
   */
        
    private class CustomerChrome extends WebChromeClient{
       @Override
       public void onReceivedTitle(WebView view, String title) {
           super.onReceivedTitle(view, title);
           // The page's title is used only when no title came with the intent.
           if (TextUtils.isEmpty(mDmTitle)){
        	   setTitle(title);
           }
       }
    }

    
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.praise_ll:
	    	// Like and favourite taps are toggles on the server; the reply's perate_status decides
	    	// which state the icon shows.
	    	getDataFromServer(3025);
	    	break;
	    case R.id.btn_favorite_ll:
	    	getDataFromServer(3026);
	    	break;
	    default:
	        break;
	    }
	}

	
	@Override
	protected boolean onLeftClick(View v) {
		Intent it = new Intent();
		// Tells the caller whether its list needs refreshing; the back key in onKeyDown returns
		// the same result.
		it.putExtra("is_need_update", mIs_update);
		setResult(RESULT_OK,it);
		finish();
		return true;
	}
		
	private void share(){
		if (mDminfo != null){
			String title = mDminfo.title;
			String description = mDminfo.description;
			String imageUrl = mDminfo.photo;
			String page_url = mDminfo.page_url;
			
			// Falls back to the loaded page address when the server gave no share link.
			if (TextUtils.isEmpty(page_url)){
				page_url = mWebpageUrl;
			}
			
			// The popup is created once and reused, with setInfo refreshing its content on each
			// share.
			if (mShareWindow == null){
				mShareWindow = new PopupWindowForShare(this);
			}
			
			mShareWindow.setInfo(title,description,imageUrl,page_url);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// Back first steps back through the WebView's history, and leaves the screen only when
			// there is nothing to go back to.
			if (mWebView.canGoBack()) {
				mWebView.goBack();
				return true;
			}
			
			Intent it = new Intent();
			it.putExtra("is_need_update", mIs_update);
			setResult(RESULT_OK,it);
			
			finish();
			
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Address last loaded in the WebView, used by share() as a fallback link.
	 */
	String mWebpageUrl;
	private PopupWindowForShare mShareWindow;
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 3025:
			DmLaudOrCollect lau = (DmLaudOrCollect) data;
	    	if(lau!=null){
	    		if (lau.status == 1){
		    		if (lau.data.perate_status == 1){
		    			mbtnPraise.setSelected(true);
		    			mbtnPraiseTV.setSelected(true);
		    			mIs_update = true;
		    		}
		    		else if(lau.data.perate_status==0){
		    			mbtnPraise.setSelected(false);
		    			mbtnPraiseTV.setSelected(false);
		    			mIs_update = true;
		    		}
		    		
		    	}
	    		
	    		// This toast is shown for any non-null like reply, whatever its status.
	    		Toast.makeText(this, lau.message, Toast.LENGTH_SHORT).show();
	    		// The static flag lets MyCollectionActivity know its DM list changed after a like
	    		// or favourite.
	    		MyCollectionActivity.mUpdateDm = true;
	    	}
			break;
		case 3026:
	    	DmLaudOrCollect collect = (DmLaudOrCollect) data;
	    	
	    	if (collect!= null){
	    		if (collect.status == 1){
	    			// Unlike the like reply, the favourite toast appears only when status is 1,
	    			// and mIs_update is left unchanged.
	    			Toast.makeText(this, collect.message, Toast.LENGTH_SHORT).show();
		    		if (collect.data.perate_status == 1){
		    			mbtnFavorite.setSelected(true);
		    			mbtnFavoriteTV.setSelected(true);
		    		}
		    		else if(collect.data.perate_status==0){
		    			mbtnFavorite.setSelected(false);
		    			mbtnFavoriteTV.setSelected(false);
		    		}
		    		
		    	}
	    		MyCollectionActivity.mUpdateDm = true;
	    	}
	    	break;
		case 2020:
			DmInfo dmInfo = (DmInfo) data;
			
			if (dmInfo != null){
				List<DmInfo.Data> datas = dmInfo.data;
				
				if (datas != null){
					// Each non-null entry replaces mDminfo and refreshes the popup, so the last
					// non-null entry is the one that stays.
					for (DmInfo.Data data2 : datas) {
						if (data2 != null){
							mDminfo = data2;
							share();
						}
					}
				}
				
			}
			
			break;
		case 3027:
			DmStatus status = (DmStatus) data;
			
			if (status != null && status.status == 1){
				
				// Any value other than 1 clears the icon, so a missing state shows as "not set".
				if (status.data.collect_status == 1){
					mbtnFavorite.setSelected(true);
	    			mbtnFavoriteTV.setSelected(true);
				}else{
					mbtnFavorite.setSelected(false);
	    			mbtnFavoriteTV.setSelected(false);
				}
				
				if (status.data.laud_status == 1){
					mbtnPraise.setSelected(true);
	    			mbtnPraiseTV.setSelected(true);
				}else{
					mbtnPraise.setSelected(false);
	    			mbtnPraiseTV.setSelected(false);
				}
				
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDataFailed(Object data, int apiNo, int type) {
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
	/** 
	* 功    能 ： 从服务器得到数据
	* 参    数 ： 选择使用哪个API实现请求
	* 返 回 值 ： void
	*/
	private void getDataFromServer(int apiNo){
		// Every request sends the DM id, keyed "dm_id" except in 7002, where it is sent as
		// "active_id". mApiCounter and this activity are passed along so replies reach
		// onDataArrival or onDataFailed.
		switch (apiNo) {
		case 3025:
			HashMap<String, String> pa = new HashMap<String, String>();
			pa.put("dm_id", mDmID);
			Asimo.v1_dm_laud(pa, mApiCounter, this);
			break;
		case 3026:
			HashMap<String, String> pa1 = new HashMap<String, String>();
			pa1.put("dm_id", mDmID);
			Asimo.v1_dm_collect(pa1, mApiCounter, this);
			break;
			
		case 2020:
			HashMap<String, String> params = new HashMap<String, String>(); 
			params.put("dm_id", mDmID);
			Asimo.v1_employee_dm_info(params, mApiCounter, this);
			break;
		case 3027:
			HashMap<String, String> pm = new HashMap<String, String>();
			pm.put("dm_id", mDmID);
			Asimo.v1_dm_status(pm, mApiCounter, this);
			break;
		case 7002:
			HashMap<String, String> pd = new HashMap<String, String>();
			pd.put("active_id", mDmID);
			Asimo.applay(pd, mApiCounter, this);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent it) {
		super.onActivityResult(requestCode, resultCode, it);
		// Only a result code of 1 for request 200 is handled; it copies "is_dm_comment" into
		// mIs_update.
		if (resultCode == 1)
		{
			switch (requestCode) {
			case 200:
				mIs_update = it.getBooleanExtra("is_dm_comment", false);
 				break;

			default:
				break;
			}
		}
	}
}
