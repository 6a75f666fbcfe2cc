package obvinor.com.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.android.mini.window.sdk.MiniPayActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXApiStandIn;
import com.unionpay.upomp.lthj.util.PayStandInActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.MallServer;

import obvinor.com.cn.activity.BUDetailActivity;
import obvinor.com.cn.activity.MyCollectionActivity;
import obvinor.com.cn.activity.WebViewActivity;
import obvinor.com.cn.activity.invoice.AddNewInvoiceActivity;
import obvinor.com.cn.activity.invoice.InvoiceManagerActivity;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.mine.address.AddNewAddressActivity;
import obvinor.com.cn.activity.mine.address.AddressManagerActivity;
import obvinor.com.cn.activity.mine.cart.ShoppingCartAcivity;
import obvinor.com.cn.activity.mine.cart.ShoppingEditActivity;
import obvinor.com.cn.activity.mine.coupon.CouponActivity;
import obvinor.com.cn.activity.mine.order.MyOrderActivity;
import obvinor.com.cn.activity.mine.order.OrderInfoActivity;
import obvinor.com.cn.activity.mine.order.SubmitOrderActivity;
import obvinor.com.cn.activity.mine.subscribe.MyShopActivity;
import obvinor.com.cn.activity.myth.trolley.adapter.ShopCartEditItem;
import obvinor.com.cn.activity.store.GoodsDetailActivity;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.ProtocolUtils;
import obvinor.com.cn.view.AuthWebView;
import obvinor.com.cn.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 44-58: the mine tab, coupons, follows, favourites, cart, orders, payment, addresses, invoices. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends MallTestBase {

	@After
	public void paymentsAnswerUnpaidAgainAndRequestsEnd() {
		Asimo.ignoreAllRunningTasks();
		MiniPayActivity.answerPaid = false;
		PayStandInActivity.answerPaid = false;
		WXApiStandIn.payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
	}

	// ------------------------------------------------------------------ helpers

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The views under root, depth first. */
	private static List<View> views(View root) {
		List<View> all = new ArrayList<View>();
		all.add(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				all.addAll(views(((ViewGroup) root).getChildAt(i)));
			}
		}
		return all;
	}

	/** The shown text view under root whose text is text, or null. */
	private static TextView shownText(View root, String text) {
		for (View v : views(root)) {
			if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
				return (TextView) v;
			}
		}
		return null;
	}

	private static boolean shows(Activity a, String text) {
		return shownText(a.getWindow().getDecorView(), text) != null;
	}

	/** The list row that shows text. */
	private static View row(AbsListView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shownText(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	/** Taps the row of a list that shows text, as a finger would. */
	private static void tapRow(AbsListView list, String text) {
		View row = row(list, text);
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		idle();
	}

	/** A finger taps the field, which takes the focus, and types. */
	private static void type(Activity a, int id, String text) {
		EditText field = a.findViewById(id);
		field.requestFocus();
		// Robolectric's activity learns its focused view from the test.
		shadowOf(a).setCurrentFocus(field);
		field.setText(text);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String dialogMessage() {
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	/** The last form that reached path. */
	private static Map<String, String> last(String path) {
		List<Map<String, String>> forms = MallServer.received(path);
		return forms.isEmpty() ? null : forms.get(forms.size() - 1);
	}

	private static void waitForPost(String path, int count) {
		waitUntil(path, () -> MallServer.received(path).size() >= count);
		idle();
	}

	/**
	 * What other screens or another phone of this user did before: a form posted to the backend
	 * with the app's session.
	 */
	private static JsonObject seed(String path, String... keysAndValues) {
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i < keysAndValues.length; i += 2) {
				form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
						.append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL(ProtocolUtils.getFullAddress(path)).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = c.getInputStream()) {
				in.transferTo(body);
			}
			JsonObject reply = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
			assertEquals(body.toString("UTF-8"), 1, reply.get("status").getAsInt());
			return reply;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** An order this user placed and confirmed earlier; its id. */
	private static String placedOrder(String buGoodsId, String skuId, String total) {
		JsonObject data = seed("/v1/order/buy/now", "bu_goods_id", buGoodsId, "sku_id", skuId, "total", total)
				.getAsJsonObject("data");
		String sub = data.getAsJsonArray("order_list").get(0).getAsJsonObject().get("id").getAsString();
		seed("/v1/order/confirm", "order_id", data.get("id").getAsString(), "consignee", "张三", "mobile", "13800000000",
				"logistics_address", "深南大道1001号", "split_order", sub + "::::");
		return data.get("id").getAsString();
	}

	/** Hands the answer of a screen started for a result back to its caller, as Android would. */
	private static void answer(Activity caller, Activity started) {
		answer(caller, started, started.getIntent());
	}

	private static void answer(Activity caller, Activity started, Intent request) {
		waitUntil(started.getClass().getSimpleName() + " to close", started::isFinishing);
		shadowOf(caller).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
		idle();
	}

	/** Runs the payment screen the caller started for a result, and hands its answer back. */
	private static void pay(Activity caller, Class<? extends Activity> payer) {
		Intent request = payRequest(caller, payer);
		answer(caller, Robolectric.buildActivity(payer, new Intent(request)).setup().get(), request);
	}

	/** The intent with which the caller starts its payment screen. */
	private static Intent payRequest(Activity caller, Class<? extends Activity> payer) {
		Intent[] request = new Intent[1];
		waitUntil(payer.getSimpleName(), () -> (request[0] = shadowOf(caller).getNextStartedActivity()) != null);
		return request[0];
	}

	/** The mine tab of the main screen, with its profile loaded. */
	private static View mineTab(MainActivity main) {
		main.findViewById(R.id.mine_tabBtm).performClick();
		idle();
		View menu = main.findViewById(R.id.menu_lsv);
		waitUntil("profile", () -> !MallServer.received("/v1/user/profile").isEmpty() && shownText(menu, "彩虹小张") != null);
		return menu;
	}

	/** A screen opened from a row of the mine tab's menu. */
	private static <T extends Activity> T fromMenu(MainActivity main, int title, Class<T> screen) {
		tapRow((AbsListView) mineTab(main), main.getString(title));
		return follow(main, screen);
	}

	/** Hands a web view the link its page would load, as the WebView does when it is tapped. */
	private static void tapLink(WebView web, String url) {
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		idle();
	}

	/** A goods page that a link of the H5 home page opens. */
	private static WebViewActivity goodsPageFromHome(MainActivity main, String buGoodsId) {
		AuthWebView home = null;
		for (View v : views(main.getWindow().getDecorView())) {
			if (v instanceof AuthWebView && home == null) {
				home = (AuthWebView) v;
			}
		}
		tapLink(home, "http://app.shop.example/v1/page/goods_info?bu_goods_id=" + buGoodsId + "#goods");
		return follow(main, WebViewActivity.class);
	}

	private static String action(String page, String id, String params) {
		return page + "#myrainbowparams#{\"clientaction\":\"1\",\"actionid\":\"" + id + "\",\"params\":" + params + "}";
	}

	/** The goods page's "buy now": the order screen for this goods. */
	private static SubmitOrderActivity buyNow(MainActivity main, String buGoodsId, String skuId, String total) {
		WebViewActivity page = goodsPageFromHome(main, buGoodsId);
		tapLink(page.findViewById(R.id.webview), action("http://app.shop.example/v1/page/order", "003",
				"{\"bu_goods_id\":\"" + buGoodsId + "\",\"sku_id\":\"" + skuId + "\",\"total\":\"" + total + "\"}"));
		return follow(page, SubmitOrderActivity.class);
	}

	/** Submits the order screen: the order's detail screen. */
	private static OrderInfoActivity submit(SubmitOrderActivity order) {
		int before = MallServer.received("/v1/order/confirm").size();
		order.findViewById(R.id.submit_order_activity_button_submit_order).performClick();
		waitForPost("/v1/order/confirm", before + 1);
		return follow(order, OrderInfoActivity.class);
	}

	/** Picks an item of the dialog that lists the pay methods. */
	private static void choosePayMethod(Activity screen, int method) {
		screen.findViewById(R.id.payfor).performClick();
		idle();
		shadowOf(dialog()).clickOnItem(method);
		idle();
	}

	// ------------------------------------------------------------------ G. mine tab

	@Test
	public void mineTabShowsProfileHeaderAndOpensItsScreens() {
		MainActivity main = loggedInMain();
		View menu = mineTab(main);
		assertEquals("10001", MallServer.received("/v1/user/profile").get(0).get("user_id"));

		// The VIP card opens the card page of this user.
		menu.findViewById(R.id.vip_card).performClick();
		Intent card = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("http://app.store.example/v1/page/card_detail?user_id=10001", card.getStringExtra("url"));

		// The profile header row opens nothing; a menu row opens its screen.
		tapRow((AbsListView) menu, "彩虹小张");
		assertNull(shadowOf(main).getNextStartedActivity());
		tapRow((AbsListView) menu, main.getString(R.string.order_title));
		follow(main, MyOrderActivity.class);
	}

	@Test
	public void couponPageAppliesForACouponAndReloadsOnReturn() {
		MainActivity main = loggedInMain();
		mineTab(main).findViewById(R.id.coupon).performClick();
		CouponActivity coupons = follow(main, CouponActivity.class);
		WebView list = coupons.findViewById(R.id.storedetail_webview);
		assertTrue(shadowOf(list).getLastLoadedUrl(), shadowOf(list).getLastLoadedUrl()
				.startsWith("http://app.shop.example/v1/page/coupon?uid=10001&session_id="));

		// A coupon of the list opens its detail, which can be given to a friend.
		tapLink(list, action("http://app.shop.example/v1/page/coupon_detail?coupon_no=C1", "030", "{\"coupon_no\":\"C1\"}"));
		Intent detail = shadowOf(coupons).getNextStartedActivity();
		assertEquals("C1", detail.getStringExtra("coupon_no"));

		// An activity's page applies for its coupon; back on the list, the list reloads.
		tapLink(list, "http://app.shop.example/page/page/active_info?id=1");
		WebViewActivity active = follow(coupons, WebViewActivity.class);
		tapLink(active.findViewById(R.id.webview), action("http://app.shop.example/page/page/active_info", "013", "{\"aid\":\"1\"}"));
		waitUntil("applied", () -> dialog() != null && coupons.getString(R.string.coupon_apply_suc).equals(dialogMessage()));
		assertEquals("1", last("/v1/coupon/apply").get("active_id"));
		list.loadUrl("about:blank"); // the list page has gone on meanwhile
		active.onBackPressed();
		answer(coupons, active);
		assertTrue(shadowOf(list).getLastLoadedUrl().startsWith("http://app.shop.example/v1/page/coupon?uid=10001"));
	}

	@Test
	public void followedStoresListTheirCountersWhichOpenTheCounterPage() {
		MainActivity main = loggedInMain();
		seed("/v1/subscribe", "type", "shoppe", "bu_shoppe_id", "101");
		seed("/v1/subscribe", "type", "bu", "bu_id", "2");
		mineTab(main).findViewById(R.id.subscribe).performClick();
		MyShopActivity shops = follow(main, MyShopActivity.class);
		waitUntil("stores", () -> shows(shops, "彩虹百货南山店"));
		assertTrue(shows(shops, "彩虹百货福田店"));
		assertTrue(shows(shops, main.getString(R.string.my_subscrise)));

		TextView counter = shownText(shops.getWindow().getDecorView(), "耐克专柜");
		((View) counter.getParent()).findViewById(R.id.img_logo).performClick();
		Intent next = shadowOf(shops).getNextStartedActivity();
		assertEquals(BUDetailActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void favouritesListDmsAndGoodsAndRemoveOne() {
		MainActivity main = loggedInMain();
		seed("/v1/dm/collect", "dm_id", "1");
		seed("/v1/goods/collect", "bu_goods_id", "1001");
		mineTab(main).findViewById(R.id.collect).performClick();
		MyCollectionActivity favourites = follow(main, MyCollectionActivity.class);
		waitUntil("DMs", () -> shows(favourites, "福田店周年庆 全场满300减50"));

		favourites.findViewById(R.id.my_collection_activity_text_view_goods).performClick();
		AbsListView goods = favourites.findViewById(R.id.my_collection_activity_list_view_goods);
		waitUntil("goods", () -> shows(favourites, "耐克男子运动T恤"));

		// A long press offers to remove it.
		View row = row(goods, "耐克男子运动T恤");
		goods.getOnItemLongClickListener().onItemLongClick(goods, row, goods.getPositionForView(row), 0);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForPost("/v1/goods/collect", 2);
		assertEquals("1001", last("/v1/goods/collect").get("bu_goods_id"));
		waitUntil("empty list", () -> favourites.getString(R.string.no_collect_goods).equals(toast()));
		assertEquals(0, goods.getAdapter().getCount());
	}

	// ------------------------------------------------------------------ H. cart and orders

	@Test
	public void cartGroupsGoodsByStoreAndChecksOut() {
		MainActivity main = loggedInMain();
		seed("/v1/cart/goods/add", "bu_goods_id", "1001", "skuid", "100101", "total", "2");
		seed("/v1/cart/goods/add", "bu_goods_id", "9901", "skuid", "990101", "total", "1");
		ShoppingCartAcivity cart = fromMenu(main, R.string.cart, ShoppingCartAcivity.class);
		waitUntil("cart", () -> shows(cart, "彩虹百货福田店 专柜 耐克专柜"));
		assertTrue(shows(cart, "网上商城 专柜 彩虹优选自营"));
		assertTrue(shows(cart, "耐克男子运动T恤"));
		assertTrue(shows(cart, "￥437.00"));

		cart.findViewById(R.id.linear1).performClick();
		SubmitOrderActivity order = follow(cart, SubmitOrderActivity.class);
		assertTrue(order.getIntent().getBooleanExtra("from_cart", false));
		assertTrue(shows(order, "共3件商品"));
		submit(order);
		assertEquals("1", last("/v1/order/confirm").get("del_cart"));
	}

	@Test
	public void checkingOutWithoutAnAddressOffersToAddOne() {
		MainActivity main = logIn(firstStartToLogin(), "13800000001", "123456");
		seed("/v1/cart/goods/add", "bu_goods_id", "2002", "skuid", "200201", "total", "1");
		main.findViewById(R.id.mine_tabBtm).performClick();
		idle();
		tapRow(main.findViewById(R.id.menu_lsv), main.getString(R.string.cart));
		ShoppingCartAcivity cart = follow(main, ShoppingCartAcivity.class);
		waitUntil("cart", () -> shows(cart, "兰蔻菁纯面霜"));
		cart.findViewById(R.id.linear1).performClick();
		waitUntil("prompt", () -> dialog() != null && cart.getString(R.string.no_address_alert).equals(dialogMessage()));
		assertNull(shadowOf(cart).peekNextStartedActivity());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		follow(cart, AddNewAddressActivity.class);
	}

	/** The goods row of the cart editor that shows text. */
	private static View editRow(ShoppingEditActivity edit, String text) {
		for (View v : views(edit.findViewById(R.id.list_shopping_edit))) {
			if (v instanceof ShopCartEditItem && shownText(v, text) != null) {
				return v;
			}
		}
		throw new AssertionError("no goods shows " + text);
	}

	@Test
	public void editingTheCartChangesQuantityAndDeletesGoods() {
		MainActivity main = loggedInMain();
		seed("/v1/cart/goods/add", "bu_goods_id", "1001", "skuid", "100101", "total", "2");
		seed("/v1/cart/goods/add", "bu_goods_id", "9901", "skuid", "990101", "total", "1");
		ShoppingCartAcivity cart = fromMenu(main, R.string.cart, ShoppingCartAcivity.class);
		waitUntil("cart", () -> cart.getRightButton().isEnabled());
		cart.getRightButton().performClick();
		ShoppingEditActivity edit = follow(cart, ShoppingEditActivity.class);
		waitUntil("goods", () -> shows(edit, "×2"));

		editRow(edit, "×2").findViewById(R.id.btn_jia).performClick();
		waitForPost("/v1/cart/goods/update/total", 1);
		assertEquals("1001|3", last("/v1/cart/goods/update/total").get("ids"));
		waitUntil("quantity", () -> shows(edit, "×3"));

		editRow(edit, "×1").findViewById(R.id.btn_delete).performClick();
		waitForPost("/v1/cart/goods/del", 1);
		assertEquals("9901", last("/v1/cart/goods/del").get("bu_goods_id"));
		waitUntil("deleted", () -> !shows(edit, "×1"));

		edit.findViewById(R.id.right_button_in_titlebar).performClick();
		answer(cart, edit);
		waitUntil("cart reloaded", () -> shows(cart, "￥597.00"));
		assertFalse(shows(cart, "网上商城 专柜 彩虹优选自营"));
	}

	@Test
	public void addingToCartFromAGoodsPageReachesTheCart() {
		MainActivity main = loggedInMain();
		WebViewActivity page = goodsPageFromHome(main, "1001");
		tapLink(page.findViewById(R.id.webview), action("http://app.shop.example/v1/page/cart", "007",
				"{\"bu_goods_id\":\"1001\",\"skuid\":\"100102\",\"total\":\"2\"}"));
		waitForPost("/v1/cart/goods/add", 1);
		Map<String, String> form = last("/v1/cart/goods/add");
		assertEquals("1001", form.get("bu_goods_id"));
		assertEquals("100102", form.get("skuid"));
		assertEquals("2", form.get("total"));
		assertEquals("10001", form.get("u_id"));
		Intent[] next = new Intent[1];
		waitUntil("goods detail", () -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
		assertEquals(GoodsDetailActivity.class.getName(), next[0].getComponent().getClassName());

		// More than the stock: the server's answer is shown and no screen opens.
		tapLink(page.findViewById(R.id.webview), action("http://app.shop.example/v1/page/cart", "007",
				"{\"bu_goods_id\":\"1001\",\"skuid\":\"100102\",\"total\":\"30\"}"));
		waitForPost("/v1/cart/goods/add", 2);
		waitUntil("refusal", () -> "库存不足".equals(toast()));
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void buyNowOpensTheOrderWithReceiverAndGoods() {
		MainActivity main = loggedInMain();
		SubmitOrderActivity order = buyNow(main, "1001", "100101", "2");
		Map<String, String> form = last("/v1/order/buy/now");
		assertEquals("1001", form.get("bu_goods_id"));
		assertEquals("100101", form.get("sku_id"));
		assertEquals("2", form.get("total"));
		assertTrue(shows(order, "收货人：张三 13800000000"));
		assertTrue(shows(order, "耐克男子运动T恤"));
		assertTrue(shows(order, "￥199.00"));
		assertTrue(shows(order, "彩虹百货福田店"));
		assertTrue(shows(order, "共2件商品"));
	}

	@Test
	public void confirmingAnOnlineOrderSendsDeliverySlotInvoiceAndRemark() {
		MainActivity main = loggedInMain();
		SubmitOrderActivity order = buyNow(main, "9901", "990102", "1");
		assertTrue(shows(order, "发票抬头：张三"));
		order.findViewById(R.id.weekend_night).performClick();
		type(order, R.id.online_remark, "请放门卫");
		OrderInfoActivity info = submit(order);

		Map<String, String> form = last("/v1/order/confirm");
		assertEquals("张三", form.get("consignee"));
		assertEquals("3", form.get("logistics_type"));
		assertEquals("2", form.get("logistics_time"));
		assertEquals("1", form.get("receipt_type"));
		assertEquals("张三", form.get("receipt_title"));
		assertEquals("食品", form.get("receipt_content"));
		assertTrue(form.get("split_order"), form.get("split_order").endsWith("::请放门卫::"));
		assertNull(form.get("del_cart"));
		assertTrue(shows(info, "恭喜您，下单成功！订单金额：￥49.00"));
	}

	@Test
	public void confirmingAStoreOrderSendsThePickUpDay() {
		MainActivity main = loggedInMain();
		SubmitOrderActivity order = buyNow(main, "1001", "100101", "1");
		assertTrue(shows(order, "彩虹百货福田店"));
		type(order, R.id.offline_remark, "下午来取");
		submit(order);
		String split = last("/v1/order/confirm").get("split_order");
		assertTrue(split, split.endsWith("::下午来取::" + java.time.LocalDate.now()));
	}

	@Test
	public void anOrderWithoutReceiverIsNotSent() {
		MainActivity main = logIn(firstStartToLogin(), "13800000001", "123456");
		SubmitOrderActivity order = buyNow(main, "2002", "200201", "1");
		order.findViewById(R.id.submit_order_activity_button_submit_order).performClick();
		idle();
		assertEquals(order.getString(R.string.name_empty), dialogMessage());
		assertTrue(MallServer.received("/v1/order/confirm").isEmpty());
	}

	@Test
	public void payingWithAlipayFailsUntilPaidThenListsThePaidOrder() {
		MainActivity main = loggedInMain();
		OrderInfoActivity info = submit(buyNow(main, "1003", "100301", "1"));
		choosePayMethod(info, 0);
		waitForPost("/v1/order/pay", 1);
		assertEquals("alipay_app", last("/v1/order/pay").get("pay_method"));
		// Backed out before it answers, the pay screen hands back no answer at all.
		shadowOf(info).receiveResult(payRequest(info, MiniPayActivity.class), Activity.RESULT_CANCELED, null);
		idle();

		choosePayMethod(info, 0);
		waitForPost("/v1/order/pay", 2);
		pay(info, MiniPayActivity.class);
		assertEquals("支付失败。交易状态码:6001", dialogMessage());

		choosePayMethod(info, 0);
		waitForPost("/v1/order/pay", 3);
		MiniPayActivity.answerPaid = true;
		MallServer.markPaid(MallServer.latestOrderId("13800000000"));
		pay(info, MiniPayActivity.class);
		assertEquals("支付成功!", toast());
		MyOrderActivity orders = follow(info, MyOrderActivity.class);
		waitUntil("paid order", () -> shows(orders, "已经支付等待发货"));
	}

	@Test
	public void payingWithUnionPayShowsTheDeclineAndTheAnswer() {
		MainActivity main = loggedInMain();
		OrderInfoActivity info = submit(buyNow(main, "1003", "100301", "1"));
		choosePayMethod(info, 2);
		waitForPost("/v1/order/pay", 1);
		assertEquals("unionpay", last("/v1/order/pay").get("pay_method"));
		pay(info, PayStandInActivity.class);
		assertEquals("支付失败。交易状态码:9999,cancelled", dialogMessage());
	}

	@Test
	public void weChatPayAnswerReachesThePayEntryAndOpensPaidOrders() {
		MainActivity main = loggedInMain();
		OrderInfoActivity info = submit(buyNow(main, "1003", "100301", "1"));
		// No WeChat on the phone: nothing is sent.
		choosePayMethod(info, 1);
		assertEquals("您的微信版本过低，暂不支持支付功能，请下载最新版后重试", toast());
		assertTrue(MallServer.received("/v1/order/pay").isEmpty());

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.versionCode = 570425345;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		// The payment is cancelled in WeChat.
		choosePayMethod(info, 1);
		waitForPost("/v1/order/pay", 1);
		assertEquals("wxpay_app", last("/v1/order/pay").get("pay_method"));
		WXPayEntryActivity cancelled = follow(info, WXPayEntryActivity.class);
		assertEquals("支付失败：-2", toast());
		assertTrue(cancelled.isFinishing());
		assertNull(shadowOf(cancelled).getNextStartedActivity());

		WXApiStandIn.payErrCode = BaseResp.ErrCode.ERR_OK;
		choosePayMethod(info, 1);
		waitForPost("/v1/order/pay", 2);
		MallServer.markPaid(MallServer.latestOrderId("13800000000"));
		WXPayEntryActivity entry = follow(info, WXPayEntryActivity.class);
		assertEquals("支付成功!", toast());
		MyOrderActivity orders = follow(entry, MyOrderActivity.class);
		assertEquals(1, orders.getIntent().getIntExtra("current_index", 0));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void myOrdersCancelAnUnpaidOrderAndOpenAPaidOrdersDetail() {
		MainActivity main = loggedInMain();
		String unpaid = placedOrder("1001", "100101", "1");
		String paid = placedOrder("1003", "100301", "1");
		MallServer.markPaid(paid);
		MyOrderActivity orders = fromMenu(main, R.string.order_title, MyOrderActivity.class);
		AbsListView list = orders.findViewById(R.id.my_order_activity_list_view_my_order);
		waitUntil("unpaid orders", () -> list.getChildCount() == 1 && shows(orders, "耐克男子运动T恤"));

		list.getChildAt(0).findViewById(R.id.my_order_list_item_button_cancel).performClick();
		idle();
		assertEquals(orders.getString(R.string.cancel_order_prompt), dialogMessage());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForPost("/v1/order/cancel", 1);
		assertEquals(unpaid, last("/v1/order/cancel").get("order_id"));
		waitUntil("cancelled", () -> "订单已取消".equals(toast()) && list.getChildCount() == 0);

		orders.findViewById(R.id.my_order_activity_text_view_payed).performClick();
		waitUntil("paid orders", () -> shows(orders, "已经支付等待发货") && shows(orders, "优衣库男士纯棉衬衫"));
		list.getChildAt(0).findViewById(R.id.sub_order_linear_layout_item_button_check_order_detail).performClick();
		Intent detail = shadowOf(orders).getNextStartedActivity();
		assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url")
				.startsWith("http://app.shop.example/page/page/order_info?order_list_id="));
	}

	@Test
	public void myOrdersPayAnUnpaidOrderWithUnionPay() {
		MainActivity main = loggedInMain();
		String order = placedOrder("1001", "100101", "1");
		MyOrderActivity orders = fromMenu(main, R.string.order_title, MyOrderActivity.class);
		AbsListView list = orders.findViewById(R.id.my_order_activity_list_view_my_order);
		waitUntil("unpaid orders", () -> list.getChildCount() == 1);
		list.getChildAt(0).findViewById(R.id.my_order_list_item_button_payment).performClick();
		idle();
		shadowOf(dialog()).clickOnItem(2);
		waitForPost("/v1/order/pay", 1);
		assertEquals(order, last("/v1/order/pay").get("order_id"));
		PayStandInActivity.answerPaid = true;
		MallServer.markPaid(order);
		pay(orders, PayStandInActivity.class);
		assertEquals("支付成功!", toast());
		assertEquals(1, follow(orders, MyOrderActivity.class).getIntent().getIntExtra("current_index", 0));
	}

	// ------------------------------------------------------------------ H. addresses and invoices

	@Test
	public void addressesListAndSetTheDefault() {
		MainActivity main = loggedInMain();
		seed("/v1/address/add", "true_name", "李雷", "mobile", "13900000000", "logistics_area", "11-1101-110105",
				"logistics_address", "北京市朝阳区建国路1号");
		AddressManagerActivity addresses = fromMenu(main, R.string.address_manager, AddressManagerActivity.class);
		AbsListView list = addresses.findViewById(R.id.address_list);
		waitUntil("addresses", () -> shows(addresses, "李雷") && shows(addresses, "张三"));
		assertTrue(shows(addresses, "北京市朝阳区建国路1号"));

		row(list, "李雷").findViewById(R.id.address_default_for).performClick();
		waitUntil("default set", () -> "已设为默认地址".equals(toast())
				&& !row(list, "李雷").findViewById(R.id.address_delete).isShown());
		assertTrue(row(list, "张三").findViewById(R.id.address_delete).isShown());
	}

	@Test
	public void anOrderTakesTheAddressPickedInTheAddressList() {
		MainActivity main = loggedInMain();
		seed("/v1/address/add", "true_name", "李雷", "mobile", "13900000000", "logistics_area", "11-1101-110105",
				"logistics_address", "北京市朝阳区建国路1号");
		SubmitOrderActivity order = buyNow(main, "9901", "990101", "1");
		order.findViewById(R.id.address_manage).performClick();
		AddressManagerActivity addresses = follow(order, AddressManagerActivity.class);
		AbsListView list = addresses.findViewById(R.id.address_list);
		waitUntil("addresses", () -> shows(addresses, "李雷"));
		tapRow(list, "李雷");
		answer(order, addresses);
		assertTrue(shows(order, "收货人：李雷 13900000000"));
		submit(order);
		assertEquals("李雷", last("/v1/order/confirm").get("consignee"));
		assertEquals("11-1101-110105", last("/v1/order/confirm").get("logistics_area"));
	}

	/** A finger drags a wheel up by items rows, slowly, and lets go. */
	private static void drag(View wheel, int items) {
		float x = wheel.getWidth() / 2f;
		float y = wheel.getHeight() / 2f;
		float dy = -items * 36 * wheel.getResources().getDisplayMetrics().density - 4;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		// It holds still before letting go, so the wheel is not flung.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3050, MotionEvent.ACTION_UP, x, y + dy, 0));
		idle();
	}

	@Test
	public void addingAnAddressWithTheAreaWheelsAndEditingAndDeletingIt() {
		MainActivity main = loggedInMain();
		AddressManagerActivity addresses = fromMenu(main, R.string.address_manager, AddressManagerActivity.class);
		waitUntil("addresses", () -> shows(addresses, "张三"));
		addresses.getRightButton().performClick();
		AddNewAddressActivity add = follow(addresses, AddNewAddressActivity.class);
		// The wheels start at the first province, city and district.
		waitUntil("area wheels", () -> shows(add, "广东省深圳市罗湖区") && !Asimo.isTaskRunning(3036));
		type(add, R.id.receiver_true_name, "王小明");
		type(add, R.id.receiver_mobile, "13700000000");
		add.findViewById(R.id.receiver_area).performClick();
		idle();
		int areas = MallServer.received("/v1/area/list").size();
		drag(add.findViewById(R.id.province), 1);
		waitUntil("other province", () -> MallServer.received("/v1/area/list").size() == areas + 3 && shows(add, "北京市北京市朝阳区"));
		add.findViewById(R.id.cityselect_ok).performClick();
		type(add, R.id.receiver_address, "建国路2号");
		// The postcode is needed.
		add.findViewById(R.id.right_button_in_titlebar).performClick();
		assertEquals(add.getString(R.string.postcode_empty), toast());
		type(add, R.id.receiver_postcode, "100020");
		add.findViewById(R.id.right_button_in_titlebar).performClick();
		waitForPost("/v1/address/add", 1);
		Map<String, String> form = last("/v1/address/add");
		assertEquals("11-1101-110105", form.get("logistics_area"));
		assertEquals("北京市北京市朝阳区建国路2号", form.get("logistics_address"));
		answer(addresses, add);
		AbsListView list = addresses.findViewById(R.id.address_list);
		waitUntil("new address", () -> shows(addresses, "王小明"));

		// Editing sets the wheels back to its area and shows its detail alone.
		int before = MallServer.received("/v1/area/list").size();
		row(list, "王小明").findViewById(R.id.address_edit).performClick();
		AddNewAddressActivity edit = follow(addresses, AddNewAddressActivity.class);
		assertTrue(shows(edit, edit.getString(R.string.edit_address)));
		assertEquals("建国路2号", ((EditText) edit.findViewById(R.id.receiver_address)).getText().toString());
		waitForPost("/v1/area/list", before + 4);
		type(edit, R.id.receiver_true_name, "王大明");
		edit.findViewById(R.id.right_button_in_titlebar).performClick();
		waitForPost("/v1/address/update", 1);
		form = last("/v1/address/update");
		assertEquals("王大明", form.get("true_name"));
		assertEquals("11-1101-110105", form.get("logistics_area"));
		assertEquals("北京市北京市朝阳区建国路2号", form.get("logistics_address"));
		answer(addresses, edit);
		waitUntil("edited", () -> shows(addresses, "王大明"));

		row(list, "王大明").findViewById(R.id.address_edit).performClick();
		AddNewAddressActivity delete = follow(addresses, AddNewAddressActivity.class);
		delete.findViewById(R.id.btn_delete).performClick();
		waitForPost("/v1/address/delete", 1);
		answer(addresses, delete);
		waitUntil("deleted", () -> !shows(addresses, "王大明"));
	}

	@Test
	public void aProvinceListThatFailsIsToldAndNotSentAgain() {
		MainActivity main = loggedInMain();
		AddressManagerActivity addresses = fromMenu(main, R.string.address_manager, AddressManagerActivity.class);
		waitUntil("addresses", () -> shows(addresses, "张三"));
		MallServer.stop();
		ShadowToast.reset();
		addresses.getRightButton().performClick();
		follow(addresses, AddNewAddressActivity.class);
		waitUntil("failure told", () -> toast() != null && !Asimo.isTaskRunning(3036));
	}

	@Test
	public void invoiceTitlesAreAddedAndOneIsPickedForTheOrder() {
		MainActivity main = loggedInMain();
		SubmitOrderActivity order = buyNow(main, "9901", "990101", "1");
		order.findViewById(R.id.invocie_info).performClick();
		InvoiceManagerActivity invoices = follow(order, InvoiceManagerActivity.class);
		waitUntil("invoices", () -> shows(invoices, "食品"));

		invoices.getRightButton().performClick();
		AddNewInvoiceActivity add = follow(invoices, AddNewInvoiceActivity.class);
		add.findViewById(R.id.company).performClick();
		add.findViewById(R.id.office).performClick();
		add.findViewById(R.id.right_button_in_titlebar).performClick();
		assertEquals(add.getString(R.string.empty_company_name), dialogMessage());
		type(add, R.id.invoice_title, "彩虹科技有限公司");
		add.findViewById(R.id.right_button_in_titlebar).performClick();
		waitForPost("/v1/invoice/add", 1);
		Map<String, String> form = last("/v1/invoice/add");
		assertEquals("2", form.get("type"));
		assertEquals("办公用品", form.get("content"));
		answer(invoices, add);
		AbsListView list = invoices.findViewById(R.id.invoice_list);
		waitUntil("new invoice", () -> shows(invoices, "彩虹科技有限公司"));

		// Editing starts from its type, title and content.
		row(list, "彩虹科技有限公司").findViewById(R.id.edit_btn).performClick();
		AddNewInvoiceActivity edit = follow(invoices, AddNewInvoiceActivity.class);
		assertEquals("彩虹科技有限公司", ((EditText) edit.findViewById(R.id.invoice_title)).getText().toString());
		edit.findViewById(R.id.gift).performClick();
		edit.findViewById(R.id.right_button_in_titlebar).performClick();
		waitForPost("/v1/invoice/update", 1);
		form = last("/v1/invoice/update");
		assertEquals("2", form.get("type"));
		assertEquals("彩虹科技有限公司", form.get("name"));
		assertEquals("礼品", form.get("content"));
		answer(invoices, edit);
		waitUntil("edited invoice", () -> shows(invoices, "礼品"));

		row(list, "彩虹科技有限公司").findViewById(R.id.set2default_btn).performClick();
		waitForPost("/v1/invoice/set", 1);
		assertEquals(form.get("id"), last("/v1/invoice/set").get("id"));
		tapRow(list, "彩虹科技有限公司");
		answer(order, invoices);
		assertTrue(shows(order, "发票抬头：彩虹科技有限公司"));
		submit(order);
		assertEquals("2", last("/v1/order/confirm").get("receipt_type"));
		assertEquals("彩虹科技有限公司", last("/v1/order/confirm").get("receipt_title"));
		assertEquals("礼品", last("/v1/order/confirm").get("receipt_content"));
	}
}
