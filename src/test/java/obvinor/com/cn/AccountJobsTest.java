package obvinor.com.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import backend.MallServer;

import im.services.XMPPService;
import im.utils.SharedUtils;

import obvinor.com.cn.activity.WebViewActivity;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.more.ChangePasswordActivity;
import obvinor.com.cn.activity.more.MoreActivity;
import obvinor.com.cn.activity.more.MoreSelfCodeActivity;
import obvinor.com.cn.activity.more.MyTagActivity;
import obvinor.com.cn.activity.regist.FavoriteActivity;
import obvinor.com.cn.activity.regist.ForgetPassword;
import obvinor.com.cn.activity.regist.LoginActivity;
import obvinor.com.cn.activity.regist.PerfectInfoActivity;
import obvinor.com.cn.activity.regist.RainbowLogin;
import obvinor.com.cn.activity.regist.ResetPassword;
import obvinor.com.cn.activity.regist.StoreListActivity;
import obvinor.com.cn.activity.regist.ThirdLoginActivity;
import obvinor.com.cn.activity.sns_qq.SnsQQActivity;
import obvinor.com.cn.activity.userinfo.ModifyUserNameActivity;
import obvinor.com.cn.activity.userinfo.PersonalInfo;
import obvinor.com.cn.protocol.clazz.Store;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.menu.IMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs 11-24: log in, register, store and card, tags, passwords, other logins, profile, QR code. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends MallTestBase {

	// ------------------------------------------------------------------ 11 log in / remember

	@Test
	public void loginNotRememberedAsksForThePasswordOnNextStart() {
		phoneWithImei();
		LoginActivity login = firstStartToLogin();
		((CheckBox) login.findViewById(R.id.remember_password_checkbox)).setChecked(false);
		logIn(login, "13800000000", "123456");

		LoginActivity again = follow(launch(), LoginActivity.class);
		assertEquals("13800000000", text(again, R.id.user_name_edittext));
		assertEquals("", text(again, R.id.password_edittext_in_loginactivity));
		assertEquals(1, MallServer.received("/v1/user/login").size());
	}

	// ------------------------------------------------------------------ 12 register, 14 interest tags (with 24 below)

	@Test
	public void registerWithSmsCaptchaThenPickTagsOpensMain() {
		LoginActivity login = registerScreen();
		login.findViewById(R.id.terms_and_policies_textview).performClick();
		assertEquals("http://app.shop.example/page/page/agreement", startedWebPage(login));
		type(login, R.id.number_edittext, "13900000001");
		login.findViewById(R.id.get_captcha_button).performClick();
		String sent = dialogMessage();
		assertTrue(sent, sent.contains("13900000001"));
		fillRegister(login, "13900000001", "abc123", MallServer.captchaFor("13900000001"));
		login.findViewById(R.id.register_button).performClick();

		FavoriteActivity tags = follow(login, FavoriteActivity.class);
		GridView grid = loadedGrid(tags, 6);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		tags.findViewById(R.id.confirm).performClick();
		waitUntil("tags saved", tags::isFinishing);
		assertEquals("1,3", MallServer.received("/v1/user/update/tag").get(0).get("tag_ids"));
		returnResult(tags, login);
		MainActivity main = follow(login, MainActivity.class);

		// The backend made the new user's chat account: the chat client the login started logs in to prosody.
		chatLogsIn(main, Storage.getUserId(main));
		XMPPService.sNeedAutoReconnect = false;
		SharedUtils.LogoutAndDisconnect();
	}

	@Test
	public void registerRefusesMissingAgreementShortPasswordAndWrongCaptcha() {
		LoginActivity login = registerScreen();
		fillRegister(login, "13900000001", "abc123", "000000");
		((CheckBox) login.findViewById(R.id.agree_checkbox)).setChecked(false);
		login.findViewById(R.id.register_button).performClick();
		assertEquals(login.getString(R.string.plz_agreelimit), dialogMessage());

		fillRegister(login, "13900000001", "abc12", "000000");
		login.findViewById(R.id.register_button).performClick();
		assertEquals(login.getString(R.string.psw_minlength_six), dialogMessage());
		assertTrue(MallServer.received("/v1/user/register").isEmpty());

		type(login, R.id.number_edittext, "13900000001");
		login.findViewById(R.id.get_captcha_button).performClick();
		dialogMessage();
		String right = MallServer.captchaFor("13900000001");
		fillRegister(login, "13900000001", "abc123", right.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.register_button).performClick();
		assertEquals("验证码错误", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	// ------------------------------------------------------------------ 13 home store and membership card

	@Test
	public void cardHolderRegistersPicksHomeStoreAndOpensCard() {
		LoginActivity login = registerScreen();
		type(login, R.id.number_edittext, "13800000003");
		login.findViewById(R.id.get_captcha_button).performClick();
		dialogMessage();
		fillRegister(login, "13800000003", "abc123", MallServer.captchaFor("13800000003"));
		login.findViewById(R.id.register_button).performClick();

		StoreListActivity stores = follow(login, StoreListActivity.class);
		ExpandableListView list = stores.findViewById(R.id.expandable_listview);
		waitUntil("stores", () -> list.getExpandableListAdapter().getGroupCount() > 0);
		assertEquals("area", MallServer.received("/v1/bu/list").get(0).get("type"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		Store nearest = (Store) list.getExpandableListAdapter().getChild(0, 0);
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
		list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);

		FavoriteActivity tags = follow(stores, FavoriteActivity.class);
		Map<String, String> open = MallServer.received("/v1/card/open").get(0);
		assertEquals(nearest.getBu_code(), open.get("bu_code"));
		assertEquals("13800000003", open.get("mobile"));
		assertTrue(text(tags, R.id.cardNo_alert), text(tags, R.id.cardNo_alert).contains("8800000002"));
		loadedGrid(tags, 6).performItemClick(null, 4, 4);
		tags.findViewById(R.id.confirm).performClick();
		waitUntil("tags saved", tags::isFinishing);
		returnResult(tags, stores);
		follow(stores, MainActivity.class);
	}

	// ------------------------------------------------------------------ 15 forgotten password

	@Test
	public void forgottenPasswordIsResetBySmsCaptchaAndLogsIn() {
		LoginActivity login = firstStartToLogin();
		login.findViewById(R.id.forget_password_textview).performClick();
		ForgetPassword forget = follow(login, ForgetPassword.class);
		type(forget, R.id.phone_number, "13800000000");
		forget.findViewById(R.id.get_verification_code_bt).performClick();
		toast();
		assertEquals("retrieve", MallServer.received("/v1/message/get/captcha").get(0).get("type"));
		type(forget, R.id.verfication_code, MallServer.captchaFor("13800000000"));
		forget.findViewById(R.id.submit).performClick();

		ResetPassword reset = follow(forget, ResetPassword.class);
		type(reset, R.id.edt_password, "newpw99");
		reset.findViewById(R.id.submit).performClick();
		waitUntil("logged in with the new password", reset::isFinishing);
		assertEquals("newpw99", MallServer.received("/v1/user/reset/password").get(0).get("new_password"));
		assertEquals("newpw99", MallServer.received("/v1/user/login").get(0).get("password"));
		returnResult(reset, forget);
		assertTrue(forget.isFinishing());
		returnResult(forget, login);
		follow(login, MainActivity.class);
	}

	// ------------------------------------------------------------------ 16 third-party choice, 17 QQ, 18 mall website

	@Test
	public void weiboSignInBindsLogsInAndAddsAPhone() {
		LoginActivity login = firstStartToLogin();
		ThirdLoginActivity third = thirdLogin(login);
		clickGrid(third, 2);
		waitUntil("Weibo login", third::isFinishing);
		Map<String, String> bind = MallServer.received("/v1/user/platform/binding").get(0);
		assertEquals("sina", bind.get("origin"));
		assertTrue(bind.get("name").startsWith("def_SinaWeibo_name_"));
		assertEquals(bind.get("uuid"), MallServer.received("/v1/user/platform/login").get(0).get("uuid"));
		returnResult(third, login);
		addVerifiedPhone(login, "13900000003");
	}

	@Test
	public void qqSignInBindsLogsInAndAddsAPhone() {
		LoginActivity login = firstStartToLogin();
		ThirdLoginActivity third = thirdLogin(login);
		clickGrid(third, 1);
		SnsQQActivity qq = follow(third, SnsQQActivity.class);
		waitUntil("QQ login", qq::isFinishing);
		Map<String, String> bind = MallServer.received("/v1/user/platform/binding").get(0);
		assertEquals("qq", bind.get("origin"));
		assertEquals(bind.get("uuid"), MallServer.received("/v1/user/platform/login").get(0).get("uuid"));
		returnResult(qq, third);
		assertTrue(third.isFinishing());
		returnResult(third, login);
		addVerifiedPhone(login, "13900000004");
	}

	@Test
	public void mallWebsiteAccountLogsInToMain() {
		LoginActivity login = firstStartToLogin();
		ThirdLoginActivity third = thirdLogin(login);
		clickGrid(third, 0);
		RainbowLogin rainbow = follow(third, RainbowLogin.class);
		type(rainbow, R.id.user_name_edittext, "rainbow_zhang");
		type(rainbow, R.id.password_edittext_in_loginactivity, "wrong1");
		rainbow.findViewById(R.id.login_button).performClick();
		assertEquals("商城账号或密码错误", toast());
		type(rainbow, R.id.password_edittext_in_loginactivity, "123456");
		rainbow.findViewById(R.id.login_button).performClick();
		waitUntil("mall login", rainbow::isFinishing);
		returnResult(rainbow, third);
		assertTrue(third.isFinishing());
		returnResult(third, login);
		follow(login, MainActivity.class);
	}

	// ------------------------------------------------------------------ 19 perfect info

	@Test
	public void mallAccountWithoutPhoneAddsAVerifiedPhone() {
		LoginActivity login = firstStartToLogin();
		ThirdLoginActivity third = thirdLogin(login);
		clickGrid(third, 0);
		RainbowLogin rainbow = follow(third, RainbowLogin.class);
		type(rainbow, R.id.user_name_edittext, "rainbow_qian");
		type(rainbow, R.id.password_edittext_in_loginactivity, "123456");
		rainbow.findViewById(R.id.login_button).performClick();
		waitUntil("mall login", rainbow::isFinishing);
		returnResult(rainbow, third);
		returnResult(third, login);

		addVerifiedPhone(login, "13900000002");
	}

	// ------------------------------------------------------------------ 20 log out, about, help

	@Test
	public void moreScreenOpensAboutAndHelpAndLogsOut() {
		MainActivity main = loggedInMain();
		Fragment mine = mineTab(main);
		mine.getView().findViewById(R.id.btn_title_qr).performClick();
		MoreActivity more = follow(main, MoreActivity.class);

		more.findViewById(R.id.more_fragment_relative_layout_about_product).performClick();
		String about = startedWebPage(more);
		assertTrue(about, about.startsWith("http://app.shop.example/page/page/about?version=1.0"));
		more.findViewById(R.id.more_fragment_relative_layout_help).performClick();
		assertEquals("http://app.shop.example/page/page/help?type=1", startedWebPage(more));

		more.findViewById(R.id.btn_exit).performClick();
		waitUntil("logged out", more::isFinishing);
		assertEquals(1, MallServer.received("/v1//user/logout").size());
		returnResult(more, main);
		follow(main, LoginActivity.class);
	}

	// ------------------------------------------------------------------ 21 change password

	@Test
	public void changePasswordChecksTheFieldsAndTellsTheServerAnswer() {
		ChangePasswordActivity change = fromMineMenu(ChangePasswordActivity.class, 2);
		type(change, R.id.more_change_password_old, "123456");
		type(change, R.id.more_change_password_new, "abc1234");
		type(change, R.id.more_change_password_confirm, "abc1235");
		change.findViewById(R.id.more_change_password_submit).performClick();
		assertEquals(change.getString(R.string.not_equal_password), toast());
		assertTrue(MallServer.received("/v1/user/password/update").isEmpty());

		type(change, R.id.more_change_password_confirm, "abc1234");
		change.findViewById(R.id.more_change_password_submit).performClick();
		assertEquals("密码修改成功", toast());
		Map<String, String> sent = MallServer.received("/v1/user/password/update").get(0);
		assertEquals("123456", sent.get("old_password"));
		assertEquals("abc1234", sent.get("new_password"));
	}

	// ------------------------------------------------------------------ 22 profile

	@Test
	public void profileShowsTheUserAndChangesGenderAndNickname() {
		PersonalInfo info = fromMineMenu(PersonalInfo.class, 1);
		waitUntil("profile", () -> text(info, R.id.txt_phone).equals("13800000000"));
		assertEquals("彩虹小张", text(info, R.id.txt_nickname));
		assertEquals(info.getString(R.string.male), text(info, R.id.txt_gender));

		info.findViewById(R.id.ll_gender).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitUntil("gender saved", () -> !MallServer.received("/v1/user/profile/update").isEmpty());
		assertEquals("2", MallServer.received("/v1/user/profile/update").get(0).get("gender"));
		assertEquals(info.getString(R.string.female), text(info, R.id.txt_gender));

		info.findViewById(R.id.ll_username).performClick();
		ModifyUserNameActivity name = follow(info, ModifyUserNameActivity.class);
		assertEquals("彩虹小张", text(name, R.id.edt_modify));
		name.findViewById(R.id.btn_submit).performClick();
		assertEquals(name.getString(R.string.username_nochange), toast());
		assertEquals(1, MallServer.received("/v1/user/profile/update").size());
		type(name, R.id.edt_modify, "小张2号");
		name.findViewById(R.id.btn_submit).performClick();
		waitUntil("name saved", name::isFinishing);
		returnResult(name, info);
		waitUntil("profile reloaded", () -> text(info, R.id.txt_nickname).equals("小张2号"));
	}

	@Test
	public void avatarFromTheGalleryIsCroppedUploadedAndSet() {
		PersonalInfo info = fromMineMenu(PersonalInfo.class, 1);
		waitUntil("profile", () -> text(info, R.id.txt_phone).equals("13800000000"));
		info.findViewById(R.id.photo_layout).performClick();
		ListView choices = firstListView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		choices.performItemClick(choices.getChildAt(1), 1, 1);

		ShadowActivity.IntentForResult pick = waitForResultStart(info);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		ShadowActivity.IntentForResult crop = waitForResultStart(info);
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap cropped = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		// The server takes only the id of an image it stored; the screen then reports a change.
		waitUntil("photo saved", () -> shadowOf(info).getResultCode() == Activity.RESULT_OK);
		assertEquals(1, MallServer.received("/v1/uploadimage").size());
		assertNotNull(MallServer.received("/v1/user/profile/update").get(0).get("photo_url"));
		assertSame(cropped, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.photo)).getDrawable()).getBitmap());
	}

	// ------------------------------------------------------------------ 23 my QR code, 24 my tags

	@Test
	public void myQrCodeIsBuiltFromMyPhone() {
		MoreSelfCodeActivity code = fromMineMenu(MoreSelfCodeActivity.class, 3);
		assertNotNull(((ImageView) code.findViewById(R.id.iv_code)).getDrawable());
		assertEquals(code.getString(R.string.title_rcode), text(code, R.id.txt_title));
		assertEquals("彩虹小张", text(code, R.id.txt_name));
		assertEquals(code.getString(R.string.share), text(code, R.id.btn_title_right));
	}

	@Test
	public void myTagsShowAndAreChangedThroughTheTagPicker() {
		MyTagActivity mine = fromMineMenu(MyTagActivity.class, 4);
		GridView shown = loadedGrid(mine, 2);
		assertEquals("时尚潮流", tagName(shown, 0));
		assertEquals("运动户外", tagName(shown, 1));

		mine.findViewById(R.id.btn_title_right).performClick();
		FavoriteActivity picker = follow(mine, FavoriteActivity.class);
		assertEquals(picker.getString(R.string.modify_tag), text(picker, R.id.txt_title));
		GridView all = loadedGrid(picker, 6);
		assertTrue(all.isItemChecked(0) && all.isItemChecked(1));
		ShadowToast.reset();
		all.performItemClick(all.getChildAt(5), 5, 5);
		all.performItemClick(all.getChildAt(4), 4, 4);
		assertEquals(picker.getString(R.string.favorite_too_more), toast());
		assertTrue(!all.isItemChecked(4));
		all.performItemClick(all.getChildAt(0), 0, 0);
		picker.findViewById(R.id.confirm).performClick();
		waitUntil("tags saved", picker::isFinishing);
		assertEquals("2,6", MallServer.received("/v1/user/update/tag").get(0).get("tag_ids"));
		returnResult(picker, mine);
		waitUntil("tags reloaded", () -> shown.getAdapter().getCount() == 2 && "母婴亲子".equals(tagName(shown, 1)));
	}

	// ------------------------------------------------------------------ helpers

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void phoneWithImei() {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		RuntimeEnvironment.getApplication().onCreate();
	}

	private static String dialogMessage() {
		waitUntil("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		String m = shadowOf(d).getMessage().toString();
		d.dismiss();
		ShadowAlertDialog.reset();
		return m;
	}

	private static String toast() {
		waitUntil("toast", () -> ShadowToast.getLatestToast() != null);
		String t = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return t;
	}

	private static LoginActivity registerScreen() {
		LoginActivity login = firstStartToLogin();
		login.findViewById(R.id.btn_title_right).performClick();
		idle();
		return login;
	}

	private static void fillRegister(Activity a, String phone, String password, String captcha) {
		type(a, R.id.number_edittext, phone);
		type(a, R.id.password_edittext, password);
		type(a, R.id.captcha_edittext, captcha);
		((CheckBox) a.findViewById(R.id.agree_checkbox)).setChecked(true);
	}

	/** An account without a phone: the login opens the perfect-info screen, which binds a verified phone and opens main. */
	private static void addVerifiedPhone(LoginActivity login, String phone) {
		PerfectInfoActivity perfect = follow(login, PerfectInfoActivity.class);
		type(perfect, R.id.phone_number_edittext, phone);
		perfect.findViewById(R.id.get_captcha_button).performClick();
		toast();
		type(perfect, R.id.captcha_edittext, MallServer.captchaFor(phone));
		perfect.findViewById(R.id.finish_button).performClick();
		follow(perfect, MainActivity.class);
		assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(phone, MallServer.received("/v1/user/open_platform_perfect_mobile").get(0).get("mobile"));
	}

	private static GridView loadedGrid(Activity a, int count) {
		GridView grid = a.findViewById(R.id.checkedGridview);
		waitUntil("tags", () -> grid.getAdapter().getCount() == count);
		idle();
		return grid;
	}

	private static String tagName(GridView grid, int position) {
		return ((TextView) grid.getAdapter().getView(position, null, grid)
				.findViewById(R.id.register_tag_cell_name)).getText().toString();
	}

	private static ThirdLoginActivity thirdLogin(LoginActivity login) {
		login.findViewById(R.id.ll_other_login).performClick();
		return follow(login, ThirdLoginActivity.class);
	}

	private static void clickGrid(Activity a, int position) {
		GridView grid = a.findViewById(R.id.grd_third);
		idle();
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	private static ShadowActivity.IntentForResult waitForResultStart(Activity a) {
		final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		waitUntil("an activity started for a result",
				() -> (next[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
		return next[0];
	}

	private static String startedWebPage(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("url");
	}

	private static Fragment mineTab(MainActivity main) {
		main.findViewById(R.id.mine_tabBtm).performClick();
		idle();
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.webview_viewPager + ":4");
	}

	/** The logged-in user opens the Mine tab and taps a row of its first menu group. */
	private static <T extends Activity> T fromMineMenu(Class<T> screen, int row) {
		MainActivity main = loggedInMain();
		ExpandableListView menu = mineTab(main).getView().findViewById(R.id.menu_lsv);
		waitUntil("profile", () -> ((IMenuItem) menu.getExpandableListAdapter().getChild(0, 0)).getUserData() != null);
		int flat = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, row));
		menu.performItemClick(menu.getChildAt(flat - menu.getFirstVisiblePosition()), flat, row);
		return follow(main, screen);
	}

	private static ListView firstListView(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = firstListView(((ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** Hands the finished child's result back to the screen that started it, as Android would. */
	private static void returnResult(Activity child, Activity parent) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}
}
