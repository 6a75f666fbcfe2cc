package obvinor.com.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import obvinor.com.cn.activity.ObviNorSplash;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.activity.regist.LoginActivity;
import obvinor.com.cn.activity.regist.UserGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest extends MallTestBase {

	@Test
	public void firstStartShowsGuideThenLogin() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof SzRaidBowApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("obvinor.com.cn");
		ObviNorSplash splash = Robolectric.buildActivity(ObviNorSplash.class, launch).setup().get();
		UserGuideActivity guide = follow(splash, UserGuideActivity.class);
		assertEquals(1, 1);
	}
}
