package obvinor.com.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import backend.MallServer;

import im.services.XMPPService;

import obvinor.com.cn.activity.ObviNorSplash;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.regist.LoginActivity;
import obvinor.com.cn.activity.regist.UserGuideActivity;
import obvinor.com.cn.common.HashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends MallTestBase {

	@Test
	public void firstStartShowsGuideThenLogin() {
		LoginActivity login = firstStartToLogin();
		assertNotNull(login.findViewById(R.id.login_button));
		assertEquals("1", MallServer.received("/v1/version").get(0).get("agent_id"));
	}

	@Test
	public void newerVersionOnServerOffersUpdate() {
		MallServer.publishVersion("2.0", "2", "0");
		ObviNorSplash splash = launch();
		waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("2.0") && message.contains("1.0"));
		// The user leaves and comes back: the choice is still offered.
		new android.app.Instrumentation().callActivityOnPause(splash);
		new android.app.Instrumentation().callActivityOnResume(splash);
		assertTrue(dialog.isShowing());
		// Not forced: ignoring goes on to the first-run guide.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		follow(splash, UserGuideActivity.class);
	}

	@Test
	public void loginOpensMainWithFiveTabs() {
		MainActivity main = logIn(firstStartToLogin(), "13800000000", "123456");
		assertEquals(1, MallServer.received("/v1/user/login").size());
		int[] tabs = {R.id.goTop_tabBtm, R.id.assortment, R.id.store_tabBtm, R.id.tabBtm_layoutChat, R.id.mine_tabBtm};
		android.support.v4.view.ViewPager pager = main.findViewById(R.id.webview_viewPager);
		java.util.Set<Integer> pages = new java.util.HashSet<>();
		for (int tab : tabs) {
			main.findViewById(tab).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Fragment page = main.getSupportFragmentManager().findFragmentByTag(
					"android:switcher:" + R.id.webview_viewPager + ":" + pager.getCurrentItem());
			assertTrue(page.getClass().getSimpleName(), page.getView() != null && page.getView().isShown());
			pages.add(pager.getCurrentItem());
		}
		assertEquals(5, pages.size());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStaysOnLogin() {
		LoginActivity login = firstStartToLogin();
		((EditText) login.findViewById(R.id.user_name_edittext)).setText("13800000000");
		((EditText) login.findViewById(R.id.password_edittext_in_loginactivity)).setText("wrong1");
		login.findViewById(R.id.login_button).performClick();
		waitUntil("reply", () -> ShadowToast.getLatestToast() != null);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().length() > 0);
	}

	@Test
	public void storedLoginLogsInByItselfAndChatLogsInToXmpp() {
		// A phone with an IMEI, which keys the stored password; the app's process starts on it.
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
		RuntimeEnvironment.getApplication().onCreate();
		LoginActivity login = firstStartToLogin();
		((CheckBox) login.findViewById(R.id.remember_password_checkbox)).setChecked(true);
		logIn(login, "13800000000", "123456");

		// Next start: the splash logs in with the stored phone and password.
		MainActivity main = follow(launch(), MainActivity.class);
		assertEquals(2, MallServer.received("/v1/user/login").size());
		assertEquals("123456", MallServer.received("/v1/user/login").get(1).get("password"));

		// The chat client the login started logs in to prosody as this user.
		chatLogsIn(main, "10001");
	}

	@Test
	public void mainScreenOnTheMallsFreeWifiAuthenticatesAtTheGateway() {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("Rainbow_Free_WIFI_1F");
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.ipAddress = 0x0a01a8c0; // 192.168.1.10, the phone's address on the mall's network
		shadowOf(wifi).setDhcpInfo(dhcp);
		loggedInMain();
		waitUntil("gateway", () -> !MallServer.received("/api/wifiapp/opennet").isEmpty());
		java.util.Map<String, String> auth = MallServer.received("/api/wifiapp/opennet").get(0);
		assertEquals("13800000000", auth.get("phone"));
		assertEquals(HashUtil.hash("13800000000" + auth.get("appip"), "MD5", "UTF-8"), auth.get("pcode"));
	}

	@Test
	public void bootRestartsTheChatOfTheStoredUser() {
		loggedInMain();
		SzRaidBowApplication.client = null;
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
		}
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNotNull(SzRaidBowApplication.client);
		boolean xmpp = false;
		for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			xmpp |= XMPPService.class.getName().equals(started.getComponent().getClassName())
					&& "10001".equals(started.getStringExtra(XMPPService.API_UID));
		}
		assertTrue(xmpp);
	}
}
