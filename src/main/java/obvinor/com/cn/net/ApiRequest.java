/*
 * Turns each app call into one HTTP request task. Each method builds the full address from a
 * relative path, picks a fixed integer request code, and starts an ApiRequestTask with the
 * caller's parameters, RequestManager, ResponseListener and the class that names the result type.
 * Every such task is handed the same static CopyOnWriteArraySet. Before starting, a method scans
 * that set for a task with the same code; if one is found, the call returns without starting
 * anything and without calling the listener. Codes therefore work as a per-operation lock and as
 * the handle for cancelRequest and cancelAllRequests, so operations that share a code block and
 * cancel one another. Image display and image upload skip the set and go straight to
 * ImageLoaderManager and NetUtils.
 */
package obvinor.com.cn.net;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import obvinor.com.cn.log.LogUtil;
import obvinor.com.cn.common.BaseResult;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.protocol.clazz.AddressAdd;
import obvinor.com.cn.protocol.clazz.AddressList;
import obvinor.com.cn.protocol.clazz.AdviceComplaintsList;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.protocol.clazz.AssortmentList;
import obvinor.com.cn.protocol.clazz.BaseGroupPurchase;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.BaseSeckill;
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
import obvinor.com.cn.protocol.clazz.Friend;
import obvinor.com.cn.protocol.clazz.FriendAdd;
import obvinor.com.cn.protocol.clazz.FriendAddressbooklist;
import obvinor.com.cn.protocol.clazz.FriendDelete;
import obvinor.com.cn.protocol.clazz.FriendSearch;
import obvinor.com.cn.protocol.clazz.Getid;
import obvinor.com.cn.protocol.clazz.GoodsCollectList;
import obvinor.com.cn.protocol.clazz.GoodsInfo;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.protocol.clazz.GoodsStatus;
import obvinor.com.cn.protocol.clazz.GroupBuyingCheckTime;
import obvinor.com.cn.protocol.clazz.GroupBuyingInfoImage;
import obvinor.com.cn.protocol.clazz.InvoiceList;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.protocol.clazz.MessageGetCaptcha;
import obvinor.com.cn.protocol.clazz.OrderCancel;
import obvinor.com.cn.protocol.clazz.OrderInfo;
import obvinor.com.cn.protocol.clazz.OrderList;
import obvinor.com.cn.protocol.clazz.OrderPay;
import obvinor.com.cn.protocol.clazz.OrderTransportFee;
import obvinor.com.cn.protocol.clazz.SearchInfo;
import obvinor.com.cn.protocol.clazz.SearchPrompt;
import obvinor.com.cn.protocol.clazz.Shake;
import obvinor.com.cn.protocol.clazz.ShakeCertain;
import obvinor.com.cn.protocol.clazz.ShoppingCartList;
import obvinor.com.cn.protocol.clazz.SignInfo;
import obvinor.com.cn.protocol.clazz.SubscribeMySubscribes;
import obvinor.com.cn.protocol.clazz.SubscribeStatus;
import obvinor.com.cn.protocol.clazz.TagList;
import obvinor.com.cn.protocol.clazz.UserPasswordUpdate;
import obvinor.com.cn.protocol.clazz.UserPlatformBinding;
import obvinor.com.cn.protocol.clazz.UserProfile;
import obvinor.com.cn.protocol.clazz.UserRegister;
import obvinor.com.cn.protocol.clazz.Version;
import obvinor.com.cn.util.DialogUtils;

/**
 * 描述：网络请求类,提供所有网络请求的API
 */

public final class ApiRequest {

	/**
	 * 所有的网络请求集合（请求队列）
	 */
	private static CopyOnWriteArraySet<ApiTask> listeners = new CopyOnWriteArraySet<ApiTask>();

	/**
	 * 图片加载器
	 */
	protected static com.nostra13.universalimageloader.core.ImageLoader imageLoader = null;

	/**
	 * 发起绑定第三方平台请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void bindPlatform(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// The address is relative; ProtocolUtils.getFullAddress joins it to the base address.
		// updatePlatformBinding uses this same path, and only the request code (2002 here, 2003
		// there) tells the two apart in the duplicate check and in cancelRequest.
		String url = ProtocolUtils.getFullAddress("/v1/user/platform/binding");

		// While a task with code 2002 is in the shared set, this call does nothing: params are
		// dropped and responseListener gets no callback for it. A caller that must see a result
		// for every tap has to allow for this.
		if (!isRequestRunning(2002)) {
			new ApiRequestTask<UserPlatformBinding>(url, 2002, params, rm, listeners, responseListener, UserPlatformBinding.class).execute();
		}
	}

	/**
	 * 发起更新第三方平台绑定的请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void updatePlatformBinding(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Code 2003 keeps an update independent of a pending bind, so both can be in flight at
		// once, but a second update waits on nothing and is simply skipped.
		String url = ProtocolUtils.getFullAddress("/v1/user/platform/binding");

		if (!isRequestRunning(2003)) {
			new ApiRequestTask<UserPlatformBinding>(url, 2003, params, rm, listeners, responseListener, UserPlatformBinding.class).execute();
		}
	}

	/**
	 * 发起快速登录第三方平台请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void loginPlatform(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// LoginInfo is also the result class for login, findPassword, rainbowLogin and logout, so
		// one handler can parse all of them, while their different codes keep the requests from
		// blocking each other.
		String url = ProtocolUtils.getFullAddress("/v1/user/platform/login");

		if (!isRequestRunning(2004)) {
			new ApiRequestTask<LoginInfo>(url, 2004, params, rm, listeners, responseListener, LoginInfo.class).execute();
		}
	}

	/**
	 * 重复提交
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void loginPlatformAgain(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Same path and result class as loginPlatform, but under code 2005. A resubmission can
		// therefore start while the first attempt (2004) is still in the set, and
		// cancelRequest(2004) leaves this one running.
		String url = ProtocolUtils.getFullAddress("/v1/user/platform/login");

		if (!isRequestRunning(2005)) {
			new ApiRequestTask<LoginInfo>(url, 2005, params, rm, listeners, responseListener, LoginInfo.class).execute();
		}
	}

	/**
	 * 发起绑定次卡请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void bindCard(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Code 2006 is what cancelRequest needs to stop a pending card bind.
		String url = ProtocolUtils.getFullAddress("/v1/card/bind");

		if (!isRequestRunning(2006)) {
			new ApiRequestTask<CardBind>(url, 2006, params, rm, listeners, responseListener, CardBind.class).execute();
		}
	}

	/**
	 * 发起开通异业会员卡请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void openCard(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Code 3047 falls in the 3000 block, not next to the 2000-range codes of the nearby card
		// and platform calls; use 3047 when cancelling it.
		String url = ProtocolUtils.getFullAddress("/v1/card/open");
		if (!isRequestRunning(3047)) {
			new ApiRequestTask<CardOpen>(url, 3047, params, rm, listeners, responseListener, CardOpen.class).execute();
		}
	}

	/**
	 * 发起分类列表请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listCategories(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Category listing under 2007; listSorts reads a different path under 9001 with its own
		// result class, so the two never block each other.
		String url = ProtocolUtils.getFullAddress("/v1/bu/category/list");

		if (!isRequestRunning(2007)) {
			new ApiRequestTask<Category>(url, 2007, params, rm, listeners, responseListener, Category.class).execute();
		}
	}

	/**
	 * 获取商品列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listGoods(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// GoodsList is also the result class of searchGoodsByWord (7003) and searchGoods (4000).
		// Each has its own path and code, so listing and searching can run at the same time.
		String url = ProtocolUtils.getFullAddress("/v1/goods/list");

		if (!isRequestRunning(2008)) {
			new ApiRequestTask<GoodsList>(url, 2008, params, rm, listeners, responseListener, GoodsList.class).execute();
		}
	}

	/**
	 * 获取品牌列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listBrands(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Brand list under code 2009, parsed as BuBrandList.
		String url = ProtocolUtils.getFullAddress("/v1/bu/brand/list");

		if (!isRequestRunning(2009)) {
			new ApiRequestTask<BuBrandList>(url, 2009, params, rm, listeners, responseListener, BuBrandList.class).execute();
		}
	}

	/**
	 * 获取专柜信息
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getShoppe(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Shoppe details under code 2024; a second call for another shoppe is skipped while the
		// first is pending, whatever its params.
		String url = ProtocolUtils.getFullAddress("/v1/bu/shoppe");

		if (!isRequestRunning(2024)) {
			new ApiRequestTask<BuShoppe>(url, 2024, params, rm, listeners, responseListener, BuShoppe.class).execute();
		}
	}

	/**
	 * 新手体验更新用户标签请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void updateUserTag(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// BaseInfo is the result class for most write-only calls here (profile update, reset
		// password, collect, subscribe and others), so their listeners get the same shape back.
		String url = ProtocolUtils.getFullAddress("/v1/user/update/tag");

		if (!isRequestRunning(3005)) {
			new ApiRequestTask<BaseInfo>(url, 3005, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 重置密码
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void resetPassword(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Password reset under 3006, with a BaseInfo result, unlike findPassword, which returns
		// LoginInfo.
		String url = ProtocolUtils.getFullAddress("/v1/user/reset/password");

		if (!isRequestRunning(3006)) {
			new ApiRequestTask<BaseInfo>(url, 3006, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getCaptcha(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Same captcha path as getMessageCaptcha, but under 3007 with a BaseInfo result, not 2000
		// with MessageGetCaptcha. The two can be pending together, and a caller must use the one
		// whose result type its listener expects.
		String url = ProtocolUtils.getFullAddress("/v1/message/get/captcha");

		if (!isRequestRunning(3007)) {
			new ApiRequestTask<BaseInfo>(url, 3007, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 找回密码登录
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void findPassword(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Unlike resetPassword, the result here is LoginInfo, so a listener can treat a successful
		// recovery like a login.
		String url = ProtocolUtils.getFullAddress("/v1/user/find/password");

		if (!isRequestRunning(3008)) {
			new ApiRequestTask<LoginInfo>(url, 3008, params, rm, listeners, responseListener, LoginInfo.class).execute();
		}
	}

	/**
	 * 发起更新用户资料请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void updateProfile(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Update (3010) and read (3011) of the profile use separate codes, so a profile read
		// started during an update is not skipped.
		String url = ProtocolUtils.getFullAddress("/v1/user/profile/update");

		if (!isRequestRunning(3010)) {
			new ApiRequestTask<BaseInfo>(url, 3010, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 发起获取用户资料请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getProfile(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// UserProfile is the result class here, while the update call returns only BaseInfo, so
		// fresh profile data has to come from this call.
		String url = ProtocolUtils.getFullAddress("/v1/user/profile");

		if (!isRequestRunning(3011)) {
			new ApiRequestTask<UserProfile>(url, 3011, params, rm, listeners, responseListener, UserProfile.class).execute();
		}
	}

	/**
	 * 发起确认订单请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void confirmOrder(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Order confirmation goes to the confirm_new path under code 3012 and yields OrderInfo.
		String url = ProtocolUtils.getFullAddress("/v1/order/confirm_new");

		if (!isRequestRunning(3012)) {
			new ApiRequestTask<OrderInfo>(url, 3012, params, rm, listeners, responseListener, OrderInfo.class)
					.execute();
		}
	}

	// 快递费用
	public static void getOrderTransportFee(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// The 9003 code keeps the fee lookup apart from order confirmation (3012), so both can be
		// pending at once; OrderTransportFee is the result class.
		String url = ProtocolUtils.getFullAddress("/v1/order/net_order_transportFee");

		if (!isRequestRunning(9003)) {
			new ApiRequestTask<OrderTransportFee>(url, 9003, params, rm, listeners, responseListener,
					OrderTransportFee.class).execute();
		}
	}

	/**
	 * 发起快速购买请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void buyNow(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// ConfirmBuy is also the result class of submitOrder (5004), so both purchase routes
		// return the same shape to their listeners.
		String url = ProtocolUtils.getFullAddress("/v1/order/buy/now");

		if (!isRequestRunning(3013)) {
			new ApiRequestTask<ConfirmBuy>(url, 3013, params, rm, listeners, responseListener, ConfirmBuy.class).execute();
		}
	}

	/**
	 * 获取门店列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listBus(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Same path and result class as listBusAll; only the code differs (3014 vs 3044), so any
		// difference between the two lists has to come from the params the caller passes.
		String url = ProtocolUtils.getFullAddress("/v1/bu/list");

		if (!isRequestRunning(3014)) {
			new ApiRequestTask<BuList>(url, 3014, params, rm, listeners, responseListener, BuList.class).execute();
		}
	}

	/**
	 * 获取门店列表(全部门店)
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listBusAll(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Code 3044 lets the full list load while a filtered list under 3014 is still pending.
		String url = ProtocolUtils.getFullAddress("/v1/bu/list");

		if (!isRequestRunning(3044)) {
			new ApiRequestTask<BuList>(url, 3044, params, rm, listeners, responseListener, BuList.class).execute();
		}
	}

	/**
	 * 发起商品收藏请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void collectGoods(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Goods collection under 3015; repeated taps while it is pending are dropped, not queued.
		String url = ProtocolUtils.getFullAddress("/v1/goods/collect");

		if (!isRequestRunning(3015)) {
			new ApiRequestTask<BaseInfo>(url, 3015, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 发起订阅信息请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void subscribe(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Subscribing (3016) and cancelling (3019) have separate codes, so a cancel issued while a
		// subscribe is pending is still sent.
		String url = ProtocolUtils.getFullAddress("/v1/subscribe");

		if (!isRequestRunning(3016)) {
			new ApiRequestTask<BaseInfo>(url, 3016, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 发起检查订阅状态请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getSubscribeStatus(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// The status check sits under 3045, apart from subscribe and cancel, so it is not blocked
		// by either.
		String url = ProtocolUtils.getFullAddress("/v1/subscribe/status");

		if (!isRequestRunning(3045)) {
			new ApiRequestTask<SubscribeStatus>(url, 3045, params, rm, listeners, responseListener, SubscribeStatus.class)
					.execute();
		}
	}

	/**
	 * 发起获取最近门店请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getNearestBu(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Nearest shop lookup under 3018; callers that fire it on every location change get at
		// most one pending request.
		String url = ProtocolUtils.getFullAddress("/v1/bu/nearest");

		if (!isRequestRunning(3018)) {
			new ApiRequestTask<BuNearest>(url, 3018, params, rm, listeners, responseListener, BuNearest.class).execute();
		}
	}

	/**
	 * 发起取消订阅信息请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void cancelSubscribe(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Cancelling a subscription uses the path /v1/cancel/subscribe, not a sub-path of
		// /v1/subscribe, under code 3019.
		String url = ProtocolUtils.getFullAddress("/v1/cancel/subscribe");

		if (!isRequestRunning(3019)) {
			new ApiRequestTask<BaseInfo>(url, 3019, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 发起获取商品评论列表请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listGoodsComments(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// CommentList is shared with listDmComments, which uses code 3022, so goods and dm
		// comments load independently.
		String url = ProtocolUtils.getFullAddress("/v1/goods/comment/list");

		if (!isRequestRunning(3020)) {
			new ApiRequestTask<CommentList>(url, 3020, params, rm, listeners, responseListener, CommentList.class)
					.execute();
		}
	}

	// 取消所有请求
	public static void cancelAllRequests() {
		// Holds the set's monitor while looping. The CopyOnWriteArraySet iterator walks a
		// snapshot, so tasks added or removed during the loop do not disturb it; the lock only
		// excludes code that also synchronizes on listeners, and no other method shown here does.
		synchronized (listeners) {
			for (ApiTask task : listeners) {
				// Cancels by code, not by task, so every task holding that code is cancelled, once
				// per holder. Example: three tasks with code 7003 cause three cancelRequest(7003)
				// calls, and each one cancels all three tasks again.
				cancelRequest(task.getRequestCode());
			}
		}
	}

	// 停止此ID的请求任务
	public static void cancelRequest(int taskId) {
		// toArray takes a snapshot, so a task that joins the set after this line is not cancelled
		// by this call.
		ApiTask[] ts = listeners.toArray(new ApiTask[0]);

		// With an empty set there is nothing to cancel and the method returns at once.
		if (null == ts || ts.length <= 0) {
			return;
		}

		for (int i = 0; i < ts.length; i++) {
			ApiTask t = ts[i];
			// Every matching task is cancelled, unlike isRequestRunning, which stops at the first
			// match; whether cancel also removes the task from the set is up to ApiTask.
			if (t.getRequestCode() == taskId) {
				t.cancel();
			}
		}
	}

	/**
	 * Not tracked in the request set: it cannot be skipped by the duplicate check or stopped by
	 * cancelRequest. view must be non-null because its context is read before anything else.
	 */
	public static void loadImage(ImageView view, String imageUrl, int defaultImageId) {
		// init runs on every call with the view's context, before displaying, so no separate setup
		// call is needed from the caller.
		ImageLoaderManager.getInstance().init(view.getContext());
		// defaultImageId is a resource id handed to the manager along with the URL; what is shown
		// while loading or on failure is decided there.
		ImageLoaderManager.displayImage(imageUrl, view, defaultImageId);
	}

	/**
	 * Login through this path uses code 1012, separate from login's 1001, so both kinds of login
	 * can be pending at once; both yield LoginInfo.
	 */
	public static void rainbowLogin(HashMap params, RequestManager rm, ResponseListener responseListener) {
		String url = ProtocolUtils.getFullAddress("/v1/user/rainbow_login");

		if (!isRequestRunning(1012)) {
			new ApiRequestTask<LoginInfo>(url, 1012, params, rm, listeners, responseListener, LoginInfo.class).execute();
		}
	}

	// -----------------------------------upload-----------------------------------------------------

	public static <T> void uploadImage(Map<String, String> params, Bitmap image, ResponseListener responseListener, String fileName, Class<T> clazz) {
		// No request code, no RequestManager and no entry in the shared set: every call starts a
		// new upload, and neither cancelRequest nor cancelAllRequests can stop it.
		String url = ProtocolUtils.getFullAddress("/v1/uploadimage");
		// The bitmap is encoded to PNG bytes by DialogUtils before anything else, so the whole
		// image is held in memory as a byte array for the request.
		byte[] bits = DialogUtils.bitmapToPng(image);

		// All params are flattened into one string by getRequestParams and sent as a single form
		// field named data, not as separate fields.
		String upStr = DialogUtils.getRequestParams(params);
		// The flattened parameter string is written to the log under the tag Tester on every
		// upload.
		LogUtil.logInfo("Tester", "upStr is [" + upStr + "]");
		HashMap<String, String> tmp = new HashMap<String, String>();
		tmp.put("data", upStr);
		// The bytes always go up under the part name icon.png; fileName and clazz are passed on to
		// NetUtils unchanged, together with the listener that will receive the result.
		NetUtils.requestAsync(url, bits, "icon.png", tmp, responseListener, fileName, clazz);
	}

	// -------------------------------------base-----------------------------------------------------
	public static void logout(RequestManager rm, ResponseListener responseListener) {
		// Logout sends no parameters (null below), uses code 1011 and parses its reply as
		// LoginInfo.
		String url = ProtocolUtils.getFullAddress("/v1//user/logout");

		if (!isRequestRunning(1011)) {
			// Passing null params means ApiRequestTask gets no map here; the same happens in
			// listAddresses, listTags, listInvoices, listUserTags and listSearchPrompts.
			new ApiRequestTask<LoginInfo>(url, 1011, null, rm, listeners, responseListener, LoginInfo.class).execute();
		}
	}

	// -------------------------------------feedback-----------------------------------------------------

	// 提交意见反馈
	public static void submitFeedback(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Feedback submission under 6000 reuses AddressAdd as its result class, the same class
		// addAddress and deleteAddress hand to their tasks.
		String url = ProtocolUtils.getFullAddress("/v1/bu/more/feedback");

		if (!isRequestRunning(6000)) {
			new ApiRequestTask<AddressAdd>(url, 6000, params, rm, listeners, responseListener, AddressAdd.class).execute();
		}
	}

	// 意见反馈列表
	public static void listFeedback(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// The feedback list (6001) and submission (6000) have separate codes, so a list refresh
		// right after submitting is not skipped.
		String url = ProtocolUtils.getFullAddress("/v1/bu/feedback_list");

		if (!isRequestRunning(6001)) {
			new ApiRequestTask<AdviceComplaintsList>(url, 6001, params, rm, listeners, responseListener,
					AdviceComplaintsList.class).execute();
		}
	}

	// -------------------------------------feedback-----------------------------------------------------

	// 发送意见和建议
	public static void submitSuggestion(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Suggestions go to a different path under 7001, separate from the feedback calls in the
		// 6000 range.
		String url = ProtocolUtils.getFullAddress("/v1/suggestion");

		if (!isRequestRunning(7001)) {
			new ApiRequestTask<BaseInfo>(url, 7001, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 发起优惠券赠送请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void donateCoupon(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Coupon donation under 3046 with a BaseInfo result.
		String url = ProtocolUtils.getFullAddress("/v1/coupon/donation");

		if (!isRequestRunning(3046)) {
			new ApiRequestTask<BaseInfo>(url, 3046, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 获取门店点滴列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listBuDms(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Shop dm list under 3048, parsed as BuDmList.
		String url = ProtocolUtils.getFullAddress("/v1/bu/dm");

		if (!isRequestRunning(3048)) {
			new ApiRequestTask<BuDmList>(url, 3048, params, rm, listeners, responseListener, BuDmList.class).execute();
		}
	}

	/**
	 * 发起签到请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void signIn(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Sign-in under 3050; SignInfo is also the result class for returnGoods.
		String url = ProtocolUtils.getFullAddress("/v1/user/sign");

		if (!isRequestRunning(3050)) {
			new ApiRequestTask<SignInfo>(url, 3050, params, rm, listeners, responseListener, SignInfo.class).execute();
		}
	}

	/**
	 * 发起开启wifi网请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void openWifiNet(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Built on the Wi-Fi gateway's address (ProtocolConstants.WIFI_SERVER), not through
		// ProtocolUtils.getFullAddress. Changing the base address does not move this request.
		String url = ProtocolConstants.WIFI_SERVER + ProtocolConstants.API_V1_WIFI_VALIDATE;

		// Code 7003 is also used by searchGoodsByWord and listNetBus. While any one of the three
		// is in the set, the others are skipped, and cancelRequest(7003) stops all of them.
		if (!isRequestRunning(7003)) {
			// BaseResult comes from the common package, not protocol.clazz like the other result
			// classes, so its listener gets that more general type.
			new ApiRequestTask<BaseResult>(url, 7003, params, rm, listeners, responseListener, BaseResult.class).execute();
		}
	}

	/**
	 * 退换货请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void returnGoods(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Return or exchange requests go under 8001 with SignInfo as the result class, the same
		// class signIn uses.
		String url = ProtocolUtils.getFullAddress("/v1/order/retuengoods");

		if (!isRequestRunning(8001)) {
			new ApiRequestTask<SignInfo>(url, 8001, params, rm, listeners, responseListener, SignInfo.class).execute();
		}
	}

	/**
	 * 发起获取搜索通配词
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getSearchWords(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Code 7002 is shared with applyCouponAlt, so a pending coupon call under 7002 makes this
		// call return without sending, and the reverse also holds.
		String url = ProtocolUtils.getFullAddress("/v1/searchword/getword");

		if (!isRequestRunning(7002)) {
			new ApiRequestTask<SearchInfo>(url, 7002, params, rm, listeners, responseListener, SearchInfo.class).execute();
		}
	}

	/**
	 * 发起搜索商品请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void searchGoodsByWord(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Search by word posts to /searchword/getGoods and returns GoodsList, like listGoods and
		// searchGoods.
		String url = ProtocolUtils.getFullAddress("/v1/searchword/getGoods");

		// Same 7003 code as openWifiNet and listNetBus; a search started while either is pending
		// is dropped without a callback.
		if (!isRequestRunning(7003)) {
			new ApiRequestTask<GoodsList>(url, 7003, params, rm, listeners, responseListener, GoodsList.class).execute();
		}
	}

	/**
	 * 发起获取分类列表请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listSorts(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Sort list under 9001, parsed as AssortmentList.
		String url = ProtocolUtils.getFullAddress("/v1/bu/get_sorts");

		if (!isRequestRunning(9001)) {
			new ApiRequestTask<AssortmentList>(url, 9001, params, rm, listeners, responseListener, AssortmentList.class).execute();
		}
	}

	/**
	 * 获取门店列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listNetBus(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// BuList is the result class, as in listBus and listBusAll, but the path is net_bu_list.
		String url = ProtocolUtils.getFullAddress("/v1/bu/net_bu_list");

		// Shares 7003 with openWifiNet and searchGoodsByWord, so it is blocked by, and cancelled
		// with, those calls.
		if (!isRequestRunning(7003)) {
			new ApiRequestTask<BuList>(url, 7003, params, rm, listeners, responseListener, BuList.class).execute();
		}
	}

	/**
	 * 设置好友备注名的接口
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void editFriendRemark(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// The remark edit is parsed as SearchPrompt, the same class listSearchPrompts uses, under
		// code 9002.
		String url = ProtocolUtils.getFullAddress("/v1/friend/editremark");

		if (!isRequestRunning(9002)) {
			new ApiRequestTask<SearchPrompt>(url, 9002, params, rm, listeners, responseListener, SearchPrompt.class).execute();
		}
	}

	/**
	 * 获取团购/秒杀列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void findGroupBuying(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// One call serves both group-buy and seckill lists under 9004; which list comes back
		// depends only on params.
		String url = ProtocolUtils.getFullAddress("/v1/groupBuying/findGroupBuying");

		if (!isRequestRunning(9004)) {
			new ApiRequestTask<BaseGroupPurchase>(url, 9004, params, rm, listeners, responseListener,
					BaseGroupPurchase.class).execute();
		}
	}

	/**
	 * 获取团购条形码
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getGroupBuyingCode(Map params, RequestManager rm, ResponseListener responseListener) {
		// Accepts any Map, not only HashMap, and passes it to the task as is; code 9005, result
		// BaseSeckill.
		String url = ProtocolUtils.getFullAddress("/v1/groupBuying/getFindbuyingCode");

		if (!isRequestRunning(9005)) {
			new ApiRequestTask<BaseSeckill>(url, 9005, params, rm, listeners, responseListener, BaseSeckill.class)
					.execute();
		}
	}

	/**
	 * 获取团购对应的操作视频/图文信息
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getGroupBuyingInfoImage(Map params, RequestManager rm, ResponseListener responseListener) {
		// Also accepts any Map; code 9006 keeps it apart from getGroupBuyingCode, so the code and
		// its media can load together.
		String url = ProtocolUtils.getFullAddress("/v1/groupBuying/getFindbuyingCode_info_image");

		if (!isRequestRunning(9006)) {
			new ApiRequestTask<GroupBuyingInfoImage>(url, 9006, params, rm, listeners, responseListener,
					GroupBuyingInfoImage.class).execute();
		}
	}

	/**
	 * 获取团购对应的到店时间和二维码信息
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getGroupBuyingCheckTime(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Visit time and QR data under 9007, parsed as GroupBuyingCheckTime.
		String url = ProtocolUtils.getFullAddress("/v1/groupBuying/findGroupBuying_check_time");

		if (!isRequestRunning(9007)) {
			new ApiRequestTask<GroupBuyingCheckTime>(url, 9007, params, rm, listeners, responseListener,
					GroupBuyingCheckTime.class).execute();
		}
	}

	/**
	 * 员工校验顾客签名
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void checkConsumerSign(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Staff-side signature check under 9008; only one check can be pending at a time, whatever
		// order it concerns.
		String url = ProtocolUtils.getFullAddress("/v1/employee/order/check_consumer_sign");

		if (!isRequestRunning(9008)) {
			new ApiRequestTask<BaseInfo>(url, 9008, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 发起发布商品评论请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void submitGoodsComment(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Posting a goods comment (3021) is separate from listing comments (3020), so a list
		// refresh after posting is not skipped.
		String url = ProtocolUtils.getFullAddress("/v1/goods/comment");

		if (!isRequestRunning(3021)) {
			new ApiRequestTask<BaseInfo>(url, 3021, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 发起获取点滴评论列表请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listDmComments(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Dm comment list under 3022, parsed as CommentList like the goods comment list.
		String url = ProtocolUtils.getFullAddress("/v1/dm/comment/list");

		if (!isRequestRunning(3022)) {
			new ApiRequestTask<CommentList>(url, 3022, params, rm, listeners, responseListener, CommentList.class).execute();
		}
	}

	/**
	 * 发起发布点滴评论请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void submitDmComment(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Dm comment posting under 3023, one code above the dm list.
		String url = ProtocolUtils.getFullAddress("/v1/dm/comment");

		if (!isRequestRunning(3023)) {
			new ApiRequestTask<BaseInfo>(url, 3023, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 发起点赞点滴请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void laudDm(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Like (3025) and collect (3026) share DmLaudOrCollect as result class but not a code, so
		// both actions on a dm can be pending together.
		String url = ProtocolUtils.getFullAddress("/v1/dm/laud");

		if (!isRequestRunning(3025)) {
			new ApiRequestTask<DmLaudOrCollect>(url, 3025, params, rm, listeners, responseListener, DmLaudOrCollect.class).execute();
		}
	}

	/**
	 * 发起收藏点滴请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void collectDm(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// A second collect tap while the first is pending is dropped without any callback.
		String url = ProtocolUtils.getFullAddress("/v1/dm/collect");

		if (!isRequestRunning(3026)) {
			new ApiRequestTask<DmLaudOrCollect>(url, 3026, params, rm, listeners, responseListener, DmLaudOrCollect.class).execute();
		}
	}

	/**
	 * 发起获取点滴状态请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getDmStatus(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Dm status under 3027, parsed as DmStatus.
		String url = ProtocolUtils.getFullAddress("/v1/dm/status");

		if (!isRequestRunning(3027)) {
			new ApiRequestTask<DmStatus>(url, 3027, params, rm, listeners, responseListener, DmStatus.class).execute();
		}
	}

	/**
	 * 发起获取商品状态请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getGoodsStatus(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Goods status under 3040, parsed as GoodsStatus, the goods counterpart of getDmStatus.
		String url = ProtocolUtils.getFullAddress("/v1/goods/status");

		if (!isRequestRunning(3040)) {
			new ApiRequestTask<GoodsStatus>(url, 3040, params, rm, listeners, responseListener, GoodsStatus.class).execute();
		}
	}

	/**
	 * 添加发票
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void addInvoice(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Adding an invoice uses 3029; set (3032) and update (3033) have their own codes, so they
		// do not wait on it.
		String url = ProtocolUtils.getFullAddress("/v1/invoice/add");

		if (!isRequestRunning(3029)) {
			new ApiRequestTask<BaseInfo>(url, 3029, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 设置地址接口
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void setAddress(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Address set (3030) and update (3031) sit in the 3000 block, while add (1003) and delete
		// (1013) sit in the 1000 block; cancel each by its own code.
		String url = ProtocolUtils.getFullAddress("/v1/address/set");

		if (!isRequestRunning(3030)) {
			new ApiRequestTask<BaseInfo>(url, 3030, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 更新地址接口
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void updateAddress(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Update under 3031 with a BaseInfo result, so no new address data comes back here.
		String url = ProtocolUtils.getFullAddress("/v1/address/update");

		if (!isRequestRunning(3031)) {
			new ApiRequestTask<BaseInfo>(url, 3031, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 设置默认发票接口
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void setInvoice(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Setting the default invoice under 3032 returns only BaseInfo.
		String url = ProtocolUtils.getFullAddress("/v1/invoice/set");

		if (!isRequestRunning(3032)) {
			new ApiRequestTask<BaseInfo>(url, 3032, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 更新发票接口
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void updateInvoice(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Invoice update under 3033; the refreshed list has to be fetched with listInvoices.
		String url = ProtocolUtils.getFullAddress("/v1/invoice/update");

		if (!isRequestRunning(3033)) {
			new ApiRequestTask<BaseInfo>(url, 3033, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 添加商品到购物车
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void addCartGoods(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Adding returns BaseInfo, while updateCartTotal and deleteCartGoods return
		// ShoppingCartList, so after an add the cart has to be reloaded with listCartGoods.
		String url = ProtocolUtils.getFullAddress("/v1/cart/goods/add");

		if (!isRequestRunning(3035)) {
			new ApiRequestTask<BaseInfo>(url, 3035, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 获取区域列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listAreas(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Area list under 3036, parsed as AreaList.
		String url = ProtocolUtils.getFullAddress("/v1/area/list");

		if (!isRequestRunning(3036)) {
			new ApiRequestTask<AreaList>(url, 3036, params, rm, listeners, responseListener, AreaList.class).execute();
		}
	}

	/**
	 * 摇一摇
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void shake(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// The shake call (3037) and its confirmation (3042) have separate codes, so a confirmation
		// can be sent while a shake is pending.
		String url = ProtocolUtils.getFullAddress("/v1/shake");

		if (!isRequestRunning(3037)) {
			new ApiRequestTask<Shake>(url, 3037, params, rm, listeners, responseListener, Shake.class).execute();
		}
	}

	/**
	 * 获取门店信息
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getBuInfo(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Shop info under 3039, parsed as BuInfo.
		String url = ProtocolUtils.getFullAddress("/v1/bu/info");

		if (!isRequestRunning(3039)) {
			new ApiRequestTask<BuInfo>(url, 3039, params, rm, listeners, responseListener, BuInfo.class).execute();
		}
	}

	/**
	 * 申请次卡
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void applyCard(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Card application under 3041, separate from bindCard (2006) and openCard (3047).
		String url = ProtocolUtils.getFullAddress("/v1/card/apply");

		if (!isRequestRunning(3041)) {
			new ApiRequestTask<BaseInfo>(url, 3041, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 摇一摇确定
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void shakeCertain(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Confirmation of a shake result under 3042, parsed as ShakeCertain.
		String url = ProtocolUtils.getFullAddress("/v1/shake/certain");

		if (!isRequestRunning(3042)) {
			new ApiRequestTask<ShakeCertain>(url, 3042, params, rm, listeners, responseListener, ShakeCertain.class).execute();
		}
	}

	/**
	 * 申请优惠券
	 */
	public static void applyCoupon(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// applyCouponAlt posts to this same path under 7002, so the two coupon calls never block
		// or cancel each other.
		String url = ProtocolUtils.getFullAddress("/v1/coupon/apply");

		if (!isRequestRunning(3043)) {
			new ApiRequestTask<BaseInfo>(url, 3043, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 搜索商品
	 */
	public static void searchGoods(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Goods search under 4000 posts to /goods/search, a different path from searchGoodsByWord.
		String url = ProtocolUtils.getFullAddress("/v1/goods/search");

		if (!isRequestRunning(4000)) {
			new ApiRequestTask<GoodsList>(url, 4000, params, rm, listeners, responseListener, GoodsList.class).execute();
		}
	}

	/**
	 * 转发点滴
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void forwardDm(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Forwarding uses the push path under code 4001 and FriendAdd as result class, the same
		// class addFriend uses.
		String url = ProtocolUtils.getFullAddress("/v1/push/forwarddm");
		if (!isRequestRunning(4001)) {

			new ApiRequestTask<FriendAdd>(url, 4001, params, rm, listeners, responseListener, FriendAdd.class).execute();
		}
	}

	/**
	 * 获取购物车列表
	 */
	public static void listCartGoods(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Cart list under 5003; updateCartTotal and deleteCartGoods return the same
		// ShoppingCartList type.
		String url = ProtocolUtils.getFullAddress("/v1/cart/goods/list");

		if (!isRequestRunning(5003)) {
			new ApiRequestTask<ShoppingCartList>(url, 5003, params, rm, listeners, responseListener, ShoppingCartList.class)
					.execute();
		}
	}

	/**
	 * 提交订单
	 */
	public static void submitOrder(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Order submission under 5004; a second submit while the first is in the set is dropped,
		// so one pending submit is the most this method will start.
		String url = ProtocolUtils.getFullAddress("/v1/order/submit");

		if (!isRequestRunning(5004)) {
			new ApiRequestTask<ConfirmBuy>(url, 5004, params, rm, listeners, responseListener, ConfirmBuy.class).execute();
		}
	}

	/**
	 * 更新购物车商品的数量
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void updateCartTotal(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// The updated cart comes back as ShoppingCartList, so the caller can refresh from this
		// reply without calling listCartGoods.
		String url = ProtocolUtils.getFullAddress("/v1/cart/goods/update/total");

		if (!isRequestRunning(5005)) {
			new ApiRequestTask<ShoppingCartList>(url, 5005, params, rm, listeners, responseListener, ShoppingCartList.class)
					.execute();
		}
	}

	/**
	 * 删除购物车商品
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void deleteCartGoods(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Deletion also returns ShoppingCartList under its own code, 5006.
		String url = ProtocolUtils.getFullAddress("/v1/cart/goods/del");

		if (!isRequestRunning(5006)) {
			new ApiRequestTask<ShoppingCartList>(url, 5006, params, rm, listeners, responseListener, ShoppingCartList.class)
					.execute();
		}
	}

	/**
	 * Same path and BaseInfo result as applyCoupon, but under 7002, a code it shares with
	 * getSearchWords rather than with applyCoupon (3043).
	 */
	public static void applyCouponAlt(HashMap params, RequestManager rm, ResponseListener responseListener) {
		String url = ProtocolUtils.getFullAddress("/v1/coupon/apply");
		if (!isRequestRunning(7002)) {
			new ApiRequestTask<BaseInfo>(url, 7002, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * 发起登录请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void login(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Login under 1001, separate from rainbowLogin (1012) and the platform logins (2004,
		// 2005).
		String url = ProtocolUtils.getFullAddress("/v1/user/login");

		if (!isRequestRunning(1001)) {
			new ApiRequestTask<LoginInfo>(url, 1001, params, rm, listeners, responseListener, LoginInfo.class).execute();
		}
	}

	/**
	 * 发起获取地址列表的请求
	 * 
	 * @param rm
	 * @param responseListener
	 */
	public static void listAddresses(RequestManager rm, ResponseListener responseListener) {
		// No params are sent; code 1002 identifies the address list for cancelRequest.
		String url = ProtocolUtils.getFullAddress("/v1/address/list");

		if (!isRequestRunning(1002)) {
			new ApiRequestTask<AddressList>(url, 1002, null, rm, listeners, responseListener, AddressList.class).execute();
		}
	}

	/**
	 * 判断此ID的请求是否正在进行
	 * 
	 * @param code
	 * @return
	 */
	private static boolean isRequestRunning(int code) {
		boolean ret = false;
		// toArray copies the set at this moment, so the scan is not disturbed by tasks joining or
		// leaving during it.
		ApiTask[] ts = listeners.toArray(new ApiTask[0]);

		// An empty set means nothing is pending, so the answer is false.
		if (null == ts || ts.length <= 0) {
			return ret;
		}

		for (int i = 0; i < ts.length; i++) {
			ApiTask t = ts[i];
			// Stops at the first match. Example: with tasks 2008 and 7003 in the set, a check for
			// 7003 returns true and listNetBus starts nothing, while a check for 2015 returns
			// false and listOrders goes ahead.
			if (t.getRequestCode() == code) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * 发起版本检测请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void checkVersion(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Version check under 1000, with params passed as given, parsed as Version.
		String url = ProtocolUtils.getFullAddress("/v1/version");

		if (!isRequestRunning(1000)) {
			new ApiRequestTask<Version>(url, 1000, params, rm, listeners, responseListener, Version.class).execute();
		}
	}

	/**
	 * 发起获取标签列表请求
	 * 
	 * @param rm
	 * @param responseListener
	 */
	public static void listTags(RequestManager rm, ResponseListener responseListener) {
		// All tags (3001) and the user's tags (3002) are separate codes, so both lists can load
		// together; neither sends params.
		String url = ProtocolUtils.getFullAddress("/v1/tag/list");

		if (!isRequestRunning(3001)) {
			new ApiRequestTask<TagList>(url, 3001, null, rm, listeners, responseListener, TagList.class).execute();
		}
	}

	/**
	 * 发起添加收货地址
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void addAddress(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Adding an address under 1003 yields AddressAdd, the class deleteAddress also uses.
		String url = ProtocolUtils.getFullAddress("/v1/address/add");

		if (!isRequestRunning(1003)) {
			new ApiRequestTask<AddressAdd>(url, 1003, params, rm, listeners, responseListener, AddressAdd.class).execute();
		}
	}

	/**
	 * 发起获取发票列表请求
	 * 
	 * @param rm
	 * @param responseListener
	 */
	public static void listInvoices(RequestManager rm, ResponseListener responseListener) {
		// The invoice list sends no params and uses 3028.
		String url = ProtocolUtils.getFullAddress("/v1/invoice/list");

		if (!isRequestRunning(3028)) {
			new ApiRequestTask<InvoiceList>(url, 3028, null, rm, listeners, responseListener, InvoiceList.class).execute();
		}
	}

	/**
	 * 发起删除收货地址请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void deleteAddress(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Deletion under 1013 returns AddressAdd, not BaseInfo like set and update.
		String url = ProtocolUtils.getFullAddress("/v1/address/delete");

		if (!isRequestRunning(1013)) {
			new ApiRequestTask<AddressAdd>(url, 1013, params, rm, listeners, responseListener, AddressAdd.class).execute();
		}
	}

	/**
	 * 发起获取用户标签列表请求
	 * 
	 * @param rm
	 * @param responseListener
	 */
	public static void listUserTags(RequestManager rm, ResponseListener responseListener) {
		// The user's own tag list, sent with no params under 3002.
		String url = ProtocolUtils.getFullAddress("/v1/user/tag/list");

		if (!isRequestRunning(3002)) {
			new ApiRequestTask<TagList>(url, 3002, null, rm, listeners, responseListener, TagList.class).execute();
		}
	}

	/**
	 * Filling in the mobile number after a platform login uses 2022 and returns BaseInfo.
	 */
	public static void completeMobile(HashMap params, RequestManager rm, ResponseListener responseListener) {
		String url = ProtocolUtils.getFullAddress("/v1/user/open_platform_perfect_mobile");

		if (!isRequestRunning(2022)) {
			new ApiRequestTask<BaseInfo>(url, 2022, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * Search prompts are fetched with no params under 7004; editFriendRemark also parses into
	 * SearchPrompt.
	 */
	public static void listSearchPrompts(RequestManager rm, ResponseListener responseListener) {
		String url = ProtocolUtils.getFullAddress("/v1/searchword/getts");

		if (!isRequestRunning(7004)) {
			new ApiRequestTask<SearchPrompt>(url, 7004, null, rm, listeners, responseListener, SearchPrompt.class).execute();
		}
	}

	/**
	 * Goods id lookup under 2021, parsed as Getid.
	 */
	public static void getGoodsId(HashMap params, RequestManager rm, ResponseListener responseListener) {
		String url = ProtocolUtils.getFullAddress("/v1/goods/getid");

		if (!isRequestRunning(2021)) {
			new ApiRequestTask<Getid>(url, 2021, params, rm, listeners, responseListener, Getid.class).execute();
		}
	}

	/**
	 * Staff-side dm details under 2020, parsed as DmInfo.
	 */
	public static void getEmployeeDmInfo(HashMap params, RequestManager rm, ResponseListener responseListener) {
		String url = ProtocolUtils.getFullAddress("/v1/employee/dm/info");

		if (!isRequestRunning(2020)) {
			new ApiRequestTask<DmInfo>(url, 2020, params, rm, listeners, responseListener, DmInfo.class).execute();
		}
	}

	/**
	 * Staff-side goods details under 2019, parsed as GoodsInfo.
	 */
	public static void getEmployeeGoodsInfo(HashMap params, RequestManager rm, ResponseListener responseListener) {
		String url = ProtocolUtils.getFullAddress("/v1/employee/goods/info");

		if (!isRequestRunning(2019)) {
			new ApiRequestTask<GoodsInfo>(url, 2019, params, rm, listeners, responseListener, GoodsInfo.class).execute();
		}
	}

	/**
	 * 发起获取我的订阅信息列表请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listMySubscribes(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// My subscriptions under 2018, separate from the subscribe status check (3045).
		String url = ProtocolUtils.getFullAddress("/v1/subscribe/my_subscribes");

		if (!isRequestRunning(2018)) {
			new ApiRequestTask<SubscribeMySubscribes>(url, 2018, params, rm, listeners, responseListener,
					SubscribeMySubscribes.class).execute();
		}
	}

	/**
	 * 发起取消订单请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void cancelOrder(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Order cancel under 2016 with OrderCancel as result class, separate from the order list
		// codes.
		String url = ProtocolUtils.getFullAddress("/v1/order/cancel");

		if (!isRequestRunning(2016)) {
			new ApiRequestTask<OrderCancel>(url, 2016, params, rm, listeners, responseListener, OrderCancel.class).execute();
		}
	}

	/**
	 * 发起获取订单列表请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listOrders(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// listOrdersBatch2 (2014) and listOrdersBatch3 (2013) use this same path and class. With
		// three codes, up to three order lists can be pending at once, and their params are the
		// only thing that tells them apart.
		String url = ProtocolUtils.getFullAddress("/v1/order/list");

		if (!isRequestRunning(2015)) {
			new ApiRequestTask<OrderList>(url, 2015, params, rm, listeners, responseListener, OrderList.class).execute();
		}
	}

	/**
	 * 发起获取订单列表请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listOrdersBatch2(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Code 2014 only blocks and cancels itself, not the 2015 or 2013 lists.
		String url = ProtocolUtils.getFullAddress("/v1/order/list");

		if (!isRequestRunning(2014)) {
			new ApiRequestTask<OrderList>(url, 2014, params, rm, listeners, responseListener, OrderList.class).execute();
		}
	}

	/**
	 * 发起获取订单列表请求
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listOrdersBatch3(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Code 2013 works the same way for the third order list.
		String url = ProtocolUtils.getFullAddress("/v1/order/list");

		if (!isRequestRunning(2013)) {
			new ApiRequestTask<OrderList>(url, 2013, params, rm, listeners, responseListener, OrderList.class).execute();
		}
	}

	/**
	 * 订单支付
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void payOrder(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Here the code check runs before the address is built; the order does not change the
		// result, it only avoids building an address for a call that will be skipped.
		if (!isRequestRunning(2012)) {
			String url = ProtocolUtils.getFullAddress("/v1/order/pay");
			new ApiRequestTask<OrderPay>(url, 2012, params, rm, listeners, responseListener, OrderPay.class).execute();
		}
	}

	/**
	 * Payment confirmation under 2112, not in step with payOrder's 2012, so the two can be pending
	 * together; the result is BaseInfo.
	 */
	public static void confirmPaySuccess(HashMap params, RequestManager rm, ResponseListener responseListener) {

		if (!isRequestRunning(2112)) {
			String url = ProtocolUtils.getFullAddress("/v1/order/pay/success");
			new ApiRequestTask<BaseInfo>(url, 2112, params, rm, listeners, responseListener, BaseInfo.class).execute();
		}
	}

	/**
	 * Password change under 2011, parsed as UserPasswordUpdate, separate from reset (3006) and
	 * recovery (3008).
	 */
	public static void updatePassword(HashMap params, RequestManager rm, ResponseListener responseListener) {
		String url = ProtocolUtils.getFullAddress("/v1/user/password/update");

		if (!isRequestRunning(2011)) {
			new ApiRequestTask<UserPasswordUpdate>(url, 2011, params, rm, listeners, responseListener,
					UserPasswordUpdate.class).execute();
		}
	}

	/**
	 * 获取收藏商品列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listCollectedGoods(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Collected goods under 1010, next to collected dms at 1009.
		String url = ProtocolUtils.getFullAddress("/v1/goods/collect_list");

		if (!isRequestRunning(1010)) {
			new ApiRequestTask<GoodsCollectList>(url, 1010, params, rm, listeners, responseListener, GoodsCollectList.class)
					.execute();
		}
	}

	/**
	 * 获取收藏点滴列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listCollectedDms(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Collected dms under 1009, parsed as DMCollectList.
		String url = ProtocolUtils.getFullAddress("/v1/dm/collect_list");

		if (!isRequestRunning(1009)) {
			new ApiRequestTask<DMCollectList>(url, 1009, params, rm, listeners, responseListener, DMCollectList.class).execute();
		}
	}

	/**
	 * 搜索好友
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void searchFriends(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Friend search under 1008; a new search while one is pending is dropped, so fast typing
		// yields at most one pending query.
		String url = ProtocolUtils.getFullAddress("/v1/friend/search");

		if (!isRequestRunning(1008)) {
			new ApiRequestTask<FriendSearch>(url, 1008, params, rm, listeners, responseListener, FriendSearch.class).execute();
		}
	}

	/**
	 * 删除好友
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void deleteFriend(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Friend deletion under 1007, parsed as FriendDelete.
		String url = ProtocolUtils.getFullAddress("/v1/friend/delete");

		if (!isRequestRunning(1007)) {
			new ApiRequestTask<FriendDelete>(url, 1007, params, rm, listeners, responseListener, FriendDelete.class).execute();
		}
	}

	/**
	 * 用户好友列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listFriends(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Friend list under 1006, parsed as Friend.
		String url = ProtocolUtils.getFullAddress("/v1/friend/list");

		if (!isRequestRunning(1006)) {
			new ApiRequestTask<Friend>(url, 1006, params, rm, listeners, responseListener, Friend.class).execute();
		}
	}

	/**
	 * 添加好友
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void addFriend(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Adding a friend under 1005 returns FriendAdd, the same class forwardDm uses.
		String url = ProtocolUtils.getFullAddress("/v1/friend/add");

		if (!isRequestRunning(1005)) {
			new ApiRequestTask<FriendAdd>(url, 1005, params, rm, listeners, responseListener, FriendAdd.class).execute();
		}
	}

	/**
	 * 获取通讯录里的彩虹好友列表
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void listAddressBookFriends(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Address book friend lookup under 1004, parsed as FriendAddressbooklist.
		String url = ProtocolUtils.getFullAddress("/v1/friend/addressbooklist");

		if (!isRequestRunning(1004)) {
			new ApiRequestTask<FriendAddressbooklist>(url, 1004, params, rm, listeners, responseListener,
					FriendAddressbooklist.class).execute();
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void getMessageCaptcha(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Same path as getCaptcha, but this variant returns MessageGetCaptcha under code 2000.
		String url = ProtocolUtils.getFullAddress("/v1/message/get/captcha");

		if (!isRequestRunning(2000)) {
			new ApiRequestTask<MessageGetCaptcha>(url, 2000, params, rm, listeners, responseListener, MessageGetCaptcha.class)
					.execute();
		}
	}

	/**
	 * 注册
	 * 
	 * @param params
	 * @param rm
	 * @param responseListener
	 */
	public static void registerUser(HashMap params, RequestManager rm, ResponseListener responseListener) {
		// Registration under 2001, one code above the captcha request that usually comes before
		// it, parsed as UserRegister.
		String url = ProtocolUtils.getFullAddress("/v1/user/register");

		if (!isRequestRunning(2001)) {
			new ApiRequestTask<UserRegister>(url, 2001, params, rm, listeners, responseListener, UserRegister.class).execute();
		}
	}
}
