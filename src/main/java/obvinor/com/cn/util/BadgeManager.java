/*
 * Keeps a process-wide pair of unread counters and broadcasts their sum as a launcher badge update
 * naming the splash activity's component. setImCount stores the new count and rebroadcasts at
 * once.
 */
package obvinor.com.cn.util;

import android.content.Intent;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.log.LogUtil;

public final class BadgeManager {
	private static BadgeManager instance;

	public int imCount = 0;

	public int notifyCount = 0;

	public static BadgeManager getInstance() {
		if (instance == null) {
			instance = new BadgeManager();
		}
		return instance;
	}

	public final void setImCount(int count) {
		imCount = count;
		refreshBadge();
	}

	public final void refreshBadge() {

		Intent mIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
		String componentName = "obvinor.com.cn/.activity.ObviNorSplash";
		mIntent.putExtra("android.intent.extra.update_application_component_name",
				componentName);

		LogUtil.buildLogLine("notify", "im " + imCount);
		LogUtil.buildLogLine("notify", "notify " + notifyCount);
		
		// A positive sum is sent as text (3 + 2 gives "5"); a zero or negative sum sends null
		// instead.
		mIntent.putExtra("android.intent.extra.update_application_message_text",
				imCount + notifyCount > 0 ? String.valueOf(imCount
						+ notifyCount) : null);

		try {
			SzRaidBowApplication.getInstance().sendBroadcast(mIntent);
		} catch (Exception e) {
		}
	}
	
}
