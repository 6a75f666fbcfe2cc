package obvinor.com.cn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import backend.MallServer;

import im.connector.Connector;
import im.services.XMPPService;
import im.utils.IMMD5Utils;

import obvinor.com.cn.activity.ObviNorSplash;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.regist.LoginActivity;
import obvinor.com.cn.activity.regist.UserGuideActivity;
import obvinor.com.cn.net.Asimo;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The jobs' tests run the app as Android starts it, against the backend stand-in on this machine
 * (port 80, where http://app.mall.example points through src/test/hosts) and prosody.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class MallTestBase {

	@Before
	public void startBackendAndLocation() throws Exception {
		MallServer.start(80);
		// A fresh process runs no request: drop those an earlier test left in the app's task pool.
		Asimo.ignoreAllRunningTasks();
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
	}

	/** Runs the main looper until the condition holds; background requests finish meanwhile. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the screen to start another activity, and starts it as Android would. */
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		final Intent[] next = new Intent[1];
		waitUntil(expected.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		if (!expected.getName().equals(next[0].getComponent().getClassName())) {
			throw new AssertionError("started " + next[0].getComponent().getClassName());
		}
		return Robolectric.buildActivity(expected, next[0]).setup().get();
	}

	/** Starts the chat service the login asked Android for, as Android would; it logs in to prosody as the user. */
	protected static void chatLogsIn(Activity main, String uid) {
		Intent xmpp;
		while ((xmpp = shadowOf(main.getApplication()).getNextStartedService()) != null
				&& !XMPPService.class.getName().equals(xmpp.getComponent().getClassName())) {
		}
		Robolectric.buildService(XMPPService.class, xmpp).create().startCommand(0, 1);
		waitUntil("XMPP login", () -> Connector.getXmppConnection() != null
				&& Connector.getXmppConnection().isAuthenticated());
		assertTrue(Connector.getXmppConnection().getUser().startsWith(
				IMMD5Utils.encryptToMd5(uid + "im.app.example" + "001")));
	}

	/** Starts the app from the launcher, as the home screen would. */
	protected static ObviNorSplash launch() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof SzRaidBowApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("obvinor.com.cn");
		return Robolectric.buildActivity(ObviNorSplash.class, launch).setup().get();
	}

	/** First start: the splash asks the version, opens the guide; its button leads to login. */
	protected static LoginActivity firstStartToLogin() {
		UserGuideActivity guide = follow(launch(), UserGuideActivity.class);
		guide.findViewById(R.id.btn_enter).performClick();
		return follow(guide, LoginActivity.class);
	}

	protected static MainActivity logIn(LoginActivity login, String phone, String password) {
		((EditText) login.findViewById(R.id.user_name_edittext)).setText(phone);
		((EditText) login.findViewById(R.id.password_edittext_in_loginactivity)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		return follow(login, MainActivity.class);
	}

	/** The seeded user 13800000000 logged in from a first start: the main screen. */
	protected static MainActivity loggedInMain() {
		return logIn(firstStartToLogin(), "13800000000", "123456");
	}

}
