package obvinor.com.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.MallServer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import im.connector.Connector;
import im.immessage.DefaultIMNewMessageSubject;
import im.immessage.IMMessageTool;
import im.immessage.creaters.DefaultJsonMessageCreater;
import im.immessage.creaters.DefaultTextMessageCreateer;
import im.services.XMPPService;
import im.services.XMPPThread;
import im.services.retrylogin.ReTryLoginThread;
import im.utils.IMMD5Utils;
import im.utils.SharedUtils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import obvinor.com.cn.activity.AddressListFriendActivity;
import obvinor.com.cn.activity.ChatActivity;
import obvinor.com.cn.activity.DMDetailActivity;
import obvinor.com.cn.activity.SearchNumberActivity;
import obvinor.com.cn.activity.SearchResultActivity;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.activity.WebViewActivity;
import obvinor.com.cn.activity.friend.AddFriendActivity;
import obvinor.com.cn.activity.friend.FriendDetailActivity;
import obvinor.com.cn.activity.friend.FriendsActivity;
import obvinor.com.cn.activity.friend.FriendsListActivity;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.main.PullToRefreshWebView;
import obvinor.com.cn.activity.mine.coupon.CouponActivity;
import obvinor.com.cn.activity.mine.sign.SignActivity;
import obvinor.com.cn.activity.mine.subscribe.MyShopActivity;
import obvinor.com.cn.activity.store.GoodsDetailActivity;
import obvinor.com.cn.db.ChatRoomCenter;
import obvinor.com.cn.im.client.ClientService;
import obvinor.com.cn.im.subject.DefaultMessageSubject;
import obvinor.com.cn.im.subject.readmsgsubject.DefaultReadMessageSubject;
import obvinor.com.cn.protocol.clazz.DMCollectList;
import obvinor.com.cn.wxapi.WXEntryActivity;
import obvinor.com.cn.zxing.CaptureActivity;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends MallTestBase {

	/** The friend's phone (user 10002, 李四), or a customer-service desk, on the chat server. */
	private XMPPConnection peer;
	private final LinkedBlockingQueue<Message> peerInbox = new LinkedBlockingQueue<Message>();
	private final List<Service> services = new ArrayList<Service>();

	// ---------------------------------------------------------------- 59 chat

	@Test
	public void chatWithFriendSendsTextAndEmojiAndShowsReply() throws Exception {
		MainActivity main = loggedInMain();
		startChatServices(main);
		peer = peerOnline("10002", "001");

		ChatActivity chat = openFriendChat(main, "李四");
		assertEquals("李四", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());
		EditText input = chat.findViewById(R.id.et_sendmessage);
		input.setText("你好");
		input.setSelection(2);
		chat.findViewById(R.id.btn_add).performClick();
		chat.findViewById(R.id.add_menu_emotion).performClick();
		idle();
		GridView faces = firstFacePage(chat);
		faces.performItemClick(null, 0, 0);
		String typed = input.getText().toString();
		assertEquals("你好[微笑]", typed);
		chat.findViewById(R.id.btn_send).performClick();

		Message got = peerInbox.poll(10, TimeUnit.SECONDS);
		assertNotNull("the friend got nothing", got);
		assertEquals(typed, got.getProperty("text"));
		assertEquals("10001", got.getProperty("id"));
		assertEquals("", input.getText().toString());
		ListView list = chat.findViewById(R.id.listview);
		idle();
		View sent = list.getAdapter().getView(rowWith(list, typed), null, list);
		assertEquals(View.GONE, sent.findViewById(R.id.prg_send).getVisibility());
		assertEquals(View.GONE, sent.findViewById(R.id.img_status).getVisibility());

		peerSays("10002", "李四", "10001", "你好呀");
		waitUntil("reply shown", () -> textsOf(list).contains("你好呀"));
		Message receipt = peerInbox.poll(10, TimeUnit.SECONDS);
		assertNotNull("no receipt for the reply", receipt);
		assertEquals("success", receipt.getProperty("notify"));
	}

	@Test
	public void chatSendsHeldVoiceButNotATooShortOneAndAPhotoFromGallery() throws Exception {
		MainActivity main = loggedInMain();
		startChatServices(main);
		peer = peerOnline("10002", "001");
		ChatActivity chat = openFriendChat(main, "李四");

		chat.findViewById(R.id.btn_voice).performClick();
		View talk = chat.findViewById(R.id.record_btn);
		assertEquals(View.VISIBLE, talk.getVisibility());
		press(talk, MotionEvent.ACTION_DOWN);
		press(talk, MotionEvent.ACTION_UP);
		assertEquals("录音时间太短！", ShadowToast.getTextOfLatestToast());
		press(talk, MotionEvent.ACTION_DOWN);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		press(talk, MotionEvent.ACTION_UP);
		Message voice = peerInbox.poll(10, TimeUnit.SECONDS);
		assertNotNull("the friend got no voice", voice);
		assertEquals("audio", voice.getProperty("contenttype"));
		assertNull("the short one was sent too", peerInbox.poll(1, TimeUnit.SECONDS));

		// Last: Robolectric's legacy graphics cannot draw an image file, so the screen is not laid out after the photo.
		chat.findViewById(R.id.btn_voice).performClick();
		chat.findViewById(R.id.btn_add).performClick();
		chat.findViewById(R.id.add_menu_pic).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
		Message img = peerInbox.poll(10, TimeUnit.SECONDS);
		assertNotNull("the friend got no photo", img);
		assertEquals("img", img.getProperty("contenttype"));
		assertEquals("png", img.getProperty("imageFormat"));
		assertEquals("40", img.getProperty("imageWidth"));
		assertFalse(((String) img.getProperty("img")).isEmpty());
	}

	@Test
	public void askingAboutGoodsSendsTheGoodsCardToTheStoresDesk() throws Exception {
		MainActivity main = loggedInMain();
		startChatServices(main);
		peer = peerOnline("20001", "002");

		WebView store = storeTabPage(main);
		clickLink(store, "http://app.store.example/page/page/bu?bu_id=1", "001", "{\"bu_goods_id\":\"1001\"}");
		GoodsDetailActivity goods = follow(main, GoodsDetailActivity.class);
		assertEquals(View.GONE, goods.findViewById(R.id.header_web).getVisibility());
		clickLink((WebView) goods.findViewById(R.id.storedetail_webview), "http://app.store.example/v1/page/goods_info?bu_goods_id=1001", "022",
				"{\"id\":\"20001\",\"name\":\"福田店客服小美\",\"goods_name\":\"耐克男子运动T恤\",\"price\":\"299.00\",\"dprice\":\"199.00\"}");
		ChatActivity chat = follow(goods, ChatActivity.class);
		assertEquals("福田店客服小美", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());

		Message card = peerInbox.poll(10, TimeUnit.SECONDS);
		assertNotNull("the desk got nothing", card);
		assertEquals("json", card.getProperty("contenttype"));
		assertEquals("toEmployer", card.getProperty("receive_role"));
		JSONObject sku = new JSONObject((String) card.getProperty("text"));
		assertEquals("goods", sku.getString("type"));
		assertEquals("耐克男子运动T恤", sku.getJSONObject("data").getString("goods_name"));
		List<String> shown = textsOf(chat.findViewById(R.id.listview));
		assertTrue(shown.toString(), shown.contains("耐克男子运动T恤") && shown.contains("199.00"));
	}

	@Test
	public void textSentWhileTheChatServerIsUnreachableIsMarkedFailed() {
		MainActivity main = loggedInMain();
		ChatActivity chat = openFriendChat(main, "李四");
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("在吗");
		chat.findViewById(R.id.btn_send).performClick();
		idle();
		ListView list = chat.findViewById(R.id.listview);
		int row = rowWith(list, "在吗");
		View shown = list.getAdapter().getView(row, null, list);
		assertEquals(View.VISIBLE, shown.findViewById(R.id.img_status).getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.prg_send).getVisibility());
	}

	@Test
	public void anotherUsersMessageGoesToTheirOwnConversationNotTheOpenChat() throws Exception {
		MainActivity main = loggedInMain();
		startChatServices(main);
		peer = peerOnline("10003", "001");
		ChatActivity chat = openFriendChat(main, "李四");

		peerSays("10003", "王五", "10001", "我是王五");
		main.findViewById(R.id.tabBtm_layoutChat).performClick();
		ListView rooms = chatTab(main).findViewById(R.id.business_main_listview);
		waitUntil("王五's conversation", () -> textsOf(rooms).contains("王五"));
		assertFalse(textsOf(chat.findViewById(R.id.listview)).contains("我是王五"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_unread_indicator).getVisibility());
		List<String> shown = textsOf(rooms);
		assertEquals("1", shown.get(shown.indexOf("王五") - 1));
	}

	@Test
	public void flyerCardFromTheStoresDeskOpensTheFlyer() throws Exception {
		MainActivity main = loggedInMain();
		startChatServices(main);
		peer = peerOnline("20001", "002");
		HashMap<String, String> m = IMMessageTool.createJsonMsgHashTable("20001", "福田店客服小美", "", "toFriend", "toFriend", "10001",
				"{\"type\":\"dm\",\"data\":{\"dm_id\":\"1\",\"title\":\"福田店周年庆 全场满300减50\"}}", RuntimeEnvironment.getApplication());
		Message flyer = DefaultJsonMessageCreater.getInstance().createMessage(m);
		flyer.setProperty("role", "employer");
		peer.sendPacket(flyer);

		main.findViewById(R.id.tabBtm_layoutChat).performClick();
		ListView rooms = chatTab(main).findViewById(R.id.business_main_listview);
		waitUntil("conversation", () -> textsOf(rooms).contains("福田店客服小美"));
		assertTrue(textsOf(rooms).toString(), textsOf(rooms).contains("[促销]"));
		rooms.performItemClick(null, 0, 0);
		ChatActivity chat = follow(main, ChatActivity.class);
		assertEquals("toEmployer", chat.getIntent().getStringExtra("receive_role"));
		ListView list = chat.findViewById(R.id.listview);
		int row = rowWith(list, "福田店周年庆 全场满300减50");
		list.performItemClick(null, row, row);
		DMDetailActivity dm = follow(chat, DMDetailActivity.class);
		assertEquals("1", ((DMCollectList.Data) dm.getIntent().getSerializableExtra("dm_detail_param")).dm_id);
	}

	// ---------------------------------------------------------------- 60 conversation list

	@Test
	public void chatTabListsConversationWithUnreadOpensHistoryAndDeletesIt() throws Exception {
		MainActivity main = loggedInMain();
		startChatServices(main);
		peer = peerOnline("10002", "001");

		peerSays("10002", "李四", "10001", "在吗？");
		peerSays("10002", "李四", "10001", "在吗？？");
		View badge = main.findViewById(R.id.iv_unread_indicator);
		waitUntil("unread badge", () -> badge.getVisibility() == View.VISIBLE);
		waitUntil("launcher badge 2", () -> shadowOf(main.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
				"android.intent.action.APPLICATION_MESSAGE_UPDATE".equals(i.getAction())
						&& "2".equals(i.getStringExtra("android.intent.extra.update_application_message_text"))
						&& "obvinor.com.cn/.activity.ObviNorSplash".equals(i.getStringExtra("android.intent.extra.update_application_component_name"))));
		main.findViewById(R.id.tabBtm_layoutChat).performClick();
		ListView rooms = chatTab(main).findViewById(R.id.business_main_listview);
		waitUntil("conversation with 2 unread", () -> textsOf(rooms).contains("李四") && textsOf(rooms).contains("2"));

		rooms.performItemClick(null, 0, 0);
		ChatActivity chat = follow(main, ChatActivity.class);
		List<String> shown = textsOf(chat.findViewById(R.id.listview));
		assertTrue(shown.toString(), shown.contains("在吗？") && shown.contains("在吗？？"));
		idle();
		assertEquals(View.GONE, badge.getVisibility());

		// Deleted, the conversation goes with its history: his next message starts a new one.
		rooms.getOnItemLongClickListener().onItemLongClick(rooms, null, 0, 0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定删除会话吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, rooms.getAdapter().getCount());
		peerSays("10002", "李四", "10001", "我先走了");
		waitUntil("new conversation", () -> textsOf(rooms).contains("我先走了"));
		rooms.performItemClick(null, 0, 0);
		shown = textsOf(follow(main, ChatActivity.class).findViewById(R.id.listview));
		assertTrue(shown.toString(), shown.contains("我先走了") && !shown.contains("在吗？"));
	}

	@Test
	public void longConversationOpensOnItsLatestFifteenAndPullingDownShowsOlder() throws Exception {
		MainActivity main = loggedInMain();
		startChatServices(main);
		peer = peerOnline("10002", "001");
		for (int i = 1; i <= 16; i++) {
			peerSays("10002", "李四", "10001", "第" + i + "条");
		}
		main.findViewById(R.id.tabBtm_layoutChat).performClick();
		ListView rooms = chatTab(main).findViewById(R.id.business_main_listview);
		waitUntil("16 unread", () -> textsOf(rooms).contains("16"));
		rooms.performItemClick(null, 0, 0);
		ChatActivity chat = follow(main, ChatActivity.class);
		ListView list = chat.findViewById(R.id.listview);
		assertTrue(textsOf(list).contains("第16条") && textsOf(list).contains("第2条"));
		assertFalse(textsOf(list).contains("第1条"));

		// The user scrolls to the top and pulls the list down (a frame is drawn after each move).
		list.setSelection(0);
		idle();
		for (int y = 100; y <= 500; y += 100) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 50, y, 0));
			idle();
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 500, 0));
		idle();
		assertTrue(textsOf(list).toString(), textsOf(list).contains("第1条"));
	}

	// ---------------------------------------------------------------- 61 contacts

	@Test
	public void contactsListServiceDesksAndFriendsSearchDeleteAndChat() {
		MainActivity main = loggedInMain();
		FriendsActivity friends = openContacts(main);
		ListView list = friends.findViewById(R.id.friends_activity_listview_friends);
		waitUntil("friends", () -> rowWith(list, "李四") >= 0);
		assertEquals("[门店客服, , 福田店客服小美, 南山店客服小丽, 网上商城客服, F, （1）, 福田店客服小美, L, （1）, 李四]", textsOf(list).toString());

		EditText search = friends.findViewById(R.id.friends_activity_edittext_search);
		search.setText("李");
		assertEquals("[李四]", textsOf(list).toString());
		search.setText("");

		int row = rowWith(list, "李四");
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(0);
		waitUntil("deleted", () -> MallServer.received("/v1/friend/delete").size() == 1);
		assertEquals("10002_1", MallServer.received("/v1/friend/delete").get(0).get("friends"));
		waitUntil("list without him", () -> rowWith(list, "李四") < 0 && rowWith(list, "福田店客服小美") >= 0);
		assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());

		int desk = rowWith(list, "南山店客服小丽");
		list.performItemClick(null, desk, desk);
		ChatActivity chat = follow(friends, ChatActivity.class);
		assertEquals("南山店客服小丽", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());
		assertEquals("toEmployer", chat.getIntent().getStringExtra("receive_role"));
	}

	// ---------------------------------------------------------------- 62 add friends

	@Test
	public void addFriendByPhoneNumber() {
		MainActivity main = loggedInMain();
		FriendsActivity friends = openContacts(main);
		AddFriendActivity add = openAddFriend(friends);
		add.findViewById(R.id.add_friend_activity_linear_layout_search_number).performClick();
		SearchNumberActivity number = follow(add, SearchNumberActivity.class);
		((EditText) number.findViewById(R.id.search_number_activity_edit_text_phone_number)).setText("13800000002");
		number.findViewById(R.id.search_number_activity_button_search).performClick();
		SearchResultActivity result = follow(number, SearchResultActivity.class);
		ListView found = result.findViewById(R.id.search_result_activity_list_view_search_result);
		assertEquals("[王五, 加为好友]", textsOf(found).toString());
		Button status = found.getAdapter().getView(0, null, found).findViewById(R.id.search_result_list_view_item_button_status);
		status.performClick();
		waitUntil("added", () -> "已是好友".equals(status.getText().toString()));
		assertEquals("[王五, 已是好友]", textsOf(found).toString());
		assertEquals("10003", MallServer.received("/v1/friend/add").get(0).get("friend_id"));
		assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());

		// Back on the contacts screen, the list is asked again and shows the new friend.
		new Instrumentation().callActivityOnRestart(friends);
		ListView list = friends.findViewById(R.id.friends_activity_listview_friends);
		waitUntil("new friend listed", () -> rowWith(list, "王五") >= 0);
	}

	@Test
	public void addFriendByScanningTheirCodeOpensTheirDetail() {
		AddFriendActivity add = openAddFriend(openContacts(loggedInMain()));
		// The phone plays the scanner's beep.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		add.findViewById(R.id.add_friend_activity_linear_layout_scan_qr_code).performClick();
		CaptureActivity scan = follow(add, CaptureActivity.class);
		// What the decoder reads from 李四's "my code" (MoreSelfCodeActivity): the camera has no frames here.
		scan.handleDecode(new Result("&type=10000&mobile=13800000001", null, null, BarcodeFormat.QR_CODE), null);
		SearchResultActivity result = follow(scan, SearchResultActivity.class);
		ListView found = result.findViewById(R.id.search_result_activity_list_view_search_result);
		assertEquals("[李四, 已是好友]", textsOf(found).toString());
		found.performItemClick(null, 0, 0);
		FriendDetailActivity detail = follow(result, FriendDetailActivity.class);
		assertEquals("李四", ((TextView) detail.findViewById(R.id.friend_detail_activity_text_view_nickname)).getText().toString());
	}

	@Test
	public void addFriendFromPhoneContactsAndInviteOthersBySms() {
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
		AddFriendActivity add = openAddFriend(openContacts(loggedInMain()));
		add.findViewById(R.id.add_friend_activity_linear_layout_cell_phone_address_list).performClick();
		AddressListFriendActivity book = follow(add, AddressListFriendActivity.class);
		ListView list = book.findViewById(R.id.address_list_friend_activity_list_view_address_list_friend);
		waitUntil("contacts on the mall", () -> list.getAdapter().getCount() == 3);
		assertEquals("王五||13800000002,李四||13800000001,赵六||13900000009",
				MallServer.received("/v1/friend/addressbooklist").get(0).get("phone_number"));
		// Friends first, then people on the mall to add, then the others to invite.
		assertEquals("[李四, 已是好友, 王五, 添加, 赵六, 邀请]", textsOf(list).toString());

		list.getAdapter().getView(1, null, list).findViewById(R.id.add_friend_blue).performClick();
		waitUntil("added", () -> textsOf(list).toString().equals("[李四, 已是好友, 王五, 已是好友, 赵六, 邀请]"));
		assertEquals("10003", MallServer.received("/v1/friend/add").get(0).get("friend_id"));
		assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());

		list.getAdapter().getView(2, null, list).findViewById(R.id.invite_friend_layout).performClick();
		Intent sms = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000009", sms.getDataString());
		assertEquals("我在用彩虹商城，快来下载吧：http://app.mall.example/download/rainbow_mall.apk 我的手机号：13800000000",
				sms.getStringExtra("sms_body"));
	}

	/** The phone's address book. */
	public static class PhoneBook extends ContentProvider {
		private static final String[][] PEOPLE = {{"1", "王五", "138 0000 0002"}, {"2", "李四", "+8613800000001"}, {"3", "赵六", "139-0000-0009"}};

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			if (uri.toString().startsWith(ContactsContract.Contacts.CONTENT_URI.toString())) {
				MatrixCursor c = new MatrixCursor(new String[] {"_id", "display_name", "has_phone_number"});
				for (String[] p : PEOPLE) {
					c.addRow(new Object[] {p[0], p[1], "1"});
				}
				return c;
			}
			MatrixCursor c = new MatrixCursor(new String[] {"data1"});
			for (String[] p : PEOPLE) {
				if (("contact_id = " + p[0]).equals(selection)) {
					c.addRow(new Object[] {p[2]});
				}
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void searchByNumberRejectsEmptyAndWrongLengthAndTellsUnknown() {
		AddFriendActivity add = openAddFriend(openContacts(loggedInMain()));
		add.findViewById(R.id.add_friend_activity_linear_layout_search_number).performClick();
		SearchNumberActivity number = follow(add, SearchNumberActivity.class);
		EditText phone = number.findViewById(R.id.search_number_activity_edit_text_phone_number);
		View search = number.findViewById(R.id.search_number_activity_button_search);

		search.performClick();
		assertEquals("输入框为空，请重新输入", ShadowToast.getTextOfLatestToast());
		phone.setText("1380000000");
		search.performClick();
		assertEquals("手机号码输入有误，请重新输入", ShadowToast.getTextOfLatestToast());
		assertEquals(0, MallServer.received("/v1/friend/search").size());

		phone.setText("13900000000");
		search.performClick();
		waitUntil("answer", () -> "未找到该用户".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(number).getNextStartedActivity());
	}

	// ---------------------------------------------------------------- 63 friend detail

	@Test
	public void friendDetailShowsTheirShopsAndDeletesThem() {
		MainActivity main = loggedInMain();
		FriendDetailActivity detail = openFriendDetail(main, "李四");
		assertEquals("李四", ((TextView) detail.findViewById(R.id.friend_detail_activity_text_view_nickname)).getText().toString());
		detail.findViewById(R.id.friend_detail_activity_LinearLayout_detail).performClick();
		MyShopActivity shops = follow(detail, MyShopActivity.class);
		assertEquals("TA的订阅", ((TextView) shops.findViewById(R.id.center_title_in_titlebar)).getText().toString());
		waitUntil("their shops", () -> MallServer.received("/v1/subscribe/my_subscribes").size() == 1);
		assertEquals("10002", MallServer.received("/v1/subscribe/my_subscribes").get(0).get("user_id"));

		detail.findViewById(R.id.right_friend).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitUntil("deleted", detail::isFinishing);
		assertEquals("10002_1", MallServer.received("/v1/friend/delete").get(0).get("friends"));
		assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
	}

	// ---------------------------------------------------------------- 64 give a coupon

	@Test
	public void giveACouponToAFriend() {
		MainActivity main = loggedInMain();
		main.findViewById(R.id.mine_tabBtm).performClick();
		View mine = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.webview_viewPager + ":4").getView();
		waitUntil("my page", () -> mine.findViewById(R.id.coupon) != null);
		mine.findViewById(R.id.coupon).performClick();
		CouponActivity coupons = follow(main, CouponActivity.class);
		WebView page = coupons.findViewById(R.id.storedetail_webview);

		// First the user takes a coupon of the Futian store's anniversary.
		clickLink(page, "http://app.shop.example/page/page/active_info?aid=1", "013", "{\"aid\":\"1\"}");
		WebViewActivity active = follow(coupons, WebViewActivity.class);
		clickLink((WebView) active.findViewById(R.id.webview), "http://app.shop.example/page/page/active_info?aid=1", "013", "{\"aid\":\"1\"}");
		waitUntil("taken", () -> MallServer.couponsOf("13800000000").size() == 1);
		String coupon = MallServer.couponsOf("13800000000").get(0);

		clickLink(page, "http://app.shop.example/v1/page/coupon_detail?coupon_no=" + coupon, "015", "{\"coupon_no\":\"" + coupon + "\"}");
		WebViewActivity detail = follow(coupons, WebViewActivity.class);
		assertEquals("转赠", detail.getRightButton().getText().toString());
		detail.getRightButton().performClick();
		FriendsListActivity friends = follow(detail, FriendsListActivity.class);
		ListView list = friends.findViewById(R.id.friends_activity_listview_friends);
		waitUntil("friends", () -> rowWith(list, "李四") >= 0);
		assertTrue(textsOf(list).toString(), rowWith(list, "福田店客服小美") < 0);
		int row = rowWith(list, "李四");
		list.performItemClick(null, row, row);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定将优惠券转赠给李四吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		follow(friends, CouponActivity.class);
		assertEquals("10002", MallServer.received("/v1/coupon/donation").get(0).get("to_user_id"));
		assertEquals("[]", MallServer.couponsOf("13800000000").toString());
		assertEquals("[" + coupon + "]", MallServer.couponsOf("13800000001").toString());
	}

	// ---------------------------------------------------------------- 65 share

	@Test
	public void shareCheckInToWeChatOnceInstalledAndToldWeiboIsNot() {
		MainActivity main = loggedInMain();
		clickLink(homePage(main), "http://app.shop.example/page/page/index", "029", "{}");
		SignActivity sign = follow(main, SignActivity.class);
		sign.getRightButton().performClick();
		WXEntryActivity share = follow(sign, WXEntryActivity.class);
		assertEquals("示例商城", share.getIntent().getStringExtra("title"));
		assertEquals("http://www.shop.example/m/d.html", share.getIntent().getStringExtra("url"));
		assertNotNull(share.getIntent().getByteArrayExtra("bitmap"));

		share.findViewById(R.id.weixin).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
		assertFalse(share.isFinishing());

		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed("com.tencent.mm"));
		share.findViewById(R.id.weixin).performClick();
		assertTrue(share.isFinishing());
		follow(share, WXEntryActivity.class);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		sign.getRightButton().performClick();
		follow(sign, WXEntryActivity.class).findViewById(R.id.sina).performClick();
		assertEquals("您还没有安装微博客户端", ShadowToast.getTextOfLatestToast());
	}

	// ---------------------------------------------------------------- helpers

	/** Each test is a new start of the app's process: no chat client, session or listeners left from another test. */
	@Before
	public void freshChatProcess() throws Exception {
		endChatSession();
		SzRaidBowApplication.client = null;
		clearStatic(ChatRoomCenter.class, "instance");
		clearStatic(DefaultMessageSubject.class, "instance");
		clearStatic(DefaultReadMessageSubject.class, "instance");
		clearStatic(DefaultIMNewMessageSubject.class, "sDefaultSubject");
	}

	@After
	public void endChat() {
		if (peer != null) {
			peer.disconnect();
		}
		// As Android ends them; a controller would lay out the last screen again (see the photo).
		for (Service s : services) {
			s.onDestroy();
		}
		endChatSession();
	}

	private static void clearStatic(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Logs the chat out as the app's logout does, and waits for its threads to end. */
	private static void endChatSession() {
		XMPPService.sNeedAutoReconnect = false;
		SharedUtils.LogoutAndDisconnect();
		long end = System.currentTimeMillis() + 10000;
		while (chatThreadsAlive() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static boolean chatThreadsAlive() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && (t instanceof XMPPThread || t instanceof ReTryLoginThread)) {
				return true;
			}
		}
		return false;
	}

	/** The IM client the login made asked Android for its two services; starts them as Android would. */
	private void startChatServices(Activity main) {
		Application app = main.getApplication();
		Intent xmpp = null, client = null, next;
		while ((next = shadowOf(app).getNextStartedService()) != null) {
			String name = next.getComponent().getClassName();
			if (XMPPService.class.getName().equals(name)) {
				xmpp = next;
			} else if (ClientService.class.getName().equals(name)) {
				client = next;
			}
		}
		services.add(Robolectric.buildService(XMPPService.class, xmpp).create().startCommand(0, 1).get());
		services.add(Robolectric.buildService(ClientService.class, client).create().startCommand(0, 1).get());
		waitUntil("XMPP login", () -> Connector.getXmppConnection() != null
				&& Connector.getXmppConnection().isAuthenticated()
				&& Connector.getXmppConnection().getUser().startsWith(IMMD5Utils.encryptToMd5("10001im.app.example001")));
	}

	/** Another user's phone (app id 001) or a service desk (002) on the chat server. */
	private XMPPConnection peerOnline(String uid, String appId) throws Exception {
		XMPPConnection c = new XMPPConnection(new ConnectionConfiguration("im.app.example", 5222));
		c.connect();
		c.addPacketListener(p -> peerInbox.add((Message) p), new MessageTypeFilter(Message.Type.chat));
		c.login(IMMD5Utils.encryptToMd5(uid + "im.app.example" + appId), uid + "`" + appId, "peer");
		return c;
	}

	/** The friend's app sends a text, built the way the app builds one. */
	private void peerSays(String from, String name, String to, String text) {
		HashMap<String, String> m = IMMessageTool.createTextMsgHashMap(from, name, "", "toFriend", "toFriend", to, text,
				RuntimeEnvironment.getApplication());
		peer.sendPacket(DefaultTextMessageCreateer.getInstance().createMessage(m));
	}

	/** Chat tab, its friends button, the friend's row, the friend's chat button. */
	private static ChatActivity openFriendChat(MainActivity main, String nickname) {
		FriendDetailActivity detail = openFriendDetail(main, nickname);
		detail.findViewById(R.id.friend_detail_activity_button_chat).performClick();
		return follow(detail, ChatActivity.class);
	}

	private static FriendDetailActivity openFriendDetail(MainActivity main, String nickname) {
		FriendsActivity friends = openContacts(main);
		ListView list = friends.findViewById(R.id.friends_activity_listview_friends);
		waitUntil("friend " + nickname, () -> rowWith(list, nickname) >= 0);
		int row = rowWith(list, nickname);
		list.performItemClick(null, row, row);
		return follow(friends, FriendDetailActivity.class);
	}

	private static FriendsActivity openContacts(MainActivity main) {
		main.findViewById(R.id.tabBtm_layoutChat).performClick();
		idle();
		chatTab(main).findViewById(R.id.btn_title_qr).performClick();
		return follow(main, FriendsActivity.class);
	}

	/** Contacts' title button: the add-friend screen. */
	private static AddFriendActivity openAddFriend(FriendsActivity friends) {
		friends.findViewById(R.id.right_friend).performClick();
		return follow(friends, AddFriendActivity.class);
	}

	/** The chat tab's page (view.MessageFragment). */
	private static View chatTab(MainActivity main) {
		return main.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.webview_viewPager + ":3").getView();
	}

	/** The store tab, once the phone has a fix near the Futian store: its page. */
	private static WebView storeTabPage(MainActivity main) {
		main.onWindowFocusChanged(true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(22.5431);
		here.setLongitude(114.0579);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		main.findViewById(R.id.store_tabBtm).performClick();
		View tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.webview_viewPager + ":2").getView();
		TextView title = tab.findViewById(R.id.txt_title);
		waitUntil("nearest store", () -> "彩虹百货福田店".equals(title.getText().toString()));
		return ((PullToRefreshWebView) tab.findViewById(R.id.webview)).getRefreshableView();
	}

	/** The home tab's page. */
	private static WebView homePage(MainActivity main) {
		View home = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.webview_viewPager + ":0").getView();
		return ((PullToRefreshWebView) home.findViewById(R.id.webview)).getRefreshableView();
	}

	/** Another app on the phone. */
	private static PackageInfo installed(String name) {
		PackageInfo p = new PackageInfo();
		p.packageName = name;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = name;
		return p;
	}

	/** The page's link for a native action, handed to its WebViewClient as the WebView would. */
	private static void clickLink(WebView web, String page, String actionId, String params) {
		String url = page + "#myrainbowparams#{\"clientaction\":\"1\",\"actionid\":\"" + actionId + "\",\"params\":" + params + "}";
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		idle();
	}

	private static GridView firstFacePage(ChatActivity chat) {
		View panel = chat.findViewById(R.id.sns_send_face_layout);
		assertEquals(View.VISIBLE, panel.getVisibility());
		return (GridView) panel.findViewById(R.id.gv_face);
	}

	/** A photo in the phone's gallery. */
	private static File photo() throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_0001.png");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
		return f;
	}

	private static void press(View v, int action) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row of a list that shows this text, or -1. */
	private static int rowWith(ListView list, String text) {
		Adapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			if (textsOf(a.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** The texts a user sees in a view, a list's rows included. */
	private static List<String> textsOf(View root) {
		List<String> l = new ArrayList<String>();
		if (root instanceof AdapterView) {
			AdapterView<?> av = (AdapterView<?>) root;
			Adapter a = av.getAdapter();
			for (int i = 0; a != null && i < a.getCount(); i++) {
				l.addAll(textsOf(a.getView(i, null, av)));
			}
		} else if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (g.getChildAt(i).getVisibility() == View.VISIBLE) {
					l.addAll(textsOf(g.getChildAt(i)));
				}
			}
		} else if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
			l.add(((TextView) root).getText().toString());
		}
		return l;
	}
}
