/*
 * Hosts the app's five tab pages in a pager and also drives device location. onCreate builds the
 * fragments and bottom icons, routes icon clicks to page changes and page changes to icon
 * highlighting, and may send a Wi-Fi authentication request. Location starts on the first window
 * focus. GPS is tried first, with a timer whose task reports back through MainActivityHandler to
 * fall back to network location or a dialog. The settings-dialog listeners set needRelocate so
 * that onRestart retries. Each fix is saved to AppPrefs, passed to the refresh listener, and ends
 * the update request.
 */
package obvinor.com.cn.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.activity.assortment.AssortmentFragment;
import obvinor.com.cn.activity.base.BaseFragmentActivity;
import obvinor.com.cn.activity.home.HomeFragment;
import obvinor.com.cn.activity.mine.MineFragment;
import obvinor.com.cn.activity.store.StoreFragment;
import obvinor.com.cn.adapter.TabhostFragmentPagerAdapter;
import obvinor.com.cn.app.AppGlobals;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.dialog.IndexListener;
import obvinor.com.cn.imnew.UnreadListener;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.view.MessageFragment;
import obvinor.com.cn.view.RainbowViewPager;
import obvinor.com.cn.common.HashUtil;
import obvinor.com.cn.common.ResponseHandler;
import obvinor.com.cn.common.WifiNetInfo;

/**
 * 主页面---里面包含首页，分类，门店，聊天，我的5个页面
 *
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener, AMapLocationListener, IndexListener, UnreadListener {
	public static RequestManager dataHolder = new RequestManager();
	/**
	 * Created by the first MainActivity's onCreate and then kept for the process, even across
	 * later instances.
	 */
	public static DialogControl appSession = null;
	/** 各标签页用 Asimo 请求时共用的计数器和加载框；加载框随每次创建的 MainActivity 更新 */
	public static ApiCounter sApiCounter = new ApiCounter();
	public static IApiUI sApiUI = null;

	/**
	 * Non-null only while an update request is live; both location callbacks and onDestroy remove
	 * its updates, destroy it and null it.
	 */
	private LocationManagerProxy locationProxy = null;
	/**
	 * Assigned only on the first window focus; startLocation and startNetworkLocation dereference
	 * it, so neither may run before that.
	 */
	private LocationManager locationManager = null;
	
	private AssortmentFragment assortmentFragment;

	/**
	 * Set by a page through setStoreSelectListener; onActivityResult calls it without a null
	 * check, so it must be set before a store pick returns.
	 */
	StoreSelectListener storeSelectListener;
	/**
	 * May stay null; both location callbacks check it before calling refresh.
	 */
	Refreshable refreshListener;

	private RainbowViewPager viewPager; // ViewPager与ImageView搭配实现滑动效果
	ArrayList<Fragment> fragments;
	ImageView homeTabIcon; // 主页面
	ImageView storeTabIcon; // 门店
	ImageView mineTabIcon; // 会员
	ImageView assortmentTabIcon; // 分类
	RelativeLayout chatTabLayout; // 聊天
	private ImageView badgeView;

	/**
	 * Pager position shown last; onPageSelected reads it to hide the old fragment before
	 * overwriting it.
	 */
	int currentTab = 0;				//记录当前tab页，用于判断当前显示的是哪个fragment
	
	/**
	 * Pager positions, initialised with constants, which is what lets them act as switch case
	 * labels below. Per onCreate, position 1 (storeTabIndex) holds AssortmentFragment and position
	 * 2 (assortmentTabIndex) holds StoreFragment.
	 */
	private final int homeTabIndex = 0;			//首页
	private final int assortmentTabIndex = 2;
	private final int storeTabIndex = 1;
	private final int mineTabIndex = 4;			//我的
	private final int chatTabIndex = 3;			//在线客服

	private final int tabCount = 5;

	/**
	 * Empty until a location request is made, then "GPS" or "AGPS"; onRestart runs the full
	 * startLocation only while it is empty.
	 */
	public String locationSource = "";
	/**
	 * Set from the extras in onNewIntent; only the value "shopping_fragment" causes a page switch,
	 * and buId and fromCapture are only stored.
	 */
	private String pendingTabKey = null;
	private String buId = "1";
	private Boolean fromCapture = false;

	private Timer gpsTimer = null;
	/**
	 * Set only by the AMapLocation callback; the timeout task sends no message once it is true.
	 */
	boolean located = false;
	/**
	 * Raised by the settings-dialog listeners before leaving for system settings, and cleared by
	 * onRestart after it retries.
	 */
	boolean needRelocate = false;
	/**
	 * Makes the provider check in onWindowFocusChanged run once per instance.
	 */
	private boolean firstFocus = true;
	/**
	 * Built during construction on the main thread, so messages posted from the Timer thread are
	 * handled on the UI looper.
	 */
	Handler handler = new MainActivityHandler(this);

	/**
	 * 依据定位方式进行定位
	 */
	private void startLocation() {
		// GPS wins when both providers are on. A network-only device skips the timer because there
		// is nothing to fall back to. With neither on, nothing is requested and locationSource
		// stays empty.
		boolean isGPSon = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetCon = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (isGPSon) { // 如果GPS模块可用
			locationProxy = LocationManagerProxy.getInstance(this);
			locationProxy.setGpsEnable(true);
			// Asks for updates at most every 5000 ms or every 10 m of movement; the first fix ends
			// the request in onLocationChanged.
			locationProxy.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 5000, 10, this);

			locationSource = "GPS";

			// GPS定位超时后改用网络定位或提示用户
			gpsTimer = new Timer();
			// Network availability is captured now, so the task's choice between fallback and
			// dialog reflects the state when the request was made.
			GpsTimeoutTask task = new GpsTimeoutTask(this, isNetCon);

			// One-shot: runs once, 5000 ms after scheduling.
			gpsTimer.schedule(task, 5000);
		} else if (isNetCon) { // 如果GSM模块可用
			locationProxy = LocationManagerProxy.getInstance(this);
			locationProxy.setGpsEnable(true);
			locationProxy.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 5000, 10, this);

			locationSource = "AGPS";
		}
	}

	final void startNetworkLocation() {
		// Called by the handler after a GPS timeout and by onRestart; does nothing when the
		// network provider is off at call time.
		boolean isNetCon = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (isNetCon) { // 如果GSM模块可用
			locationProxy = null;
			locationProxy = LocationManagerProxy.getInstance(this);
			locationProxy.setGpsEnable(true);
			locationProxy.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 5000, 10, this);

			locationSource = "AGPS";
		}
	}

	/**
	 * index picks the highlighted drawable: 0 moment, 1 store, 2 category, 3 chat, 4 mine; any
	 * other value leaves the background as it is. It is a drawable choice, not a pager position.
	 */
	static void setTabIcon(ImageView tabIcon, final int index) {
		switch (index) {
		case 0: // 首页
			tabIcon.setBackgroundResource(R.drawable.nav_moment_sel);
			break;
		case 1:
			tabIcon.setBackgroundResource(R.drawable.nav_store_sel);
			break;
		case 2:
			tabIcon.setBackgroundResource(R.drawable.nav_cate_sel);
			break;
		case 3: // 在线客服
			tabIcon.setBackgroundResource(R.drawable.nav_kefu_sel);
			break;
		case 4: // 我的
			tabIcon.setBackgroundResource(R.drawable.nav_mine_sel);
			break;
		default:
			break;
		}
	}

	/*
	 * 结束进程
	 */
	@Override
	public final void onIndexChanged(int index) {
		// Ends the whole process, whatever index is reported.
		Process.killProcess(Process.myPid());
	}

	@Override
	public final void onUnreadChanged(String unreadStr) {
		ImageView iv = (ImageView) this.findViewById(R.id.iv_unread_indicator);
		// Null or empty text hides the badge; any other text, such as "3", shows it.
		if (!TextUtils.isEmpty(unreadStr)) {
			iv.setVisibility(View.VISIBLE);
		} else {
			iv.setVisibility(View.GONE);
		}
	}

	public final void setStoreSelectListener(StoreSelectListener listener) {
		storeSelectListener = listener;
	}

	public final void setRefreshListener(Refreshable listener) {
		refreshListener = listener;
	}

	// 用来读取其他页面跳转到主页的时候带回来的返回值,目前包括选择门店、重新登录和位置设置等返回码
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Branches on resultCode first, then on requestCode. Result 0 with request 10 closes the
		// location dialog on return from settings. Result 1 with request 1 moves to page 2 and
		// passes the chosen store on. Result 1 with request 400 opens login and finishes this
		// screen. Other pairs are ignored.
		switch (resultCode) {
		case 0:
			switch (requestCode) {
			case 10:
				dismissDialog(10);
				break;
			default:
				break;
			}
			break;
		case 1:
			switch (requestCode) {
			case 1:
				viewPager.setCurrentItem(2);
				// data must be non-null here; a missing extra comes back as null and is passed on
				// as it is.
				String storeId = data.getStringExtra("storeid");
				String storeName = data.getStringExtra("storename");

				storeSelectListener.onStoreSelected(storeId, storeName);
				break;
			case 400:
				Navigator.openLogin(this);
				finish();
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/*
	 * 底部tab切换
	 */
	public class TabhostOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final MainActivity activity;

		public TabhostOnPageChangeListener(MainActivity mainActivity) {
			activity = mainActivity;
		}
		
		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int position,
				float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			// On a move to a new page, all five icons drop to their normal drawable, then the icon
			// for the new page is highlighted. Position 1 lights the assortment icon with the
			// category drawable and position 2 lights the store icon, matching the clicks in
			// onClick.
			case homeTabIndex:
				if (activity.currentTab != homeTabIndex) {
					activity.homeTabIcon
							.setBackgroundResource(R.drawable.nav_moment_nor);
					activity.storeTabIcon
							.setBackgroundResource(R.drawable.nav_store_nor);
					activity.mineTabIcon
							.setBackgroundResource(R.drawable.nav_mine_nor);
					activity.chatTabLayout
							.setBackgroundResource(R.drawable.nav_kefu_nor);
					activity.assortmentTabIcon.setBackgroundResource(R.drawable.nav_cate_nor);
				}

				setTabIcon(activity.homeTabIcon, homeTabIndex);
				break;
			case storeTabIndex:
				if (activity.currentTab != storeTabIndex) {
					activity.homeTabIcon
							.setBackgroundResource(R.drawable.nav_moment_nor);
					activity.storeTabIcon
							.setBackgroundResource(R.drawable.nav_store_nor);
					activity.mineTabIcon
							.setBackgroundResource(R.drawable.nav_mine_nor);
					activity.chatTabLayout
							.setBackgroundResource(R.drawable.nav_kefu_nor);
					activity.assortmentTabIcon.setBackgroundResource(R.drawable.nav_cate_nor);
				}

				setTabIcon(activity.assortmentTabIcon, assortmentTabIndex);
				break;
			case assortmentTabIndex:
				if (activity.currentTab != assortmentTabIndex) {
					activity.homeTabIcon
							.setBackgroundResource(R.drawable.nav_moment_nor);
					activity.storeTabIcon
							.setBackgroundResource(R.drawable.nav_store_nor);
					activity.mineTabIcon
							.setBackgroundResource(R.drawable.nav_mine_nor);
					activity.chatTabLayout
							.setBackgroundResource(R.drawable.nav_kefu_nor);
					activity.assortmentTabIcon.setBackgroundResource(R.drawable.nav_cate_nor);
				}

				setTabIcon(activity.storeTabIcon, storeTabIndex);
				break;
			case chatTabIndex: // 在线客服
				if (activity.currentTab != chatTabIndex) {
					activity.homeTabIcon
							.setBackgroundResource(R.drawable.nav_moment_nor);
					activity.storeTabIcon
							.setBackgroundResource(R.drawable.nav_store_nor);
					activity.mineTabIcon
							.setBackgroundResource(R.drawable.nav_mine_nor);
					activity.chatTabLayout
							.setBackgroundResource(R.drawable.nav_kefu_nor);
					activity.assortmentTabIcon.setBackgroundResource(R.drawable.nav_cate_nor);
				}

				// The chat tab is a layout, so its background is set directly rather than through
				// setTabIcon.
				activity.chatTabLayout.setBackgroundResource(R.drawable.nav_kefu_sel);
				break;
			case mineTabIndex:
				if (activity.currentTab != mineTabIndex) {
					activity.homeTabIcon
							.setBackgroundResource(R.drawable.nav_moment_nor);
					activity.storeTabIcon
							.setBackgroundResource(R.drawable.nav_store_nor);
					activity.mineTabIcon
							.setBackgroundResource(R.drawable.nav_mine_nor);
					activity.chatTabLayout
							.setBackgroundResource(R.drawable.nav_kefu_nor);
					activity.assortmentTabIcon.setBackgroundResource(R.drawable.nav_cate_nor);
				}

				setTabIcon(activity.mineTabIcon, mineTabIndex);
				break;
			default:
				break;
			}

			// Reselecting the current page sends no hide or show. currentTab still holds the old
			// page here, so a move from 0 to 3 hides HomeFragment and shows MessageFragment before
			// currentTab becomes 3.
			if (activity.currentTab != position) {
				activity.fragments.get(activity.currentTab)
						.onHiddenChanged(true);
				activity.fragments.get(position).onHiddenChanged(false);
			}

			activity.currentTab = position;
		}
	}
	
	/*
	 * 点击底部tab切换页面
	 * 
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		// Each icon jumps straight to its page without animation, and onPageSelected then updates
		// the icons; the assortment icon opens page 1 and the store icon page 2.
		switch (view.getId()) {
		case R.id.goTop_tabBtm:
			viewPager.setCurrentItem(homeTabIndex, false);
			break;
		case R.id.assortment:
			viewPager.setCurrentItem(storeTabIndex, false);
			break;
		case R.id.store_tabBtm:
			viewPager.setCurrentItem(assortmentTabIndex, false);
			break;
		case R.id.tabBtm_layoutChat:
			viewPager.setCurrentItem(chatTabIndex, false);
			break;
		case R.id.mine_tabBtm:
			viewPager.setCurrentItem(mineTabIndex, false);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The statics are set before any page is created, so pages can use them once attached.
		if (appSession == null)
			appSession = new DialogHelper(this);
		sApiUI = new ApiView(this);

		setContentView(R.layout.main);

		homeTabIcon = (ImageView) findViewById(R.id.goTop_tabBtm);
		assortmentTabIcon = (ImageView) findViewById(R.id.assortment);
		storeTabIcon = (ImageView) findViewById(R.id.store_tabBtm);
		mineTabIcon = (ImageView) findViewById(R.id.mine_tabBtm);
		chatTabLayout = (RelativeLayout) findViewById(R.id.tabBtm_layoutChat);
		badgeView = (ImageView) findViewById(R.id.iv_unread_indicator);

		homeTabIcon.setOnClickListener(this);
		assortmentTabIcon.setOnClickListener(this);
		storeTabIcon.setOnClickListener(this);
		mineTabIcon.setOnClickListener(this);
		chatTabLayout.setOnClickListener(this);

		// 获取ViewPager控件
		viewPager = (RainbowViewPager) findViewById(R.id.webview_viewPager);
		// 创建需要加载的页面组件
		fragments = new ArrayList<Fragment>();
		// The loop index equals the list position, so fragments.get(position) in onPageSelected
		// returns the page shown; the assortment page is also kept in its own field.
		for (int i = 0; i < tabCount; i++) {
			switch (i) {
			case homeTabIndex:
				fragments.add(new HomeFragment());
				break;
			case chatTabIndex:
				fragments.add(new MessageFragment());
				break;
			case storeTabIndex:
				assortmentFragment = new AssortmentFragment();
				fragments.add(assortmentFragment);
				break;
			case assortmentTabIndex:
				fragments.add(new StoreFragment());
				break;
			case mineTabIndex:
				fragments.add(new MineFragment());
				break;
			default:
				break;
			}
		}
		viewPager.setAdapter(new TabhostFragmentPagerAdapter(
				getSupportFragmentManager(), fragments));// 添加页面Adapter
		viewPager.setOnPageChangeListener(new TabhostOnPageChangeListener(this)); // 监听ViewPager页面改变
		viewPager.setCurrentItem(homeTabIndex, false); // 默认设置进入后显示第一页
		// 5 is more than the four other pages, so under the usual ViewPager retention every page
		// stays created and keeps its state.
		viewPager.setOffscreenPageLimit(5);  //设置要缓存的页面
		viewPager.requestDisallowInterceptTouchEvent(false);
		setTabIcon(homeTabIcon, homeTabIndex);
		
		// Delivers unread changes to onUnreadChanged; matched by unregister in onDestroy.
		SzRaidBowApplication.getInstance().getImManager().register(this);

		// 连接的是Rainbow_Free_WIFI时，请求wifi认证
		ResponseHandler responseHandler = new ResponseHandler();
		responseHandler.context = this;
		responseHandler.helper = new RequestManager();
		responseHandler.loader = new DialogHelper(responseHandler.context);
		responseHandler.wifiNetInfo = new WifiNetInfo(this);
		// A null or empty SSID stops the check before trim() is called on it.
		if (!TextUtils.isEmpty(responseHandler.wifiNetInfo.getSsid())
				&& responseHandler.wifiNetInfo.getSsid().trim().contains("Rainbow_Free_WIFI".trim())) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("phone", AppPrefs.getMobile(responseHandler.context));
			params.put("appip", ResponseHandler.getIpAddress(responseHandler.context));
			if (HashUtil.instance == null) {
				HashUtil.instance = new HashUtil();
			}
			HashUtil hashUtil = HashUtil.instance;
			params.put("pcode", HashUtil.hash(AppPrefs.getMobile(responseHandler.context)
					+ ResponseHandler.getIpAddress(responseHandler.context), "MD5", "UTF-8"));
			ApiRequest.openWifiNet(params, responseHandler.helper, responseHandler);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		AlertDialog.Builder builder;
		AlertDialog dialog;

		// Dialogs shown with showDialog are created once per id and then reused, so dialog 11
		// keeps the args from its first showing. Id 10 asks the user to turn location on, 11
		// offers an update and 20 reports a GPS failure; any other id goes to super without args.
		switch (id) {
		case 10:
			// 位置服务未打开
			builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.gps_setting_title)
					.setMessage(R.string.gps_setting_message).setCancelable(false);

			builder.setPositiveButton(R.string.alert_dlg_ok, new GpsSettingsClickListener(this)).setNegativeButton(
							R.string.alert_dlg_cancel,
							new DialogCancelListener(this));
			dialog = builder.create();
			return dialog;
		// 更新版本号提示
		case 11:
			builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setTitle(R.string.update_dialog_tip);
			// args must be non-null and carry both version strings to fill the message format;
			// OpenUrlClickListener reads the url from the same bundle.
			builder.setMessage(getString(R.string.update_dialog_message,
					args.getString(MineFragment.NEW_VERSION_KEY),
					args.getString(MineFragment.OLD_VERSION_KEY)));
			builder.setPositiveButton(R.string.update_btn_update,
					new OpenUrlClickListener(this, args));
			builder.setNegativeButton(R.string.update_btn_cancel, new EmptyClickListener(this));
			dialog = builder.create();
			dialog.setCancelable(false);
			return dialog;
		case 20:
			// GPS定位失败
			builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.gps_setting_retry_title)
					.setMessage(R.string.gps_setting_retry_message).setCancelable(false);
			builder.setPositiveButton(R.string.alert_dlg_ok,
					new GpsSettingsRetryClickListener(this))
					.setNegativeButton(R.string.alert_dlg_cancel,
							new DialogCancelListenerRetry(this));
			dialog = builder.create();
			return dialog;
		default:
			break;
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops IM callbacks and any live location request, so neither reaches a destroyed
		// activity.
		SzRaidBowApplication.getInstance().getImManager().unregister(this);
		if (locationProxy != null) {
			locationProxy.removeUpdates(this);
			locationProxy.destory();
		}
		locationProxy = null;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stores the fix as strings, calls refresh, then ends the request, so one fix is taken per
		// request. It does not set located, so a pending GPS timeout still sends its message.
		if (location != null) {
			String curAddressLatitude = location.getLatitude() + "";
			String curAddressLongitude = location.getLongitude() + "";

			String buf = "\u7f51\u7edc\u5b9a\u4f4d\u6210\u529f:(" + curAddressLongitude + ","
					+ curAddressLatitude + ")";
			AppPrefs.saveLatitude(curAddressLatitude, this);
			AppPrefs.saveLongitude(curAddressLongitude, this);

			if (refreshListener != null) {
				refreshListener.refresh();
			}

			if (locationProxy != null) {
				locationProxy.removeUpdates(this);
				locationProxy.destory();
			}
			locationProxy = null;
		}
	}

	@Override
	public void onLocationChanged(final AMapLocation location) {
		if (location != null) {
			// Set first, so a GpsTimeoutTask that runs after this point sends no message.
			located = true;

			String curAddressLatitude = location.getLatitude() + "";
			String curAddressLongitude = location.getLongitude() + "";

			String buf = "GPS\u5b9a\u4f4d\u6210\u529f:(" + curAddressLongitude + ","
					+ curAddressLatitude + ")";
			AppPrefs.saveLatitude(curAddressLatitude, this);
			AppPrefs.saveLongitude(curAddressLongitude, this);

			if (refreshListener != null) {
				refreshListener.refresh();
			}

			if (locationProxy != null) {
				locationProxy.removeUpdates(this);
				locationProxy.destory();
			}
			locationProxy = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 如果要立即处理新传递进来的Intent参数，则必须重写onNewIntent(Intent intent)方法内部调用setIntent(intent)方法.
		// 否则，接下的是getIntent()方法，获取的还是之前的intent.
		setIntent(intent);
		// Each extra replaces the old value, so a missing extra sets it to null; an empty or other
		// tab key leaves the page alone, while "shopping_fragment" moves to page 0.
		pendingTabKey = getIntent().getStringExtra("tabhost_which_index");
		buId = getIntent().getStringExtra("bu_id");
		fromCapture = getIntent().getBooleanExtra("isFrom_captureActivity",
				false);
		if (!TextUtils.isEmpty(pendingTabKey) && pendingTabKey.equals("shopping_fragment")) {
			viewPager.setCurrentItem(0);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		System.out.println("onProviderDisabled");
	}

	@Override
	public void onProviderEnabled(String provider) {
		System.out.println("onProviderEnabled");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// needRelocate is true only after the user went to settings from one of the location
		// dialogs, so this retries once on return.
		if (needRelocate) {
			// Example: with both providers off at start, the source is "" and the full
			// startLocation runs; after a GPS attempt, the source is "GPS" and only network
			// location is tried.
			if ("".equals(locationSource)) {
				startLocation();
			} else {
				startNetworkLocation();
			}

			needRelocate = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Records this screen as the current activity in the app-wide globals each time it comes
		// to the front.
		AppGlobals.currentActivity = this;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		System.out.println("onStatusChanged");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Waits for the first focus, so the dialog or location request starts once the window is
		// shown; later focus changes do nothing.
		if (hasFocus && this.firstFocus) {
			this.firstFocus = false;

			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			boolean isGPSon = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetCon = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			// With neither provider on, dialog 10 asks the user to turn location on; otherwise
			// startLocation picks GPS or network.
			if (!isGPSon && !isNetCon) {
				showDialog(10); // 提示请打开GPS
			} else {
				startLocation();
			}
		}
	}

}
