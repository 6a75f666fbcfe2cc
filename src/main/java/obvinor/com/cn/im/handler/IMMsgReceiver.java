/*
 * Handles app broadcasts: sendMsg sends an IMMessage as a serializable extra in an ordered
 * broadcast, and onReceive reads it back for the incoming-message action and, after boot, creates
 * the shared IM client when a user id is stored.
 */
package obvinor.com.cn.im.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.db.struct.IMMessage;
import obvinor.com.cn.im.client.IMClient;
import obvinor.com.cn.storage.Storage;

public class IMMsgReceiver extends BroadcastReceiver {
	private static IMMsgReceiver instance;

	public static final String ACTION_INCOMING_MSG = "action_incoming_msg";

	public static final String EXTRAS_CONTENT = "extras";

	public static void sendMsg(Context context, String action, IMMessage message) {
		Intent intent = new Intent(action);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRAS_CONTENT, message);
		context.sendOrderedBroadcast(intent, null);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (ACTION_INCOMING_MSG.equals(action)) {

			IMMessage Message = (IMMessage) intent.getSerializableExtra(EXTRAS_CONTENT);

		}
		// The client is created only when a non-empty user id is stored and no client exists yet,
		// so an existing client is kept.
		if (Intent.ACTION_BOOT_COMPLETED.equals(action) && !TextUtils.isEmpty(Storage.getUserId(context))) {
			if (SzRaidBowApplication.client == null)
				SzRaidBowApplication.client = new IMClient(context, Storage.getUserId(context));
		}
	}
}
