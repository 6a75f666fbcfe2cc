package obvinor.com.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import backend.MallServer;

import obvinor.com.cn.activity.BUDetailActivity;
import obvinor.com.cn.activity.BrandGoodsListActivity;
import obvinor.com.cn.activity.ChatActivity;
import obvinor.com.cn.activity.CommentActivity;
import obvinor.com.cn.activity.LocationSourceActivity;
import obvinor.com.cn.activity.WebViewActivity;
import obvinor.com.cn.activity.assortment.AssortmentFragment;
import obvinor.com.cn.activity.brand.BrandListActivity;
import obvinor.com.cn.activity.friend.FriendsListActivity;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.main.PullToRefreshWebView;
import obvinor.com.cn.activity.mine.shake.ShakeActivity;
import obvinor.com.cn.activity.mine.shake.ShakeListActivity;
import obvinor.com.cn.activity.regist.StoreListActivity;
import obvinor.com.cn.activity.search.SearchDetailsActivity;
import obvinor.com.cn.activity.store.GoodsDetailActivity;
import obvinor.com.cn.activity.store.GoodsWaterActivity;
import obvinor.com.cn.activity.store.StoreFragment;
import obvinor.com.cn.activity.store.service.StoreService;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.protocol.clazz.Store;
import obvinor.com.cn.wxapi.WXEntryActivity;
import obvinor.com.cn.storage.Storage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends MallTestBase {

	// ---------------------------------------------------------------- 31 store tab

	@Test
	public void storeTabShowsNearestStoreAndFollowsIt() {
		MainActivity main = loggedInMain();
		StoreFragment store = storeTab(main);
		assertTrue(page(store).getUrl(), page(store).getUrl().startsWith("http://app.store.example/page/page/bu?bu_id=1&user_id=10001"));
		assertEquals("彩虹百货福田店", Storage.getNearestBuName(main));
		Button follow = store.getRightButton();
		assertEquals(main.getString(R.string.subscribe), follow.getText().toString());

		follow.performClick();
		waitUntil("followed", () -> main.getString(R.string.cancel_subscribe).equals(follow.getText().toString()));
		Map<String, String> sub = MallServer.received("/v1/subscribe").get(0);
		assertEquals("bu", sub.get("type"));
		assertEquals("1", sub.get("bu_id"));

		follow.performClick();
		waitUntil("unfollowed", () -> main.getString(R.string.subscribe).equals(follow.getText().toString()));
		assertEquals("1", MallServer.received("/v1/cancel/subscribe").get(0).get("bu_id"));
		assertEquals("已取消订阅", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeTabSwitchesToAnotherStore() {
		MainActivity main = loggedInMain();
		StoreFragment store = storeTab(main);
		store.getLeftButton().performClick();
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(StoreListActivity.class.getName(), pick.intent.getComponent().getClassName());
		StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class, pick.intent).setup().get();
		ExpandableListView stores = list.findViewById(R.id.expandable_listview);
		waitUntil("stores", () -> stores.getExpandableListAdapter().getGroupCount() > 1);
		tapChild(stores, "彩虹百货南山店");
		assertTrue(list.isFinishing());
		shadowOf(main).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

		assertEquals("彩虹百货南山店", title(store).getText().toString());
		assertTrue(page(store).getUrl(), page(store).getUrl().startsWith("http://app.store.example/page/page/bu?bu_id=2&"));
		waitUntil("follow state of the new store", () -> MallServer.received("/v1/subscribe/status").size() == 1);
		assertEquals("2", MallServer.received("/v1/subscribe/status").get(0).get("bu_id"));
	}

	@Test
	public void storeTabWithoutLocationShowsOnlineMallWithoutFollow() {
		MainActivity main = loggedInMain();
		main.findViewById(R.id.store_tabBtm).performClick();
		StoreFragment store = storeFragment(main);
		waitUntil("store", () -> "网上商城".equals(title(store).getText().toString()));
		assertEquals(View.GONE, store.getRightButton().getVisibility());
		assertTrue(page(store).getUrl().startsWith("http://app.store.example/page/page/bu?bu_id=99&"));
	}

	// ---------------------------------------------------------------- 32 goods stream

	@Test
	public void goodsStreamFiltersSortsSearchesAndOpensGoods() {
		MainActivity main = loggedInMain();
		StoreFragment store = storeTab(main);
		h5(page(store), "http://app.store.example/page/page/bu?bu_id=1", "023", "{\"bu_id\":\"1\"}");
		GoodsWaterActivity water = follow(main, GoodsWaterActivity.class);
		assertEquals("彩虹百货福田店", ((TextView) water.findViewById(R.id.txt_title)).getText().toString());
		AdapterView<?> goods = water.findViewById(R.id.wlv_goods);
		waitUntil("goods", () -> goodsCount(goods) == 5);

		// 品牌：耐克，再回到全部
		pick(water.findViewById(R.id.brand), "耐克");
		waitUntil("nike", () -> goodsCount(goods) == 3);
		assertEquals("1", last("/v1/goods/list").get("bu_brand_id"));
		pick(water.findViewById(R.id.brand), main.getString(R.string.all));
		waitUntil("all brands", () -> goodsCount(goods) == 5);

		// 分类：衬衫
		pick(water.findViewById(R.id.category), "衬衫");
		waitUntil("shirts", () -> goodsCount(goods) == 1);
		assertEquals("112", last("/v1/goods/list").get("bu_category_id"));

		// 分类：全部，再按价格从低到高
		pick(water.findViewById(R.id.category), main.getString(R.string.all));
		waitUntil("all goods", () -> goodsCount(goods) == 5);
		water.findViewById(R.id.sort).performClick();
		tapRow(popupList(), "价格从低到高");
		waitUntil("sorted", () -> "price".equals(last("/v1/goods/list").get("order")) && goodsCount(goods) == 5);
		assertEquals("0", last("/v1/goods/list").get("up"));
		assertEquals("1005", goodsId(goods, 0));

		// 关键字搜索
		((TextView) water.findViewById(R.id.search)).setText("衬衫");
		water.findViewById(R.id.search_btn).performClick();
		waitUntil("search", () -> MallServer.received("/v1/goods/search").size() == 1 && goodsCount(goods) == 1);
		assertEquals("1", last("/v1/goods/search").get("bu_id"));

		goods.performItemClick(null, ((ListView) goods).getHeaderViewsCount(), 0);
		follow(water, GoodsDetailActivity.class);
		waitUntil("goods status", () -> MallServer.received("/v1/goods/status").size() == 1);
		assertEquals("1003", last("/v1/goods/status").get("bu_goods_id"));
	}

	@Test
	public void goodsStreamSearchWithoutMatchSaysSo() {
		MainActivity main = loggedInMain();
		StoreFragment store = storeTab(main);
		h5(page(store), "http://app.store.example/page/page/bu?bu_id=1", "023", "{\"bu_id\":\"1\"}");
		GoodsWaterActivity water = follow(main, GoodsWaterActivity.class);
		AdapterView<?> goods = water.findViewById(R.id.wlv_goods);
		waitUntil("goods", () -> goodsCount(goods) == 5);
		((TextView) water.findViewById(R.id.search)).setText("兰蔻");
		water.findViewById(R.id.search_btn).performClick();
		waitUntil("answer", () -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, goodsCount(goods));
	}

	// ---------------------------------------------------------------- 33-35 counters

	@Test
	public void countersAtoZOpenCounterWhichFollowsAndListsItsGoods() {
		MainActivity main = loggedInMain();
		StoreFragment store = storeTab(main);
		h5(page(store), "http://app.store.example/page/page/bu?bu_id=1", "024", "{\"bu_id\":\"1\"}");
		BrandListActivity brands = follow(main, BrandListActivity.class);
		ListView rows = brands.findViewById(R.id.brand_listview);
		waitUntil("counters", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6);
		idle();
		assertEquals("N", ((TextView) rows.getChildAt(0).findViewById(R.id.devide_item_letter)).getText().toString());
		assertEquals("Y", ((TextView) rows.getChildAt(2).findViewById(R.id.devide_item_letter)).getText().toString());
		assertEquals("Z", ((TextView) rows.getChildAt(4).findViewById(R.id.devide_item_letter)).getText().toString());
		AdapterView<?> nike = rows.getChildAt(1).findViewById(R.id.grid_view);
		nike.performItemClick(nike.getChildAt(0), 0, 0);

		BUDetailActivity<?> counter = follow(brands, BUDetailActivity.class);
		WebView page = counter.findViewById(R.id.webview);
		assertTrue(page.getUrl(), page.getUrl().startsWith("https://app.retail.example/page/page/brand?bu_shoppe_id=101"));
		Button follow = counter.getRightButton();
		waitUntil("follow state", () -> counter.getString(R.string.subscribe).equals(follow.getText().toString()));
		follow.performClick();
		waitUntil("followed", () -> counter.getString(R.string.cancel_subscribe).equals(follow.getText().toString()));
		assertEquals("shoppe", last("/v1/subscribe").get("type"));
		assertEquals("101", last("/v1/subscribe").get("bu_shoppe_id"));

		h5(page, "https://app.retail.example/page/page/brand?bu_shoppe_id=101", "028", "{\"bu_shoppe_id\":\"101\"}");
		BrandGoodsListActivity list = follow(counter, BrandGoodsListActivity.class);
		ListView goods = list.findViewById(R.id.category_goods_list_activity_listview_goods_list);
		waitUntil("counter goods", () -> goods.getAdapter().getCount() > 0);
		assertEquals(3, goods.getAdapter().getCount());
		goods.performItemClick(null, 0, 0);
		follow(list, GoodsDetailActivity.class);
	}

	// ---------------------------------------------------------------- 36 services and map

	@Test
	public void storeServicesOpenMapAndNavigate() {
		MainActivity main = loggedInMain();
		StoreFragment store = storeTab(main);
		h5(page(store), "http://app.store.example/page/page/bu?bu_id=1", "025", "{\"bu_id\":\"1\"}");
		StoreService services = follow(main, StoreService.class);
		WebView page = services.findViewById(R.id.webview);
		assertEquals("https://app.mall.example/page/page/more?bu_id=1", page.getUrl());
		h5(page, "https://app.mall.example/page/page/more?bu_id=1", "009",
				"{\"longitude\":\"114.0866\",\"latitude\":\"22.5430\",\"address\":\"深圳市福田区深南中路3018号\",\"name\":\"彩虹百货福田店\"}");
		LocationSourceActivity map = follow(services, LocationSourceActivity.class);
		assertEquals("深圳市福田区深南中路3018号", ((TextView) map.findViewById(R.id.first_line)).getText().toString());
		assertEquals("彩虹百货福田店", ((TextView) map.findViewById(R.id.second_line)).getText().toString());
		waitUntil("position", () -> !ShadowDialog.getLatestDialog().isShowing());
		map.findViewById(R.id.right_button_in_titlebar).performClick();
		Intent nav = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, nav.getAction());
		assertEquals("geo:22.543,114.0866?q=深圳市福田区深南中路3018号", nav.getData().toString());
	}

	// ---------------------------------------------------------------- 37 goods detail

	@Test
	public void goodsDetailCollectsSharesAndLinksToCounterCartAndSeller() {
		MainActivity main = loggedInMain();
		StoreFragment store = storeTab(main);
		h5(page(store), "http://app.store.example/page/page/bu?bu_id=1", "001", "{\"bu_goods_id\":\"1001\"}");
		GoodsDetailActivity detail = follow(main, GoodsDetailActivity.class);
		WebView page = detail.findViewById(R.id.storedetail_webview);
		assertTrue(page.getUrl(), page.getUrl().startsWith("http://app.store.example/v1/page/goods_info?bu_goods_id=1001&user_id=10001"));
		waitUntil("goods status", () -> MallServer.received("/v1/goods/status").size() == 1);

		View collect = detail.findViewById(R.id.collect);
		collect.performClick();
		waitUntil("collected", collect::isSelected);
		assertEquals(detail.getString(R.string.collect_suc), ShadowToast.getTextOfLatestToast());
		collect.performClick();
		waitUntil("not collected", () -> !collect.isSelected());
		assertEquals(2, MallServer.received("/v1/goods/collect").size());

		detail.findViewById(R.id.Share).performClick();
		Intent share = next(detail, WXEntryActivity.class);
		assertEquals("耐克男子运动T恤", share.getStringExtra("title"));
		assertEquals("http://app.shop.example/v1/page/goods_info?bu_goods_id=1001", share.getStringExtra("url"));

		link(page, "http://app.store.example/v1/page/bu_counter#myrainbowparams#"
				+ "{\"clientaction\":\"1\",\"actionid\":\"004\",\"params\":{\"bu_shoppe_id\":\"101\",\"shoppe_name\":\"耐克专柜\"}}");
		next(detail, BUDetailActivity.class);
		link(page, "http://app.store.example/v1/page/cart");
		Intent cart = next(detail, WebViewActivity.class);
		assertEquals("http://app.store.example/v1/page/cart?bu_goods_id=1001&user_id=10001", cart.getStringExtra("url"));
		h5(page, "http://app.store.example/v1/page/goods_info?bu_goods_id=1001", "022",
				"{\"id\":\"20001\",\"name\":\"\",\"goods_name\":\"耐克男子运动T恤\",\"price\":\"299.00\",\"dprice\":\"199.00\"}");
		Intent chat = next(detail, ChatActivity.class);
		assertEquals("20001", chat.getStringExtra("uid"));
		assertEquals("客服", chat.getStringExtra("name"));
		assertTrue(chat.getStringExtra("skuJsonStr"), chat.getStringExtra("skuJsonStr").contains("耐克男子运动T恤"));
	}

	// ---------------------------------------------------------------- 38 comments

	@Test
	public void goodsCommentsAreReadByAllAndPostedByBuyers() throws Exception {
		MainActivity main = loggedInMain();
		GoodsDetailActivity detail = goodsFromStream(main, "1001");
		detail.findViewById(R.id.comment).performClick();
		CommentActivity comments = follow(detail, CommentActivity.class);
		ListView list = comments.findViewById(R.id.comment_list);
		waitUntil("comments", () -> list.getAdapter().getCount() > 0 && hasText(row(list, 0), "面料很舒服，尺码标准。"));
		// 没买过：不能评论
		assertEquals(View.GONE, comments.findViewById(R.id.comment_ll).getVisibility());

		buyAndPay("1001", "100101");
		detail = goodsFromStream(main, "1001");
		detail.findViewById(R.id.comment).performClick();
		comments = follow(detail, CommentActivity.class);
		ListView mine = comments.findViewById(R.id.comment_list);
		assertEquals(View.VISIBLE, comments.findViewById(R.id.comment_ll).getVisibility());
		((TextView) comments.findViewById(R.id.comment)).setText("  穿着很合身  ");
		comments.findViewById(R.id.submit_comment).performClick();
		waitUntil("my comment", () -> mine.getAdapter().getCount() == 2 && hasText(row(mine, 0), "穿着很合身"));
		assertEquals("穿着很合身", last("/v1/goods/comment").get("comment"));
		assertEquals("", ((TextView) comments.findViewById(R.id.comment)).getText().toString());
	}

	// ---------------------------------------------------------------- 39-40 shake

	@Test
	public void shakeInStoreWinsPrizeAndUsesIt() throws Exception {
		MainActivity main = loggedInMain();
		ShakeActivity shake = shakeFrom(main, "1");
		View popup = shakePhone(shake);
		assertEquals("满200减20优惠券", ((TextView) popup.findViewById(R.id.shake_popId_title)).getText().toString());
		assertEquals("1", last("/v1/shake").get("bu_id"));
		assertEquals("22.5431", last("/v1/shake").get("latitude"));

		popup.findViewById(R.id.shake_use_button).performClick();
		waitUntil("prize taken", () -> MallServer.received("/v1/shake/certain").size() == 1);
		Intent gift = next(shake, WebViewActivity.class);
		assertEquals(shake.getString(R.string.mycoupons_dialog_title), gift.getStringExtra("title"));
		assertTrue(gift.getStringExtra("coupon_no"), gift.getStringExtra("coupon_no").startsWith("SK"));
		assertTrue(gift.getStringExtra("url").startsWith("http://app.shop.example/page/page/gift?type=2&title=满200减20优惠券"));
	}

	@Test
	public void shakeWithoutPrizesSaysSo() throws Exception {
		MainActivity main = loggedInMain();
		View popup = shakePhone(shakeFrom(main, "3"));
		assertEquals("很遗憾，没有摇中奖品，再试一次吧", ((TextView) popup.findViewById(R.id.shake_popId_message)).getText().toString());
		assertEquals(View.GONE, popup.findViewById(R.id.shake_use_button).getVisibility());
	}

	@Test
	public void myPrizesGiveOneToAFriend() throws Exception {
		MainActivity main = loggedInMain();
		ShakeActivity shake = shakeFrom(main, "1");
		shakePhone(shake).findViewById(R.id.shake_use_button).performClick();
		waitUntil("prize taken", () -> MallServer.received("/v1/shake/certain").size() == 1);
		String waterId = last("/v1/shake/certain").get("water_id");
		next(shake, WebViewActivity.class);

		shake.getRightButton().performClick();
		ShakeListActivity prizes = follow(shake, ShakeListActivity.class);
		WebView page = prizes.findViewById(R.id.webview);
		assertTrue(page.getUrl(), page.getUrl().startsWith("http://app.store.example/page/page/rock_gift?id=1&user_id=10001"));
		link(page, "http://app.shop.example/page/page/gift?type=2#myrainbowparams#{\"clientaction\":\"1\",\"actionid\":\"030\","
				+ "\"params\":{\"pid\":\"1\",\"water\":\"" + waterId + "\"}}");
		WebViewActivity gift = follow(prizes, WebViewActivity.class);
		assertEquals(gift.getString(R.string.coupon_donation), gift.getRightButton().getText().toString());
		gift.getRightButton().performClick();
		FriendsListActivity friends = follow(gift, FriendsListActivity.class);
		ListView list = friends.findViewById(R.id.friends_activity_listview_friends);
		waitUntil("friends", () -> list.getAdapter().getCount() > 0);
		tapRow(list, "李四");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitUntil("given", () -> MallServer.received("/v1/coupon/donation").size() == 1);
		Map<String, String> given = last("/v1/coupon/donation");
		assertEquals("10002", given.get("to_user_id"));
		assertEquals(waterId, given.get("water_id"));
		assertEquals("1", given.get("gift_no"));
		follow(friends, ShakeListActivity.class);
	}

	// ---------------------------------------------------------------- 41 categories

	@Test
	public void categoriesThreeLevelsListMatchingGoods() {
		MainActivity main = loggedInMain();
		main.findViewById(R.id.assortment).performClick();
		AssortmentFragment tab = (AssortmentFragment)
				main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.webview_viewPager + ":1");
		ListView one = tab.getView().findViewById(R.id.assortment_categoryListView);
		waitUntil("categories", () -> MallServer.received("/v1/bu/get_sorts").size() == 1 && one.getAdapter().getCount() >= 4);
		tapRow(one, "服装");
		ListView two = tab.getView().findViewById(R.id.assortment_list_inlayer);
		tapRow(two, "男装");
		ListView three = tab.getView().findViewById(R.id.assortment_list_outer);
		tapRow(three, "衬衫");
		SearchDetailsActivity found = follow(main, SearchDetailsActivity.class);
		AdapterView<?> goods = found.findViewById(R.id.listView1);
		waitUntil("goods", () -> MallServer.received("/v1/searchword/getGoods").size() == 1 && goodsCount(goods) == 1);
		assertEquals("112", last("/v1/searchword/getGoods").get("category_id"));
		assertEquals("1003", goodsId(goods, 0));

		// 全部：男装下的在售商品，按价格排序
		tapRow(three, "全部");
		found = follow(main, SearchDetailsActivity.class);
		AdapterView<?> all = found.findViewById(R.id.listView1);
		waitUntil("goods", () -> MallServer.received("/v1/searchword/getGoods").size() == 2 && goodsCount(all) == 2);
		found.findViewById(R.id.searchResult_price).performClick();
		waitUntil("by price", () -> MallServer.received("/v1/searchword/getGoods").size() == 3 && goodsCount(all) == 2);
		assertEquals("price", last("/v1/searchword/getGoods").get("order"));
		all.performItemClick(null, ((ListView) all).getHeaderViewsCount(), 0);
		follow(found, GoodsDetailActivity.class);
	}

	// ---------------------------------------------------------------- helpers

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Map<String, String> last(String path) {
		List<Map<String, String>> l = MallServer.received(path);
		return l.get(l.size() - 1);
	}

	/** Hands the page's WebViewClient the link the H5 page would load for a native action. */
	private static void h5(WebView web, String page, String actionId, String params) {
		String url = page + "#myrainbowparams#{\"clientaction\":\"1\",\"actionid\":\"" + actionId + "\",\"params\":" + params + "}";
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	private static StoreFragment storeFragment(MainActivity main) {
		return (StoreFragment) main.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.webview_viewPager + ":2");
	}

	private static TextView title(StoreFragment store) {
		return store.getView().findViewById(R.id.txt_title);
	}

	private static WebView page(StoreFragment store) {
		return ((PullToRefreshWebView) store.getView().findViewById(R.id.webview)).getRefreshableView();
	}

	/** The phone's window gets focus and a fix in Futian arrives; the store tab is opened. */
	private static StoreFragment storeTab(MainActivity main) {
		main.onWindowFocusChanged(true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(22.5431);
		here.setLongitude(114.0579);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		main.findViewById(R.id.store_tabBtm).performClick();
		StoreFragment store = storeFragment(main);
		waitUntil("nearest store", () -> "彩虹百货福田店".equals(title(store).getText().toString()));
		return store;
	}

	private static void tapChild(ExpandableListView list, String name) {
		ExpandableListAdapter a = list.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				if (name.equals(((Store) a.getChild(g, c)).getBu_name())) {
					list.expandGroup(g);
					idle();
					int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
					list.performItemClick(null, flat, a.getChildId(g, c));
					return;
				}
			}
		}
		throw new AssertionError("no store " + name);
	}

	/** Opens a filter's popup, waits for its choices to load and taps one. */
	private static void pick(View opener, String choice) {
		opener.performClick();
		ListView choices = popupList();
		waitUntil("choices", () -> choices.getCount() > 1);
		tapRow(choices, choice);
	}

	private static ListView popupList() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView().findViewById(R.id.listview);
	}

	private static void tapRow(ListView list, String text) {
		idle();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (hasText(row, text)) {
				int headers = list.getAdapter() instanceof HeaderViewListAdapter ? 0 : list.getHeaderViewsCount();
				list.performItemClick(row, i + headers, i);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static boolean hasText(View v, String text) {
		if (v instanceof TextView) {
			return text.equals(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (hasText(g.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static int goodsCount(AdapterView<?> goods) {
		ListView l = (ListView) goods;
		return l.getAdapter() == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	private static String goodsId(AdapterView<?> goods, int i) {
		ListView l = (ListView) goods;
		return ((GoodsList.Data) l.getAdapter().getItem(i + l.getHeaderViewsCount())).id;
	}

	/** The next screen the activity starts, not started itself. */
	private static Intent next(Activity from, Class<?> expected) {
		Intent[] i = new Intent[1];
		waitUntil(expected.getSimpleName(), () -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), i[0].getComponent().getClassName());
		return i[0];
	}

	/** Hands the page's WebViewClient a link the page would load. */
	private static void link(WebView web, String url) {
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/** Store tab, its goods stream, and the goods with this id in it. */
	private static GoodsDetailActivity goodsFromStream(MainActivity main, String id) {
		StoreFragment store = storeTab(main);
		h5(page(store), "http://app.store.example/page/page/bu?bu_id=1", "023", "{\"bu_id\":\"1\"}");
		GoodsWaterActivity water = follow(main, GoodsWaterActivity.class);
		AdapterView<?> goods = water.findViewById(R.id.wlv_goods);
		waitUntil("goods", () -> goodsCount(goods) == 5);
		for (int i = 0; i < 5; i++) {
			if (id.equals(goodsId(goods, i))) {
				int asked = MallServer.received("/v1/goods/status").size();
				goods.performItemClick(null, i + ((ListView) goods).getHeaderViewsCount(), 0);
				GoodsDetailActivity detail = follow(water, GoodsDetailActivity.class);
				// the goods' state is in once its request is answered and the loading box is gone
				waitUntil("goods status", () -> MallServer.received("/v1/goods/status").size() > asked
						&& !ShadowDialog.getLatestDialog().isShowing());
				return detail;
			}
		}
		throw new AssertionError("no goods " + id);
	}

	/** The logged-in user bought and paid this goods (set up at the backend as another device would). */
	private static void buyAndPay(String goodsId, String skuId) throws Exception {
		post("/v1/order/buy/now", "bu_goods_id=" + goodsId + "&sku_id=" + skuId + "&total=1");
		String orderId = MallServer.latestOrderId("13800000000");
		post("/v1/order/confirm", "order_id=" + orderId + "&consignee=Zhang&mobile=13800000000&logistics_address=Futian");
		assertTrue(MallServer.markPaid(orderId));
	}

	private static String post(String path, String form) throws Exception {
		String session = RuntimeEnvironment.getApplication().getSharedPreferences("app_info", Context.MODE_PRIVATE).getString("session_id", "");
		HttpURLConnection c = (HttpURLConnection) new URL(
				"http://app.mall.example" + path + "?session_id=" + session).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			String reply = in.useDelimiter("\\A").next();
			assertTrue(reply, reply.contains("\"status\":1"));
			return reply;
		}
	}

	/** The store tab's shake action for this store, on a phone with an accelerometer. */
	private static ShakeActivity shakeFrom(MainActivity main, String buId) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		StoreFragment store = storeTab(main);
		h5(page(store), "http://app.store.example/page/page/bu?bu_id=" + buId, "021", "{\"bu_id\":\"" + buId + "\"}");
		return follow(main, ShakeActivity.class);
	}

	/** Shakes the phone hard; after the two seconds of buzzing the answer shows in a popup. */
	private static View shakePhone(Activity shake) throws Exception {
		SensorManager sensors = (SensorManager) shake.getSystemService(Context.SENSOR_SERVICE);
		Sensor acc = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		int before = MallServer.received("/v1/shake").size();
		float[][] samples = {{0, 0, 9.8f}, {40, 0, 9.8f}, {-40, 0, 9.8f}};
		for (float[] v : samples) {
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder().setSensor(acc).setValues(v).setTimestamp(System.nanoTime()).build());
			Thread.sleep(100);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		waitUntil("shake answer", () -> MallServer.received("/v1/shake").size() > before
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()
				&& shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shake_popId_title) != null);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}
}
