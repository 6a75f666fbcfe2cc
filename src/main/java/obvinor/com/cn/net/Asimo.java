/*
 * Gives the app one static entry point for its server requests and for loading images into views.
 * Most public request methods pair a fixed int number with an endpoint path and a reply class.
 * Each returns at once if a task carrying that number is still in sTaskPool; otherwise it builds
 * an AsyncStringTask and starts it, so results reach the caller only through the AsimoListener it
 * passed in. The pool is handed to every such task, and isTaskRunning and the ignoreTask methods
 * scan it by number. Image display uses Universal Image Loader, configured on the first
 * bindView2Url call. Image upload goes straight to NetUtils and never touches the pool.
 */
package obvinor.com.cn.net;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.mylog.Log;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.AddressAdd;
import obvinor.com.cn.protocol.clazz.AddressList;
import obvinor.com.cn.protocol.clazz.AdviceComplaintsList;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.BuBrandList;
import obvinor.com.cn.protocol.clazz.BuDmList;
import obvinor.com.cn.protocol.clazz.BuInfo;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.BuNearest;
import obvinor.com.cn.protocol.clazz.BuShoppe;
import obvinor.com.cn.protocol.clazz.CardBind;
import obvinor.com.cn.protocol.clazz.CardOpen;
import obvinor.com.cn.protocol.clazz.Category;
import obvinor.com.cn.protocol.clazz.CommentList;
import obvinor.com.cn.protocol.clazz.ConfirmBuy;
import obvinor.com.cn.protocol.clazz.DMCollectList;
import obvinor.com.cn.protocol.clazz.DmInfo;
import obvinor.com.cn.protocol.clazz.DmLaudOrCollect;
import obvinor.com.cn.protocol.clazz.DmStatus;
import obvinor.com.cn.protocol.clazz.FloorList;
import obvinor.com.cn.protocol.clazz.FriendAdd;
import obvinor.com.cn.protocol.clazz.FriendAddressbooklist;
import obvinor.com.cn.protocol.clazz.FriendCslist;
import obvinor.com.cn.protocol.clazz.FriendDelete;
import obvinor.com.cn.protocol.clazz.FriendList;
import obvinor.com.cn.protocol.clazz.FriendSearch;
import obvinor.com.cn.protocol.clazz.Getid;
import obvinor.com.cn.protocol.clazz.GoodsCollectList;
import obvinor.com.cn.protocol.clazz.GoodsInfo;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.protocol.clazz.GoodsStatus;
import obvinor.com.cn.protocol.clazz.Groom;
import obvinor.com.cn.protocol.clazz.InvoiceList;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.protocol.clazz.MessageGetCaptcha;
import obvinor.com.cn.protocol.clazz.OrderCancel;
import obvinor.com.cn.protocol.clazz.OrderInfo;
import obvinor.com.cn.protocol.clazz.OrderList;
import obvinor.com.cn.protocol.clazz.OrderPay;
import obvinor.com.cn.protocol.clazz.Shake;
import obvinor.com.cn.protocol.clazz.ShakeCertain;
import obvinor.com.cn.protocol.clazz.ShakeList;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;
import obvinor.com.cn.protocol.clazz.SignInfo;
import obvinor.com.cn.protocol.clazz.SubscribeMySubscribes;
import obvinor.com.cn.protocol.clazz.SubscribeStatus;
import obvinor.com.cn.protocol.clazz.TagList;
import obvinor.com.cn.protocol.clazz.UserImStatus;
import obvinor.com.cn.protocol.clazz.UserPasswordUpdate;
import obvinor.com.cn.protocol.clazz.UserPlatformBinding;
import obvinor.com.cn.protocol.clazz.UserProfile;
import obvinor.com.cn.protocol.clazz.UserRegister;
import obvinor.com.cn.protocol.clazz.Version;
import obvinor.com.cn.protocol.clazz.VipCardList;
import obvinor.com.cn.wifi.WifiValidateResult;
import obvinor.com.cn.util.DialogUtils;

/**
 * All members are static, so every screen that starts a request shares the one task pool and the
 * one image loader held in the static fields below.
 */
public class Asimo {
	/**
	 * Log tag; in this class it is used only when v1_upload_image logs its packed parameters.
	 */
	private static final String XNAME = "Asimo";
	/**
	 * Each AsyncStringTask is handed this set when it is constructed, and this class only reads
	 * it, by array snapshot or iteration. A task is therefore visible to isTaskRunning only while
	 * the task side keeps it in the set. CopyOnWriteArraySet lets those reads run while other
	 * threads add or remove tasks, at the cost of copying the backing array on every change.
	 */
	private static CopyOnWriteArraySet<ITask> sTaskPool = new CopyOnWriteArraySet<ITask>();
	/**
	 * Stays null until initCache runs; bindView2Url tests it to decide whether the library still
	 * needs its configuration.
	 */
	protected static ImageLoader imageLoader = null;

	/**
	 * Builds the loader configuration. Images kept in memory and in the disc cache are capped at
	 * 480 by 800. The disc cache holds at most 100 files and 50 * 1024 * 1024 = 52,428,800 bytes.
	 * The memory cache is an LRU of 2 * 1024 * 1024 = 2,097,152 bytes.
	 */
	private static void initCache() {
		// The disc cache re-encodes images as PNG; the quality value 75 is passed, but Android's
		// PNG compression is lossless and ignores quality.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(SzRaidBowApplication.getInstance())
				.memoryCacheExtraOptions(480, 800)
				.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.PNG, 75, null).discCacheSize(50 * 1024 * 1024)
				.discCacheFileCount(100).memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).build();
		// The library must be initialised before it displays anything. imageLoader is assigned
		// only after init, so the null check in bindView2Url keeps sending callers here until the
		// configuration is in place.
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * 任务是否已经在执行
	 */
	public static boolean isTaskRunning(int apiNo) {
		// False also covers an empty pool: a number that was never started, or whose task has
		// already left the set, reads as not running.
		boolean result = false;
		// toArray takes a snapshot, so tasks that finish or start during the scan cannot disturb
		// the loop; a task added after the snapshot is simply not seen.
		ITask itask[] = sTaskPool.toArray(new ITask[0]);
		if (itask == null || itask.length <= 0) {
			return result;
		}
		// Linear scan that stops at the first task with a matching number, so two pooled tasks
		// with the same number still give a single true.
		for (int i = 0; i < itask.length; i++) {
			ITask iii = itask[i];
			if (iii.getTaskNo() == apiNo) {
				return true;
			}
		}
		return result;
	}

	/**
	 * 通知网络任务无须关注此编号的结果
	 * @param apiNo
	 */
	public static void ignoreTask(int apiNo) {
		// Works on a snapshot like isTaskRunning, so a task started with this number after the
		// snapshot is not dropped.
		ITask itask[] = sTaskPool.toArray(new ITask[0]);
		if (itask == null || itask.length <= 0) {
			return;
		}
		// Unlike isTaskRunning, this loop does not stop at the first match: dropTask is called on
		// every task carrying apiNo. What dropping does to the network request and to the listener
		// is decided by the ITask implementation.
		for (int i = 0; i < itask.length; i++) {
			ITask iii = itask[i];
			if (iii.getTaskNo() == apiNo) {
				iii.dropTask();
			}
		}
	}

	/**
	 * 同时放弃对多个任务的关注
	 * @param apis
	 */
	public static void ignoreTask(int[] apis) {
		// A null array throws NullPointerException here and an empty one does nothing. The numbers
		// are handled in array order, and each takes its own pool snapshot.
		for (int i = 0; i < apis.length; i++) {
			ignoreTask(apis[i]);
		}
	}

	/**
	 * 所有正在运行任务均需要忽略
	 */
	public static void ignoreAllRunningTasks() {
		// The lock only excludes other code that synchronizes on sTaskPool. The
		// CopyOnWriteArraySet iterator already walks a snapshot, so it never throws
		// ConcurrentModificationException and misses tasks added during the loop.
		synchronized (sTaskPool) {
			for (ITask task : sTaskPool) {
				// Each task is dropped through its number, which reaches every task sharing that
				// number. With two pooled tasks both numbered 2013, the loop visits both, each
				// visit drops both, and dropTask runs twice on each task.
				ignoreTask(task.getTaskNo());
			}
		}
	}

	/**
	 * Shows the image at url in v. The resource res is the placeholder while loading, when url is
	 * null or empty, and when loading fails. The library is configured lazily on the first call,
	 * and later calls reuse imageLoader.
	 */
	public static void bindView2Url(ImageView v, String url, int res) {
		if (imageLoader == null)
			initCache();
		// 自定义图片加载属性
		DisplayImageOptions options = new
				DisplayImageOptions.Builder().showImageOnLoading(res)
				.showImageForEmptyUri(res).showImageOnFail(res).cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.build();
		// A fresh options object is built on every call. displayImage returns at once and loads in
		// the background. With memory and disc caching on, a repeated url can be served without
		// the network. considerExifParams makes the library apply the image's EXIF orientation
		// when decoding.
		imageLoader.displayImage(url, v, options);
	}

	/**
	 * Callback contract passed unchanged to AsyncStringTask and NetUtils, which decide when, and
	 * on which thread, each method is called. onDataFailed carries one more int, nvret, beside the
	 * two values that onDataArrival receives.
	 */
	public static interface AsimoListener {
		public abstract void onDataArrival(Object urlStr, int curNum);
		public abstract void onDataFailed(Object urlStr, int curNum, int nvret);
		public abstract void onNetShow();
		public abstract void onNetDismiss();
	}

	/********************************WIFI连网******************************************************/
	public static void wifiValidate(HashMap params, ApiCounter counter, AsimoListener listener) {
		final int apiNo = 7003;
		// Unlike every other call, the full URL is built on the Wi-Fi gateway's address
		// (ProtocolConstants.WIFI_SERVER) and does not go through ProtocolUtils.getFullAddress, so
		// it ignores the server address chosen there.
		String apiFullName = ProtocolConstants.WIFI_SERVER + ProtocolConstants.API_V1_WIFI_VALIDATE;
		// The duplicate check runs after the address is built. A second call made while 7003 is
		// still pooled returns without creating a task, so its listener gets no callback at all.
		if (isTaskRunning(apiNo)) return;
		// Replies to the Wi-Fi check are typed as WifiValidateResult, the only reply class here
		// that comes from the wifi package.
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, WifiValidateResult.class);
		itask.startTask();
	}

	/********************************WIFI连网结束******************************************************/

	/********************************POS流水相关接口******************************************************/
	public static void applay(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Shares the /v1/coupon/apply path with v1_coupon_apply but uses number 7002 instead of
		// 3043. The two can therefore be pending at once, and each is checked and ignored on its
		// own.
		final int apiNo = 7002;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/coupon/apply");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BaseInfo.class);
		itask.startTask();
	}

	/********************************POS流水相关接口结束******************************************************/

	/********************************意见反馈相关接口******************************************************/
	/**
	 * 获取Bu下的更多反馈服务
	 */
	public static void api_v1_bu_feedback(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply type handed to the task is AddressAdd, the same class the address add and
		// delete calls use.
		final int apiNo = 6000;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/more/feedback");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, AddressAdd.class);
		itask.startTask();
	}

	/**
	 * 获取反馈意见
	 */
	public static void v1_feedback_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Tracked under 6001, separate from the feedback-service call's 6000, so neither of the
		// two feedback requests blocks the other.
		final int apiNo = 6001;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/feedback_list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, AdviceComplaintsList.class);
		itask.startTask();
	}

	/********************************意见反馈相关接口结束******************************************************/

	/**
	 * 获取推荐内容
	 */
	public static void v1_app_recommend(HashMap params, ApiCounter counter, AsimoListener listener) {
		// A repeated call made while 5007 is still pooled is ignored: only the first caller's
		// listener hears back, and the second caller's listener gets nothing.
		final int apiNo = 5007;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/app/recommend");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, Groom.class);
		itask.startTask();
	}

	/********************************购物车接口******************************************************/
	/**
	 * 向购物车内添加商品
	 */
	public static void v1_cart_goods_add(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply type is BaseInfo, while the cart delete, update and list calls all use
		// ShoppingCartList.
		final int apiNo = 3035;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/cart/goods/add");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BaseInfo.class);
		itask.startTask();
	}

	/********************************购物车接口结束******************************************************/

	/********************************电子会员卡接口******************************************************/
	/**
	 * 获取用户拥有的会员卡
	 */
	public static void v1_card_detail(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Card data comes back typed as VipCardList; the number 5002 is the key that isTaskRunning
		// and ignoreTask use for this call.
		final int apiNo = 5002;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/card/detail");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, VipCardList.class);
		itask.startTask();
	}
	/**
	 * 删除购物车中的商品
	 */
	public static void v1_cart_goods_del(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Uses the same ShoppingCartList reply type as v1_cart_goods_list and the update call,
		// under its own number.
		final int apiNo = 5006;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/cart/goods/del");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, ShoppingCartList.class);
		itask.startTask();
	}

	/**
	 * 更新购物车中商品的数量或者选中状态
	 */
	public static void v1_cart_goods_update_total(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Quantity and selection changes share this one endpoint and the number 5005. A second
		// update sent before the first leaves the pool is dropped rather than queued, so that
		// change is never sent unless the caller sends it again.
		final int apiNo = 5005;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/cart/goods/update/total");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, ShoppingCartList.class);
		itask.startTask();
	}

	/**
	 * 从购物车去下单
	 */
	public static void v1_order_submit_(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Same /v1/order/submit path and ConfirmBuy reply as v1_order_submit1, but under 5004
		// instead of 2010, so this checkout never blocks the other submit call and is ignored
		// separately.
		final int apiNo = 5004;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/order/submit");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, ConfirmBuy.class);
		itask.startTask();
	}

	/**
	 * 获取购物车内商品列表
	 */
	public static void v1_cart_goods_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// List (5003), delete (5006) and update (5005) each hold their own number, so a list
		// refresh can overlap an update that is still in flight.
		final int apiNo = 5003;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/cart/goods/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, ShoppingCartList.class);
		itask.startTask();
	}

	/**
	 * 获取楼层
	 */
	public static void v1_bu_floor(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Ignoring number 5001 through ignoreTask is how a screen stops listening for a pending
		// floor reply.
		final int apiNo = 5001;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/floor");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, FloorList.class);
		itask.startTask();
	}

	/********************************分类搜索接口******************************************************/
	/**
	 * 分类搜索：所有大类
	 */
	public static void search_category_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The mall-scoped v1_bu_category_list uses the same Category reply type, but under 2007
		// and with a different path.
		final int apiNo = 5000;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/search/category/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, Category.class);
		itask.startTask();
	}

	/********************************分类搜索接口结束******************************************************/

	/********************************商品检索接口******************************************************/
	/**
	 * 检索商品
	 */
	public static void v1_goods_search(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Search results use GoodsList, the same type as v1_goods_list, but the two are tracked
		// under 4000 and 2008.
		final int apiNo = 4000;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/goods/search");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, GoodsList.class);
		itask.startTask();
	}

	/********************************检索接口结束******************************************************/

	/********************************转发DM接口******************************************************/

	/**
	 * 转发DM
	 */
	public static void v1_push_forwarddm(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Forwarding replies with FriendAdd, the type v1_friend_add also uses.
		final int apiNo = 4001;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/push/forwarddm");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, FriendAdd.class);
		itask.startTask();
	}
	/********************************转发DM结束******************************************************/

	/**
	 * 意见反馈
	 */
	public static void v1_suggestion(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is only BaseInfo, and a second submission made while 7001 is pooled is
		// discarded without a callback.
		final int apiNo = 7001;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/suggestion");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BaseInfo.class);
		itask.startTask();
	}

	/**
	 * The reply is BaseInfo. A second donation made while 3046 is still pooled is dropped, so a
	 * repeated tap sends only one request.
	 */
	public static void v1_coupon_donation(HashMap params, ApiCounter counter, AsimoListener listener) {
		final int apiNo = 3046;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/coupon/donation");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BaseInfo.class);
		itask.startTask();
	}

	/********************************领卡接口******************************************************/
	public static void v1_card_open(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Kept apart from v1_card_bind (2006) and v1_card_apply (3041); each has its own number
		// and reply type, here CardOpen.
		final int apiNo = 3047;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/card/open");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, CardOpen.class);
		itask.startTask();
	}

	/********************************DM专区接口******************************************************/
	public static void v1_bu_dm(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as BuDmList and tracked under 3048, apart from the single DM calls in
		// the 3020s.
		final int apiNo = 3048;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/dm");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BuDmList.class);
		itask.startTask();
	}

	/**
	 * 签到接口
	 */
	public static void v1_user_sign(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Only one sign-in request can be outstanding at a time; the reply is typed as SignInfo.
		final int apiNo = 3050;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/sign");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, SignInfo.class);
		itask.startTask();
	}

	/********************************上传图片接口******************************************************/
	public static <T> void v1_upload_image(Activity activity, Map<String, String> params, Bitmap bt, AsimoListener listener,
			String paramName, int reqCode, Class<T> clazz) {
		// The address is built the same way as for the pooled calls, but no number, ApiCounter or
		// pool is involved. isTaskRunning and the ignoreTask methods can neither see nor drop an
		// upload, and two uploads can run at once.
		String apiFullName = ProtocolUtils.getFullAddress("/v1/uploadimage");
		// The bitmap is turned into PNG bytes before anything is sent; those bytes go out under
		// the file name icon.png whatever the source image was.
		byte[] data = DialogUtils.bitmapToPng(bt);
		// All params are packed by DialogUtils into one string, sent as the single "data" field next
		// to the image bytes.
		String upStr = DialogUtils.getRequestParams(params);
		// Logs the packed parameter string at debug level under the XNAME tag.
		Log.d(XNAME, "upStr is [" + upStr + "]");
		HashMap<String, String> requestParam = new HashMap<String, String>();
		requestParam.put("data", upStr);
		// paramName, reqCode and the generic clazz are passed straight through to NetUtils
		// together with listener, and how they are used is up to that method.
		NetUtils.uploadPhotoWithParams(apiFullName, data, "icon.png", requestParam, listener, paramName, reqCode, clazz);
	}

	/**
	 * 获取用户的标签列表
	 */
	public static void user_tag_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Same TagList reply as v1_tag_list, but with a user-scoped path and number 3002 against
		// 3001.
		final int apiNo = 3002;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/tag/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, TagList.class);
		itask.startTask();
	}

	/********************************标签类接口******************************************************/
	public static void v1_tag_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The all-tags list and the user's own tags have different numbers, so a screen can
		// request both at once without one being dropped.
		final int apiNo = 3001;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/tag/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, TagList.class);
		itask.startTask();
	}

	/**
	 * 更新标签的接口
	 */
	public static void v1_update_tag(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is BaseInfo. While 3005 is pooled, any further tag update is dropped, so only
		// the first of several rapid changes is sent.
		final int apiNo = 3005;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/update/tag");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BaseInfo.class);
		itask.startTask();
	}

	/**********************************个人基本信息的设置******************************************************/
	public static void v1_reset_password(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is BaseInfo, unlike v1_find_password, which expects LoginInfo.
		final int apiNo = 3006;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/reset/password");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	public static void v1_get_verification(HashMap params, ApiCounter counter, AsimoListener l) {
		// Same /v1/message/get/captcha path as v1_message_get_captcha, but with number 3007 and a
		// BaseInfo reply instead of 2000 and MessageGetCaptcha. The two are checked and ignored
		// separately.
		final int apiNo = 3007;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/message/get/captcha");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	/**
	 * 找回密码
	 */
	public static void v1_find_password(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as LoginInfo, the class the login calls use, rather than BaseInfo as
		// for reset.
		final int apiNo = 3008;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/find/password");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, LoginInfo.class);
		itask.startTask();
	}

	/**********************************更新个人信息******************************************************/
	public static void v1_update_profile(HashMap params, ApiCounter counter, AsimoListener l) {
		// The update replies with BaseInfo; reading the profile back is v1_get_user_profile, under
		// 3011 with UserProfile.
		final int apiNo = 3010;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/profile/update");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	/**********************************获取个人信息******************************************************/
	public static void v1_get_user_profile(HashMap params, ApiCounter counter, AsimoListener l) {
		// Reading (3011) and updating (3010) use different numbers, so a read can run while an
		// update is pending.
		final int apiNo = 3011;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/profile");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, UserProfile.class);
		itask.startTask();
	}

	/**********************************确认订单******************************************************/
	public static void v1_order_confirm(HashMap params, ApiCounter counter, AsimoListener l) {
		// Confirm replies with OrderInfo, whereas buy-now and both submit calls reply with
		// ConfirmBuy.
		final int apiNo = 3012;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/order/confirm");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, OrderInfo.class);
		itask.startTask();
	}

	/**********************************确认立即购买******************************************************/
	public static void v1_order_buy_now(HashMap params, ApiCounter counter, AsimoListener l) {
		// Uses the ConfirmBuy reply type shared with both submit calls, under its own number 3013.
		final int apiNo = 3013;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/order/buy/now");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, ConfirmBuy.class);
		itask.startTask();
	}

	/**
	 * 获取商铺列表
	 */
	public static void v1_bu_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Same /v1/bu/list path and BuList reply as v1_all_bu_list. Number 3014 against 3044 keeps
		// them apart, so both can be pending and ignoring one leaves the other running.
		final int apiNo = 3014;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BuList.class);
		itask.startTask();
	}

	/**
	 * 获取商铺列表
	 */
	public static void v1_all_bu_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Counterpart of v1_bu_list; only the number differs, so any difference in the results has
		// to come from params.
		final int apiNo = 3044;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BuList.class);
		itask.startTask();
	}

	/**
	 * 收藏商品
	 */
	public static void v1_goods_collect(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is BaseInfo; the collected goods are read through v1_goods_collect_list under
		// 1010.
		final int apiNo = 3015;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/goods/collect");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BaseInfo.class);
		itask.startTask();
	}

	/********************************订阅******************************************************/
	public static void v1_subscribe(HashMap params, ApiCounter counter, AsimoListener l) {
		// Subscribe (3016), its status (3045) and cancel (3019) each have their own number, so a
		// status read is not blocked by a pending subscribe.
		final int apiNo = 3016;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/subscribe");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	/********************************订阅状态******************************************************/
	public static void v1_subscribe_status(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is typed as SubscribeStatus, not the BaseInfo that subscribe and cancel use.
		final int apiNo = 3045;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/subscribe/status");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, SubscribeStatus.class);
		itask.startTask();
	}

	/**
	 * 获取附近商铺
	 */
	public static void v1_bu_nearest(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as BuNearest; a second nearby lookup made while 3018 is pooled is
		// dropped.
		final int apiNo = 3018;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/nearest");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BuNearest.class);
		itask.startTask();
	}

	/**********************************取消订阅******************************************************/
	public static void v1_cancel_subscribe(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is BaseInfo, and the call is tracked apart from subscribe, so a cancel can be
		// sent while a subscribe is still pending.
		final int apiNo = 3019;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/cancel/subscribe");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	/**********************************商品评论******************************************************/
	public static void v1_goods_comment_list(HashMap params, ApiCounter counter, AsimoListener l) {
		// Goods and DM comment lists share the CommentList reply type but use 3020 and 3022, so
		// both can load together.
		final int apiNo = 3020;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/goods/comment/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, CommentList.class);
		itask.startTask();
	}

	public static void v1_goods_comment(HashMap params, ApiCounter counter, AsimoListener l) {
		// Posting a goods comment replies only BaseInfo; the list has to be fetched again through
		// v1_goods_comment_list to see it.
		final int apiNo = 3021;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/goods/comment");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	public static void v1_dm_comment_list(HashMap params, ApiCounter counter, AsimoListener l) {
		// The DM counterpart of v1_goods_comment_list, with the same reply type and its own
		// number.
		final int apiNo = 3022;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/dm/comment/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, CommentList.class);
		itask.startTask();
	}

	/********************************DM接口******************************************************/
	public static void v1_dm_comment(HashMap params, ApiCounter counter, AsimoListener l) {
		// Posting a DM comment replies BaseInfo and is tracked under 3023, apart from the DM
		// comment list.
		final int apiNo = 3023;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/dm/comment");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	/********************************DM赞 与添加到 我的收藏******************************************************/
	public static void v1_dm_laud(HashMap params, ApiCounter counter, AsimoListener l) {
		// Laud (3025) and collect (3026) both reply with DmLaudOrCollect, and their separate
		// numbers let both be pending together.
		final int apiNo = 3025;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/dm/laud");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, DmLaudOrCollect.class);
		itask.startTask();
	}

	public static void v1_dm_collect(HashMap params, ApiCounter counter, AsimoListener l) {
		// A second collect made while 3026 is pooled is dropped with no callback, so repeated taps
		// send one request.
		final int apiNo = 3026;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/dm/collect");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, DmLaudOrCollect.class);
		itask.startTask();
	}

	public static void v1_dm_status(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is DmStatus; the goods counterpart is v1_goods_status under 3040.
		final int apiNo = 3027;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/dm/status");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, DmStatus.class);
		itask.startTask();
	}

	public static void v1_goods_status(HashMap params, ApiCounter counter, AsimoListener l) {
		// Its number, 3040, sits outside the 3020s where the DM calls are, but the pattern is the
		// same: one pending request at a time, typed as GoodsStatus.
		final int apiNo = 3040;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/goods/status");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, GoodsStatus.class);
		itask.startTask();
	}

	/********************************发票与地址相关******************************************************/
	public static void v1_invoice_list(HashMap params, ApiCounter counter, AsimoListener l) {
		// In the invoice and address group numbered 3028 to 3033, this list is the only call not
		// typed as BaseInfo.
		final int apiNo = 3028;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/invoice/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, InvoiceList.class);
		itask.startTask();
	}

	public static void v1_invoice_add(HashMap params, ApiCounter counter, AsimoListener l) {
		// Adding an invoice replies BaseInfo; the new entry is seen only by reading
		// v1_invoice_list again.
		final int apiNo = 3029;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/invoice/add");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	public static void v1_address_set(HashMap params, ApiCounter counter, AsimoListener l) {
		// Set (3030) and update (3031) for addresses have separate numbers, so one does not block
		// the other.
		final int apiNo = 3030;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/address/set");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	public static void v1_address_update(HashMap params, ApiCounter counter, AsimoListener l) {
		final int apiNo = 3031;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/address/update");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	public static void v1_invoice_set(HashMap params, ApiCounter counter, AsimoListener l) {
		// Invoice set (3032) and update (3033) mirror the address pair above, each under its own
		// number.
		final int apiNo = 3032;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/invoice/set");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	public static void v1_invoice_update(HashMap params, ApiCounter counter, AsimoListener l) {
		final int apiNo = 3033;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/invoice/update");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	/********************************结束******************************************************/
	public static void v1_area_list(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is typed as AreaList and tracked under 3036.
		final int apiNo = 3036;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/area/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, AreaList.class);
		itask.startTask();
	}

	/**
	 * 摇一摇
	 */
	public static void v1_shake(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Shake (3037), its list (3038), certain (3042) and addstock (2023) each carry their own
		// number and reply type: Shake, ShakeList, ShakeCertain and BaseInfo.
		final int apiNo = 3037;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/shake");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, Shake.class);
		itask.startTask();
	}

	public static void v1_shake_list(HashMap params, ApiCounter counter, AsimoListener l) {
		final int apiNo = 3038;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/shake/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, ShakeList.class);
		itask.startTask();
	}

	/**
	 * 获取BuInfo的公共接口
	 */
	public static void v1_bu_info(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Several screens can call this shared method, but while 3039 is pooled only the first
		// caller's listener gets the BuInfo reply.
		final int apiNo = 3039;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/info");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BuInfo.class);
		itask.startTask();
	}

	public static void v1_card_apply(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is BaseInfo, unlike v1_card_open, which uses CardOpen.
		final int apiNo = 3041;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/card/apply");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	public static void v1_shake_certain(HashMap params, ApiCounter counter, AsimoListener l) {
		final int apiNo = 3042;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/shake/certain");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, ShakeCertain.class);
		itask.startTask();
	}

	public static void v1_coupon_apply(HashMap params, ApiCounter counter, AsimoListener l) {
		// Counterpart of applay: the same path, but number 3043 instead of 7002.
		final int apiNo = 3043;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/coupon/apply");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	public static void v1_user_open_platform_perfect_mobile(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is BaseInfo, tracked under 2022, apart from the platform login and binding
		// calls.
		final int apiNo = 2022;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/open_platform_perfect_mobile");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, BaseInfo.class);
		itask.startTask();
	}

	public static void v1_goods_getid(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is typed as Getid and tracked under 2021.
		final int apiNo = 2021;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/goods/getid");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, Getid.class);
		itask.startTask();
	}

	public static void v1_employee_dm_info(HashMap params, ApiCounter counter, AsimoListener l) {
		// The employee DM and goods calls reply with DmInfo and GoodsInfo under 2020 and 2019, so
		// both can be pending at once.
		final int apiNo = 2020;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/employee/dm/info");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, DmInfo.class);
		itask.startTask();
	}

	public static void v1_employee_goods_info(HashMap params, ApiCounter counter, AsimoListener l) {
		final int apiNo = 2019;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/employee/goods/info");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, GoodsInfo.class);
		itask.startTask();
	}

	public static void v1_subscribe_my_subscribes(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is typed as SubscribeMySubscribes, not the SubscribeStatus used by
		// v1_subscribe_status.
		final int apiNo = 2018;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/subscribe/my_subscribes");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, SubscribeMySubscribes.class);
		itask.startTask();
	}

	public static void v1_friend_cslist(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is typed as FriendCslist, separate from v1_friend_list under 1006.
		final int apiNo = 2017;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/friend/cslist");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, FriendCslist.class);
		itask.startTask();
	}

	public static void v1_order_cancel(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is typed as OrderCancel; a second cancel made while 2016 is pooled is dropped.
		final int apiNo = 2016;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/order/cancel");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, OrderCancel.class);
		itask.startTask();
	}

	public static void v1_order_list_finished(HashMap params, ApiCounter counter, AsimoListener l) {
		// The three order lists share the /v1/order/list path and the OrderList reply, and only
		// the number differs: 2015, 2014 and 2013. Anything that tells the lists apart has to
		// travel in params or through the number passed to the task.
		final int apiNo = 2015;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/order/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, OrderList.class);
		itask.startTask();
	}

	public static void v1_order_list_payed(HashMap params, ApiCounter counter, AsimoListener l) {
		// Because the number differs from the other two lists, this list can load while they are
		// still pending.
		final int apiNo = 2014;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/order/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, OrderList.class);
		itask.startTask();
	}

	public static void v1_order_list_to_pay(HashMap params, ApiCounter counter, AsimoListener l) {
		// Third list on the same address; it is ignored by its own number without affecting the
		// other two.
		final int apiNo = 2013;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/order/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, OrderList.class);
		itask.startTask();
	}

	public static void v1_order_pay(HashMap params, ApiCounter counter, AsimoListener l) {
		// Here the running check comes before the address is built, so a duplicate pay call
		// returns without calling getFullAddress; as elsewhere, no task is made and no callback
		// follows.
		final int apiNo = 2012;
		if (isTaskRunning(apiNo)) return;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/order/pay");
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, OrderPay.class);
		itask.startTask();
	}

	public static void v1_user_password_update(HashMap params, ApiCounter counter, AsimoListener l) {
		// The reply is typed as UserPasswordUpdate, unlike reset and find password, which use
		// BaseInfo and LoginInfo.
		final int apiNo = 2011;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/password/update");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, l, UserPasswordUpdate.class);
		itask.startTask();
	}

	/**
	 * 提交订单
	 */
	public static void v1_order_submit1(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Counterpart of v1_order_submit_: the same address and reply type, but number 2010
		// instead of 5004.
		final int apiNo = 2010;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/order/submit");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, ConfirmBuy.class);
		itask.startTask();
	}

	/**
	 * 获取bu下的专柜
	 */
	public static void v1_bu_shoppe(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as BuShoppe; its number, 2024, is separate from the brand list under
		// 2009.
		final int apiNo = 2024;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/shoppe");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BuShoppe.class);
		itask.startTask();
	}

	/**
	 * 获得bu下面的品牌
	 */
	public static void v1_bu_brand_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as BuBrandList, and a repeated request made while 2009 is pooled is
		// dropped.
		final int apiNo = 2009;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/brand/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BuBrandList.class);
		itask.startTask();
	}

	/**
	 * 获得当前bu下面的商品列表
	 */
	public static void v1_goods_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Shares the GoodsList reply type with v1_goods_search under a different number.
		final int apiNo = 2008;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/goods/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, GoodsList.class);
		itask.startTask();
	}

	/**
	 * 获取商场的目录接口
	 */
	public static void v1_bu_category_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Shares the Category reply type with search_category_list (5000), but with a mall-scoped
		// path.
		final int apiNo = 2007;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/bu/category/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, Category.class);
		itask.startTask();
	}

	/**
	 * 绑定会员卡
	 */
	public static void v1_card_bind(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as CardBind, separate from card open and card apply.
		final int apiNo = 2006;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/card/bind");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, CardBind.class);
		itask.startTask();
	}

	/**
	 * 通过QQ账号登陆
	 */
	public static void v1_user_platform_login_for_qq(HashMap params, ApiCounter counter, AsimoListener listener) {
		// QQ (2004) and Sina (2005) logins post to the same /v1/user/platform/login address with a
		// LoginInfo reply. The platform can only be told apart through params, and the separate
		// numbers let one be ignored without the other.
		final int apiNo = 2004;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/platform/login");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, LoginInfo.class);
		itask.startTask();
	}

	/**
	 * 通过新浪微博的账号登陆
	 */
	public static void v1_user_platform_login_for_sina(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Counterpart of the QQ login above; only the number differs here.
		final int apiNo = 2005;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/platform/login");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, LoginInfo.class);
		itask.startTask();
	}

	/**
	 * 绑定QQ账号
	 */
	public static void v1_user_platform_binding_for_qq(HashMap params, ApiCounter counter, AsimoListener listener) {
		// QQ (2002) and Sina (2003) binding share /v1/user/platform/binding and the
		// UserPlatformBinding reply; as with the logins, only the number tells them apart here.
		final int apiNo = 2002;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/platform/binding");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, UserPlatformBinding.class);
		itask.startTask();
	}

	/**
	 * 绑定新浪微博账号
	 */
	public static void v1_user_platform_binding_for_sina(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Counterpart of the QQ binding above, under number 2003.
		final int apiNo = 2003;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/platform/binding");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, UserPlatformBinding.class);
		itask.startTask();
	}

	/**
	 * 注册会员
	 */
	public static void v1_user_register(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as UserRegister; a second registration made while 2001 is pooled is
		// dropped.
		final int apiNo = 2001;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/register");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, UserRegister.class);
		itask.startTask();
	}

	/**
	 * 获取短信验证码
	 */
	public static void v1_message_get_captcha(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The same address as v1_get_verification, but here the reply is typed as
		// MessageGetCaptcha.
		final int apiNo = 2000;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/message/get/captcha");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, MessageGetCaptcha.class);
		itask.startTask();
	}

	/**
	 * 获得地址列表
	 */
	public static void v1_address_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as AddressList, and the call is tracked under 1002, apart from add
		// (1003) and delete (1013).
		final int apiNo = 1002;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/address/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, AddressList.class);
		itask.startTask();
	}

	/**
	 * 获得版本号信息
	 */
	public static void v1_version(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as Version; a repeated check made while 1000 is pooled returns
		// without a callback.
		final int apiNo = 1000;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/version");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, Version.class);
		itask.startTask();
	}

	/**
	 * 登录
	 */
	public static void v1_user_login(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Password login, v1_user_rainbow_login (1012) and the platform logins all reply LoginInfo
		// under different numbers, so starting one does not block another.
		final int apiNo = 1001;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/login");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, LoginInfo.class);
		itask.startTask();
	}

	/**
	 * 注销
	 */
	public static void v1_user_logout(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Logout also takes LoginInfo as its reply type.
		final int apiNo = 1011;
		String apiFullName = ProtocolUtils.getFullAddress("/v1//user/logout");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, LoginInfo.class);
		itask.startTask();
	}

	/**
	 * 添加地址
	 */
	public static void api_v1_address_add(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as AddressAdd, the same class that address delete uses.
		final int apiNo = 1003;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/address/add");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, AddressAdd.class);
		itask.startTask();
	}

	/**
	 * 删除地址
	 */
	public static void api_v1_address_delete(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Delete shares the AddressAdd reply type with add but has its own number, so both can be
		// pending.
		final int apiNo = 1013;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/address/delete");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, AddressAdd.class);
		itask.startTask();
	}

	/**
	 * 更新IM状态
	 */
	public static void api_v1_user_imstatus(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as UserImStatus; a status change sent while 1014 is pooled is
		// dropped.
		final int apiNo = 1014;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/imstatus");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, UserImStatus.class);
		itask.startTask();
	}

	/**
	 * Belongs with the shake calls but is numbered 2023; the reply is BaseInfo.
	 */
	public static void v1_shake_addstock(HashMap params, ApiCounter counter, AsimoListener listener) {
		final int apiNo = 2023;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/shake/addstock");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, BaseInfo.class);
		itask.startTask();
	}

	/********************************好友相关的接口******************************************************/

	public static void v1_friend_search(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as FriendSearch and tracked under 1008.
		final int apiNo = 1008;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/friend/search");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, FriendSearch.class);
		itask.startTask();
	}

	/**
	 * DM收藏列表
	 */
	public static void v1_dm_collect_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as DMCollectList, separate from the goods collect list under 1010.
		final int apiNo = 1009;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/dm/collect_list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, DMCollectList.class);
		itask.startTask();
	}

	/**
	 * The reply is typed as FriendDelete; a repeated delete made while 1007 is pooled is dropped.
	 */
	public static void v1_friend_delete(HashMap params, ApiCounter counter, AsimoListener listener) {
		final int apiNo = 1007;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/friend/delete");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, FriendDelete.class);
		itask.startTask();
	}

	/**
	 * The reply is typed as FriendList, distinct from v1_friend_cslist and the address-book list.
	 */
	public static void v1_friend_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		final int apiNo = 1006;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/friend/list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, FriendList.class);
		itask.startTask();
	}

	/**
	 * 对于单个好友的添加接口
	 */
	public static void v1_friend_add(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Adding a friend replies FriendAdd, the type that v1_push_forwarddm also uses.
		final int apiNo = 1005;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/friend/add");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, FriendAdd.class);
		itask.startTask();
	}

	/**
	 * 通讯录联系人列表
	 */
	public static void v1_friend_addressbooklist(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as FriendAddressbooklist and tracked under 1004.
		final int apiNo = 1004;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/friend/addressbooklist");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, FriendAddressbooklist.class);
		itask.startTask();
	}

	public static void v1_goods_collect_list(HashMap params, ApiCounter counter, AsimoListener listener) {
		// The reply is typed as GoodsCollectList, the goods counterpart of v1_dm_collect_list.
		final int apiNo = 1010;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/goods/collect_list");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, GoodsCollectList.class);
		itask.startTask();
	}

	public static void v1_user_rainbow_login(HashMap params, ApiCounter counter, AsimoListener listener) {
		// Uses the LoginInfo reply type shared with the other login calls, under its own number
		// 1012.
		final int apiNo = 1012;
		String apiFullName = ProtocolUtils.getFullAddress("/v1/user/rainbow_login");
		if (isTaskRunning(apiNo)) return;
		final ITask itask = new AsyncStringTask(apiFullName, apiNo, params, counter, sTaskPool, listener, LoginInfo.class);
		itask.startTask();
	}

}
