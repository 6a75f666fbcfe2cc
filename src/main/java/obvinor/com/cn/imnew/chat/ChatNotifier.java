/*
 * Posts a system notification for an incoming chat message. It first asks FriendManager to look up
 * the sender, and FriendLookupCallback writes the friend's display name into the same message
 * store. It then builds a notification that opens MainActivity, has the app name as its title and
 * "nick_name:message" as its text, uses the default sound and lights, and clears itself when
 * tapped.
 */
package obvinor.com.cn.imnew.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import org.jivesoftware.smack.b_2;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.friend.FriendManager;

public final class ChatNotifier {
  private Context context;

  public ChatNotifier(Context context) {
    this.context = context;
  }

  /**
   * Synchronized, so concurrent calls on one notifier build and post one notification at a time.
   * Every post uses the same notification id, so a newer notification replaces the older one.
   */
  public final synchronized void showNotification(b_2 messageStore, String message) {
    String property = (String) messageStore.c("type");
    if ("employer".equals(property)) {
      property = "employee";
    }
    FriendManager.getInstance(this.context).queryFriends(messageStore.c("user_id").toString(), property,
        new FriendLookupCallback(this, messageStore));
    // The text uses whatever nick_name the store holds when this line runs.
    String nick_name = messageStore.c("nick_name") + ":" + message;
    Intent intent = new Intent(this.context, MainActivity.class);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context).setSmallIcon(R.drawable.icon80).setContentTitle(this.context.getString(R.string.app_name)).setContentText(nick_name);
    builder.setContentIntent(PendingIntent.getActivity(this.context, -1, intent, 134217728));
    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
    builder.setAutoCancel(true);
    ((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(12, builder.getNotification());
  }
}
