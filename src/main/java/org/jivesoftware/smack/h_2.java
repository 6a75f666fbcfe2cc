/*
 * Handles each incoming one-to-one message for e_2. It stamps the message unread with status 1,
 * then finds its chat by message id, which matches replies to messages this side sent, or else by
 * normalized sender. A notify reply sets the stored row's status to 1, an error reply goes to the
 * chat's b(msg), and any other message is stored, given to the chat's listeners and answered with
 * a success notify. Replies cancel the pending send timeout; other messages refresh the chat row
 * instead.
 */
package org.jivesoftware.smack;

import android.content.ContentValues;
import android.text.TextUtils;

final class h_2 implements v {
  private final String b;
  final e_2 a;

  h_2(e_2 store, String jid) {
    this.a = store;
    this.b = jid;
  }

  @Override
  public final void a(org.jivesoftware.smack.e.i_2 packet) {
    org.jivesoftware.smack.e.e_2 msg = (org.jivesoftware.smack.e.e_2) packet;
    msg.a("has_read", Integer.valueOf(0));
    msg.a("status", Integer.valueOf(1));
    // The parsed receive time becomes message_creat_time, which the forwarding branch reads back
    // as a Long.
    if (packet.k("message_receive_time") != null) {
      long creationTime = org.jivesoftware.smack.e.e_2.f((String) msg.k("message_receive_time"));
      msg.a("message_creat_time", Long.valueOf(creationTime));
    }
    b_2 chat = null;
    if (msg.h() != null) {
      chat = a.b(msg.h());
    }
    if (chat == null) {
      String chatSerivicName = org.jivesoftware.smack.i.g_2.a(msg.i());
      String from;
      // When the sender is the owner's own jid b, the chat is the one with the recipient: j(), or
      // the sendTo property when j() is empty.
      if (TextUtils.equals(this.b, chatSerivicName)) {
        from = msg.j();
        if (TextUtils.isEmpty(from)) {
          from = (String) msg.k("sendTo");

        }
        chatSerivicName = org.jivesoftware.smack.i.g_2.a(from);
      }
      chat = this.a.a(chatSerivicName);
    }
    if (chat != null) {
      msg.c(chat.c);

      boolean forward = false;
      String contentType = "";

      Object attributeObj = msg.k("contenttype");
      if (attributeObj != null) {
        contentType = (String) attributeObj;
      }
      if ("notify".equals(contentType)) {
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(1));
        chat.a(values, "mid=" + "'" + String.valueOf(msg.h()).replace("'", "''") + "'");
        if (chat.g != null) {
          chat.g.a(msg);
        }
      } else if ("error".equals(contentType)) {
        new ap("sendError");
        chat.b(msg);
      } else if ((attributeObj == null) && (msg.k() != null)) {
        new ap("sendError");
        chat.b(msg);
      } else {
        forward = true;
        msg.a(chat);
        chat.k = msg.d();
        chat.i = msg.g();
        chat.j = ((Long) msg.k("message_creat_time"));

        // Inserts when no message with this mid is stored, otherwise updates that row.
        if ((chat.b.n.l())) {
          org.jivesoftware.smack.e.e_2 existingMessage = chat.b(msg.h());
          ContentValues msgValues = chat.f.a(msg);
          if (existingMessage == null) {
            chat.a(msgValues);
          } else {
            chat.a(msgValues, "mid=" + "'" + String.valueOf(msg.h()).replace("'", "''") + "'");
          }
        }
        org.jivesoftware.smack.i.d_2.a(String.valueOf(chat.k) + chat.toString());

        for (s listener : chat.e) {
          listener.a(chat, msg);
        }
      }
      // The what key is the hashCode of the id, as posted by e_2 when the original was sent.
      if (!forward) {
        this.a.c.removeMessages(msg.h().hashCode());
      } else {
        // reply with a success notify
        try {
          // The received message object itself is rewritten and sent back; the listeners have
          // already seen it unchanged.
          msg.c();
          msg.h(this.a.b.b());
          msg.i(this.a.b.d());
          msg.a("notify", (Object) "success");
          this.a.b.a(msg);
        } catch (Exception e) {
          e.printStackTrace();
        }
        this.a.a(this.a.o.a(chat), "user_jid = '" + String.valueOf(chat.d).replace("'", "''") + "'");
      }
    }
  }
}
