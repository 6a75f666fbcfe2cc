/*
 * Posts a status-bar notification for a friend's new message; tapping it opens MainActivity with
 * the friend's name, image id and user id as extras.
 */
package obvinor.com.cn.im.handler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.db.struct.IMFriendInfo;

public class MsgNotifier {
	private Context mContext;

	private NotificationManager manager;

	public MsgNotifier(Context mContext) {
		this.manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		this.mContext = mContext;
	}

	/*
	 * 通知接受到好友的信息
	 */
	public synchronized void receiverMsg(IMFriendInfo Imfriends, String content, String activityName) {

		// Notifies only when checkAppIsForeground returns true for the given activity name or when
		// the context is a Service.
		if (AppUtils.checkAppIsForeground(mContext, activityName)||mContext instanceof  Service) {
			Notification notify = new Notification(R.drawable.icon_launcher, Imfriends.getNick_Name() + "发来一条新消息", System.currentTimeMillis());
			notify.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
			
			Intent in = new Intent(mContext, MainActivity.class);
			
			in.putExtra("name", Imfriends.getNick_Name());
			in.putExtra("icon", Imfriends.getImage_id());
			in.putExtra("uid", Imfriends.getUser_Id());
			
			// The request code and the notification id both use R.string.app_name, so each new
			// message replaces the previous notification and FLAG_UPDATE_CURRENT refreshes its
			// extras.
			PendingIntent pIntent = PendingIntent.getActivity(mContext, R.string.app_name, in, PendingIntent.FLAG_UPDATE_CURRENT);// 获取PendingIntent

			notify.setLatestEventInfo(mContext, "新消息", "\t\t" + Imfriends.getNick_Name() + ":" + content, pIntent);
		
			manager.notify(R.string.app_name, notify);
		}
	}
}
