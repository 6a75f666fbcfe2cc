package obvinor.com.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.net.URLEncoder;
import java.util.Map;

import backend.MallServer;

import obvinor.com.cn.activity.AppRecommendActivity;
import obvinor.com.cn.activity.BUDetailActivity;
import obvinor.com.cn.activity.DMDetailActivity;
import obvinor.com.cn.activity.SearchResultActivity;
import obvinor.com.cn.activity.WebViewActivity;
import obvinor.com.cn.activity.friend.FriendsListActivity;
import obvinor.com.cn.activity.home.DMListActivity;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.main.PullToRefreshWebView;
import obvinor.com.cn.activity.mine.coupon.CouponActivity;
import obvinor.com.cn.activity.mine.order.SubmitOrderActivity;
import obvinor.com.cn.activity.mine.shake.ShakeActivity;
import obvinor.com.cn.activity.mine.sign.SignActivity;
import obvinor.com.cn.activity.myth.vip.BindHaveVipAcivity;
import obvinor.com.cn.activity.regist.LoginActivity;
import obvinor.com.cn.activity.store.GoodsDetailActivity;
import obvinor.com.cn.wxapi.WXEntryActivity;
import obvinor.com.cn.zxing.CaptureActivity;
import obvinor.com.cn.storage.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends MallTestBase {

	private static final String INDEX = "http://app.shop.example/page/page/index";

	// Job 25: the home page's links open native screens.
	@Test
	public void homeLinksOpenVipCardAndOtherPages() {
		MainActivity main = loggedInMain();
		WebViewActivity card = vipCard(main);
		assertEquals("我的会员卡", text(card, R.id.txt_title));
		assertEquals("绑定已有会员卡", text(card, R.id.btn_title_right));
		assertEquals("http://app.shop.example/v1/page/card_detail?user_id=10001",
				shadowOf(page(card)).getLastLoadedUrl().split("&session_id=")[0]);

		// A page the app has no native screen for opens in the web screen, with the phone's place.
		clickLink(homePage(main), link("http://app.shop.example/page/page/active_info", "099", "{}"));
		WebViewActivity other = follow(main, WebViewActivity.class);
		String url = shadowOf(page(other)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://app.shop.example/page/page/active_info?latitude="));
		assertTrue(url, url.contains("&longitude="));

		// So does a plain link, which asks for no native action.
		clickLink(homePage(main), "http://app.shop.example/page/page/about");
		url = shadowOf(page(follow(main, WebViewActivity.class))).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://app.shop.example/page/page/about?latitude="));
	}

	// Job 26
	@Test
	public void checkInFromHomeAddsTodaysPoints() {
		MainActivity main = loggedInMain();
		clickLink(homePage(main), link(INDEX, "029", "{}"));
		SignActivity sign = follow(main, SignActivity.class);
		TextView total = sign.findViewById(R.id.total);
		waitUntil("points", () -> "120".equals(total.getText().toString()));
		sign.findViewById(R.id.sign).performClick();
		waitUntil("signed", () -> "125".equals(total.getText().toString()));
		assertEquals("已连续签到1天", text(sign, R.id.sign_msg));
		assertEquals("获得+5积分", text(sign, R.id.sign_msg_code));
		assertFalse(sign.findViewById(R.id.sign).isEnabled());
		sign.findViewById(R.id.btn_title_right).performClick();
		assertEquals("示例商城", follow(sign, WXEntryActivity.class).getIntent().getStringExtra("title"));
	}

	// Job 27: the cart page's "add" link.
	@Test
	public void cartPageAddsGoodsToCartAndShowsGoods() {
		WebViewActivity cart = webPage(loggedInMain(), "http://app.shop.example/v1/page/cart");
		clickLink(page(cart), link("http://app.shop.example/v1/page/cart", "007",
				"{\"bu_goods_id\":\"1001\",\"skuid\":\"100102\",\"total\":\"2\"}"));
		follow(cart, GoodsDetailActivity.class);
		Map<String, String> form = MallServer.received("/v1/cart/goods/add").get(0);
		assertEquals("1001", form.get("bu_goods_id"));
		assertEquals("100102", form.get("skuid"));
		assertEquals("2", form.get("total"));
		assertEquals("10001", form.get("u_id"));
	}

	// Job 27: buy now, shake, call.
	@Test
	public void webPageBuyNowShakeAndCallReachTheirScreens() {
		WebViewActivity order = webPage(loggedInMain(), "http://app.shop.example/v1/page/order");
		clickLink(page(order), link("http://app.shop.example/v1/page/order", "003",
				"{\"bu_goods_id\":\"1001\",\"sku_id\":\"100101\",\"total\":\"1\"}"));
		follow(order, SubmitOrderActivity.class);
		assertEquals("100101", MallServer.received("/v1/order/buy/now").get(0).get("sku_id"));

		clickLink(page(order), link("http://app.shop.example/page/page/rock", "021", "{\"id\":\"7\"}"));
		assertEquals("7", follow(order, ShakeActivity.class).getIntent().getStringExtra("id"));

		clickLink(page(order), "tel:0755-83000001");
		Intent call = shadowOf(order).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:0755-83000001", call.getDataString());
	}

	// Job 27: a coupon is applied for once; the second time the server's refusal is shown.
	@Test
	public void couponAppliedOnceThenRefused() {
		WebViewActivity active = webPage(loggedInMain(), "http://app.shop.example/page/page/active_info");
		String apply = link("http://app.shop.example/page/page/active_info", "013", "{\"aid\":\"1\"}");
		clickLink(page(active), apply);
		waitUntil("applied", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "领取成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		clickLink(page(active), apply);
		waitUntil("refused", () -> "您已经领取过该券".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, MallServer.received("/v1/coupon/apply").size());
	}

	// Job 27: a coupon of mine is given to a friend or shared from its page.
	@Test
	public void couponPageGivesToFriendOrShares() {
		MainActivity main = loggedInMain();
		clickLink(homePage(main), link(INDEX, "017", "{}"));
		CouponActivity coupons = follow(main, CouponActivity.class);
		WebView list = coupons.findViewById(R.id.storedetail_webview);
		clickLink(list, link("http://app.shop.example/v1/page/coupon_detail?coupon_no=CP9", "014", "{\"coupon_no\":\"CP9\"}"));
		WebViewActivity coupon = follow(coupons, WebViewActivity.class);
		coupon.findViewById(R.id.Share).performClick();
		follow(coupon, WXEntryActivity.class);
		assertEquals("转赠", text(coupon, R.id.btn_title_right));
		coupon.findViewById(R.id.btn_title_right).performClick();
		assertEquals("CP9", follow(coupon, FriendsListActivity.class).getIntent().getStringExtra("coupon_no"));
	}

	// Job 28
	@Test
	public void vipCardPageBindsExistingCard() {
		WebViewActivity card = vipCard(loggedInMain());
		card.findViewById(R.id.btn_title_right).performClick();
		BindHaveVipAcivity bind = follow(card, BindHaveVipAcivity.class);
		assertEquals("13800000000", ((EditText) bind.findViewById(R.id.mobile)).getText().toString());
		((EditText) bind.findViewById(R.id.mCard_no)).setText("8800000001");
		bind.findViewById(R.id.bind_activity_button_bind).performClick();
		waitUntil("bound", bind::isFinishing);
		assertEquals("会员卡绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
		assertEquals("8800000001", MallServer.received("/v1/card/bind").get(0).get("card_no"));
	}

	// Job 28: a card of another phone is refused and the screen stays; an empty number is not sent.
	@Test
	public void bindingRefusesEmptyOrOtherPhonesCard() {
		WebViewActivity card = vipCard(loggedInMain());
		card.findViewById(R.id.btn_title_right).performClick();
		BindHaveVipAcivity bind = follow(card, BindHaveVipAcivity.class);
		bind.findViewById(R.id.bind_activity_button_bind).performClick();
		assertEquals(bind.getString(R.string.card_no_empty),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		((EditText) bind.findViewById(R.id.mCard_no)).setText("8800000002");
		bind.findViewById(R.id.bind_activity_button_bind).performClick();
		waitUntil("refused", () -> "会员卡号与手机号不匹配".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bind.isFinishing());
		assertEquals(1, MallServer.received("/v1/card/bind").size());
	}

	// Job 29
	@Test
	public void aboutPageOpensRecommendedAppsWhoseLoginLinkOpensLogin() {
		WebViewActivity about = webPage(loggedInMain(), "http://app.shop.example/page/page/about");
		clickLink(page(about), link("http://app.shop.example/page/page/about", "030",
				"{\"az\":\"http://app.shop.example/page/page/app_list\"}"));
		AppRecommendActivity apps = follow(about, AppRecommendActivity.class);
		WebView list = apps.findViewById(R.id.app_recommend);
		assertTrue(shadowOf(list).getLastLoadedUrl().startsWith("http://app.shop.example/page/page/app_list"));
		clickLink(list, "http://app.shop.example/user/login.html");
		follow(apps, LoginActivity.class);
		assertTrue(apps.isFinishing());
	}

	// Job 30: my QR code scanned by another user finds me.
	@Test
	public void scanningFriendsCodeFindsFriend() throws Exception {
		CaptureActivity capture = scanner(loggedInMain());
		SearchResultActivity result = scan(capture, "&type=10000&mobile=13800000001", SearchResultActivity.class);
		assertEquals("搜索结果", ((TextView) result.findViewById(R.id.center_title_in_titlebar)).getText().toString());
		ListView friends = result.findViewById(R.id.search_result_activity_list_view_search_result);
		shadowOf(friends).populateItems();
		assertEquals("李四", ((TextView) friends.getChildAt(0)
				.findViewById(R.id.search_result_list_view_item_text_view_nickname)).getText().toString());
		assertEquals("13800000001", MallServer.received("/v1/friend/search").get(0).get("phone_number"));
	}

	// Job 30: a store's code picks the store tab's store; a goods code opens the goods; a counter's
	// code opens the counter and follows it.
	@Test
	public void scanningStoreGoodsAndCounterCodes() throws Exception {
		MainActivity main = loggedInMain();
		CaptureActivity capture = scanner(main);
		showQr(capture, "&type=00002&bu_id=2&name=彩虹百货南山店");
		waitUntil("scanned", capture::isFinishing);
		leave(capture);
		shadowOf(main).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		android.support.v4.view.ViewPager pager = main.findViewById(R.id.webview_viewPager);
		assertEquals(2, pager.getCurrentItem());
		Fragment store = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.webview_viewPager + ":2");
		assertEquals("彩虹百货南山店", ((TextView) store.getView().findViewById(R.id.txt_title)).getText().toString());
		assertEquals("2", Storage.getCurrentBuId(main));

		capture = scanner(main);
		scan(capture, "&type=20000&bu_id=1&goods_id=6901000000011", GoodsDetailActivity.class);
		assertEquals("6901000000011", MallServer.received("/v1/goods/getid").get(0).get("goods_id"));

		capture = scanner(main);
		scan(capture, "&type=00003&bu_shoppe_id=101&name=耐克专柜", BUDetailActivity.class);
		waitUntil("followed", () -> !MallServer.received("/v1/subscribe").isEmpty());
		assertEquals("1", MallServer.received("/v1/subscribe").get(0).get("sweep"));
		assertEquals("101", MallServer.received("/v1/subscribe").get(0).get("bu_shoppe_id"));
	}

	// Job 42: a store's flyers; one liked on its page shows the new count back in the list.
	@Test
	public void dmListShowsFlyersAndCountsLikeOnReturn() {
		MainActivity main = loggedInMain();
		clickLink(homePage(main), link(INDEX, "022", "{\"id\":\"1\"}"));
		DMListActivity list = follow(main, DMListActivity.class);
		ListView dms = list.findViewById(R.id.listview);
		waitUntil("flyers", () -> dms.getAdapter().getCount() > dms.getFooterViewsCount());
		shadowOf(dms).populateItems();
		assertEquals("福田店周年庆 全场满300减50", ((TextView) dms.getChildAt(0).findViewById(R.id.dm_title)).getText().toString());
		assertEquals("0", ((TextView) dms.getChildAt(0).findViewById(R.id.praise_btn)).getText().toString());
		shadowOf(dms).performItemClick(0);
		DMDetailActivity dm = follow(list, DMDetailActivity.class);
		assertEquals("福田店周年庆 全场满300减50", text(dm, R.id.txt_title));
		dm.findViewById(R.id.praise_ll).performClick();
		waitUntil("liked", () -> dm.findViewById(R.id.praise).isSelected());
		dm.findViewById(R.id.btn_title_left).performClick();
		shadowOf(list).receiveResult(dm.getIntent(), shadowOf(dm).getResultCode(), shadowOf(dm).getResultIntent());
		waitUntil("reloaded", () -> MallServer.received("/v1/bu/dm").size() == 2
				&& dms.getAdapter().getCount() > dms.getFooterViewsCount());
		shadowOf(dms).populateItems();
		assertEquals("1", ((TextView) dms.getChildAt(0).findViewById(R.id.praise_btn)).getText().toString());
	}

	// Job 43
	@Test
	public void dmDetailLikesCollectsSharesAndOpensGoods() {
		MainActivity main = loggedInMain();
		clickLink(homePage(main), link(INDEX, "006", "{\"dm_id\":\"1\",\"title\":\"周年庆\"}"));
		DMDetailActivity dm = follow(main, DMDetailActivity.class);
		dm.findViewById(R.id.praise_ll).performClick();
		waitUntil("liked", () -> dm.findViewById(R.id.praise).isSelected());
		assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
		dm.findViewById(R.id.btn_favorite_ll).performClick();
		waitUntil("collected", () -> dm.findViewById(R.id.btn_favorite).isSelected());

		dm.findViewById(R.id.btn_title_right).performClick();
		WXEntryActivity share = follow(dm, WXEntryActivity.class);
		assertEquals("福田店周年庆 全场满300减50", share.getIntent().getStringExtra("title"));

		clickLink(dm.findViewById(R.id.dm_detail_webview), link("http://app.shop.example/v1/page/goods_info", "001",
				"{\"bu_goods_id\":\"1001\",\"type\":\"1\"}"));
		follow(dm, GoodsDetailActivity.class);
	}

	/** The home tab's QR button opens the scanner; the phone can play its beep. */
	private static CaptureActivity scanner(MainActivity main) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		homeFragment(main).getView().findViewById(R.id.btn_title_qr).performClick();
		return follow(main, CaptureActivity.class);
	}

	/** The VIP card hook of the home page opens the card page. */
	private static WebViewActivity vipCard(MainActivity main) {
		clickLink(homePage(main), link(INDEX, "016", "{}"));
		return follow(main, WebViewActivity.class);
	}

	/** A page the home page links to, opened in the web screen. */
	private static WebViewActivity webPage(MainActivity main, String url) {
		clickLink(homePage(main), link(url, "099", "{}"));
		return follow(main, WebViewActivity.class);
	}

	private static Fragment homeFragment(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.webview_viewPager + ":0");
	}

	/** The home tab's page (page 0 of the main screen). */
	private static WebView homePage(MainActivity main) {
		PullToRefreshWebView pull = homeFragment(main).getView().findViewById(R.id.webview);
		return pull.getRefreshableView();
	}

	private static WebView page(WebViewActivity screen) {
		return screen.findViewById(R.id.webview);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** What the page does when the user taps a link: the WebView asks its client. */
	private static void clickLink(WebView page, String url) {
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A page link that asks for a native action. */
	private static String link(String page, String actionId, String params) {
		try {
			return page + "#myrainbowparams#" + URLEncoder.encode(
					"{\"clientaction\":\"1\",\"actionid\":\"" + actionId + "\",\"params\":" + params + "}", "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	/** Scans the code and follows to the screen it opens; the scanner goes to the background. */
	private static <T extends Activity> T scan(CaptureActivity capture, String content, Class<T> next) throws Exception {
		showQr(capture, content);
		T screen = follow(capture, next);
		leave(capture);
		return screen;
	}

	/** The scanner is left: it pauses and lets go of the camera. */
	private static void leave(CaptureActivity capture) {
		new android.app.Instrumentation().callActivityOnPause(capture);
	}

	/**
	 * The preview surface appears, the camera opens, and its next preview frame (NV21, the
	 * camera's preview size) shows the QR code in the middle.
	 */
	private static void showQr(CaptureActivity capture, String content) throws Exception {
		SurfaceView preview = capture.findViewById(R.id.preview_view);
		SurfaceHolder holder = preview.getHolder();
		for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(holder);
		}
		Class<?> managerClass = Class.forName("obvinor.com.cn.zxing.CameraManager");
		java.lang.reflect.Method get = managerClass.getMethod("get");
		get.setAccessible(true);
		Object manager = get.invoke(null);
		java.lang.reflect.Field cameraField = managerClass.getDeclaredField("camera");
		cameraField.setAccessible(true);
		Camera camera = (Camera) cameraField.get(manager);
		Camera.Size size = camera.getParameters().getPreviewSize();
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 0xff);
		BitMatrix qr = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 200, 200,
				java.util.Collections.singletonMap(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8"));
		int left = (size.width - 200) / 2;
		int top = (size.height - 200) / 2;
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				if (qr.get(x, y)) {
					frame[(top + y) * size.width + left + x] = 0;
				}
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
	}
}
