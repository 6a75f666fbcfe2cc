/*
 * Prepares a session store for each incoming chat message. It copies the sender's name, id and
 * head icon from the message, normalises the role, bumps the unread count, and then broadcasts
 * both objects through IMMsgReceiver.
 */
package obvinor.com.cn.imnew.chat;

import android.content.Context;

import org.jivesoftware.smack.b_2;
import org.jivesoftware.smack.s;
import org.jivesoftware.smack.e.e_2;

import obvinor.com.cn.imnew.receiver.IMMsgReceiver;

public final class IncomingMessageProcessor implements s {
  private Context context;

  public IncomingMessageProcessor(Context context) {
    this.context = context;
  }

  @Override
  public final synchronized void a(b_2 messageStore, e_2 chatMessage) {
    int i = 1;
    messageStore.a("nick_name", chatMessage.k("senderName"));
    messageStore.a("user_id", chatMessage.k("id"));
    messageStore.a("image_id", chatMessage.k("senderHeadIcon"));
    String str = (String) chatMessage.k("role");
    // Any role other than "user", including a missing one, is stored as "employee".
    if (!"user".equals(str)) {
      str = "employee";
    }
    messageStore.a("type", str);
    Object property = messageStore.c("delayed_msg_count");
    // The count starts at 1 when absent, and a stored "3" becomes 4. The method is synchronized,
    // so two messages handled by one processor never read the same count.
    if (property != null) {
      i = Integer.parseInt(property.toString()) + 1;
    }
    messageStore.a("delayed_msg_count", Integer.valueOf(i));
    IMMsgReceiver.broadcastMessage(this.context, messageStore, chatMessage);
  }
}
