/*
 * Abstract base for chat messages, adding static date formatting helpers and a default setup step.
 * setupDefaults is called by subclass constructors, or by their setupDefaults overrides before
 * they add their own values, so subclass values follow the base ones. It picks "toFriend" or
 * "toEmployer" from d.c("type") and fills sender fields from AppPrefs. getCreateTime reads
 * "message_creat_time" through k and falls back to the current time.
 */
package obvinor.com.cn.imnew.message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.jivesoftware.smack.b_2;
import org.jivesoftware.smack.e.e_2;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.prefs.AppPrefs;

@SuppressWarnings("serial")
public abstract class BaseMessage extends e_2 {

	/**
	 * Public, mutable list of 29 key names used by these messages.
	 */
	public static final ArrayList<String> reservedKeys = new ArrayList<String>();
	static {
		reservedKeys.add("contenttype");
		reservedKeys.add("audio");
		reservedKeys.add("img");
		reservedKeys.add("json");
		reservedKeys.add("text");
		reservedKeys.add("forwardUrl");
		reservedKeys.add("appid");
		reservedKeys.add("role");
		reservedKeys.add("catalog");
		reservedKeys.add("sessionid");
		reservedKeys.add("imageWidth");
		reservedKeys.add("imageHeight");
		reservedKeys.add("imageSize");
		reservedKeys.add("imageFormat");
		reservedKeys.add("imageUrl");
		reservedKeys.add("loc_url");
		reservedKeys.add("id");
		reservedKeys.add("senderName");
		reservedKeys.add("senderHeadIcon");
		reservedKeys.add("receive_role");
		reservedKeys.add("receive_user_id");
		reservedKeys.add("status");
		reservedKeys.add("time");
		reservedKeys.add("mid");
		reservedKeys.add("has_read");
		reservedKeys.add("fileTime");
		reservedKeys.add("message_creat_time");
		reservedKeys.add("message_send_time");
		reservedKeys.add("message_receive_time");
	}

	public BaseMessage() {

	}

	public BaseMessage(b_2 store) {
		this.d = store;
	}

	public final static String formatDateTime(long timeInMillis) {
		Date date = new Date(timeInMillis);
		// A new SimpleDateFormat per call avoids sharing one, since it isn't thread-safe; it uses
		// the default time zone.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}

	// Same day: time of day only, otherwise month and day
	public final static String formatChatTime(long timeInMillis,
			long nextMsgTimeInMillis) {
		// Compares full yyyy-MM-dd strings, so the same month and day in different years counts as
		// different days. Both branches show no year.
		if (formatDate(timeInMillis).equals(formatDate(nextMsgTimeInMillis))) {
			Date date = new Date(timeInMillis);
			SimpleDateFormat format = new SimpleDateFormat("HH:mm");
			return format.format(date);
		} else {
			Date date = new Date(timeInMillis);
			SimpleDateFormat format = new SimpleDateFormat("MM-dd");
			return format.format(date);
		}
	}

	private static String formatDate(long timeInMillis) {
		Date date = new Date(timeInMillis);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	@Override
	public final String a() {
		// Only delegates; being final, it stops subclasses from overriding it.
		return super.a();
	}

	protected void setupDefaults() {

		a("appid", "001");

		// A null or non-"user" value takes the else branch; a non-String value throws
		// ClassCastException.
		if ("user".equals((String) d.c("type"))) {
			a("receive_role", "toFriend");
			a("catalog", "toFriend");
		} else {
			a("catalog", "toEmployer");
			a("receive_role", "toEmployer");
		}

		a("receive_user_id", d.c("user_id"));

		a("role", "user");
		a("status", Integer.valueOf(0));
		a("fileTime", "");

		// Built from the current time, so two messages set up in the same millisecond get the same
		// sessionid.
		a("sessionid", "product_001_" + System.currentTimeMillis());

		a("id", AppPrefs.getUserId(SzRaidBowApplication.getInstance()));
		h = d.d + "@v2.im.app.example/r";
		a("senderName", AppPrefs.getUserName(SzRaidBowApplication.getInstance()));
		a("senderHeadIcon", AppPrefs.getPhotoUrl(SzRaidBowApplication.getInstance()));
		a("has_read", Integer.valueOf(1));
		a("receive_user_id", d.c("user_id"));

		j("status");
		j("data");
		j("loc_url");
		j("time");
		j("user_id");
		j("message_receive_time");
		j("message_creat_time");
		j("has_read");
	}

	public final long getCreateTime() {
		Object createTime = k("message_creat_time");
		long time = System.currentTimeMillis();
		try {
			// A null value (NullPointerException) or a non-numeric one is caught, leaving the
			// current time; for example "1500" gives 1500.
			time = Long.parseLong(createTime.toString());
		} catch (Exception e) {
		}
		return time;
	}

	public final b_2 getConnection() {
		return d;
	}
}
