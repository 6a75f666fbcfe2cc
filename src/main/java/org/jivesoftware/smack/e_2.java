/*
 * Manages one-to-one chats for a connection, keeping each chat in memory maps and in a per-user
 * SQL table named im_chat_ plus the normalized own user name. The constructor picks a chat row
 * mapper o and a message mapper p from the configuration, and registers h_2, guarded by g_2, as
 * the connection's incoming-message listener. A chat is looked up first in memory, then in the
 * table, and is created and inserted only when both miss. Sending through a(b_2, e_2) posts a
 * delayed timeout to handler c; h_2 cancels it when a notify or error reply arrives, and f_2
 * handles it otherwise. Table operations go through m, which is supplied by a(c_2).
 */
package org.jivesoftware.smack;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;

public final class e_2 {
  /**
   * Column prefix of the CREATE TABLE statement; it is static, so each new e_2 overwrites it with
   * its own user name.
   */
  public static String a;
  
  /**
   * Thread ids are e followed by the decimal counter f, so successive g() calls give e+"0", e+"1",
   * and so on.
   */
  private static String e = org.jivesoftware.smack.i.g_2.a();
  private static long f = 0;

  private org.jivesoftware.smack.b.g_2<org.jivesoftware.smack.e.e_2> p;

  m_2 n;
  private org.jivesoftware.smack.b.c_2 m;
  org.jivesoftware.smack.b.g_2<b_2> o;

  /**
   * Timeout handler; each pending send is a Message whose what is the hashCode of the message id.
   */
  Handler c = new f_2(this, r_2.a());
  /**
   * Delay in milliseconds before a sent message is handed to f_2; b() lowers it to 30000.
   */
  private int d = 60000;

  /**
   * Chat indexes: g by thread id, h by chat jid, i by i.g_2.b of the chat id, and j by message id
   * for messages sent through a(b_2, e_2).
   */
  private Map<String, b_2> g = Collections.synchronizedMap(new org.jivesoftware.smack.i.a.ae<>((byte) 0));
  private Map<String, b_2> h = Collections.synchronizedMap(new org.jivesoftware.smack.i.a.ae<>((byte) 0));
  private Map<String, b_2> i = Collections.synchronizedMap(new org.jivesoftware.smack.i.a.ae<>((byte) 0));
  private Map<String, b_2> j = Collections.synchronizedMap(new org.jivesoftware.smack.i.a.ae<>((byte) 0));

  private Set<ChatManagerListener> k = new CopyOnWriteArraySet();

  j_2 b;

  /**
   * Weak keys, so an entry drops out once its u key is no longer strongly reachable elsewhere.
   */
  private Map<u, org.jivesoftware.smack.d.a_2> l = new WeakHashMap();
  /**
   * Default listener and callback attached to chats newly made by e() and c().
   */
  private s q;
  private d_2 r;

  e_2(j_2 connection) {
    this.b = connection;
    this.n = connection.a();
    String userName = org.jivesoftware.smack.i.g_2.a(this.n.y());
    a = "Create TABLE IF NOT EXISTS im_chat_" + userName + " (_id INTEGER  PRIMARY KEY AUTOINCREMENT, user_id INTEGER , user_jid text, ";
    org.jivesoftware.smack.b.a_2 filters = this.n.j();
    // m is still null at this point, so only n.l() decides whether the mappers are loaded.
    if ((this.n.l()) && (this.m == null)) {
      this.o = ((org.jivesoftware.smack.e.a.a_2) filters.a("chat_filter"));
      this.p = ((org.jivesoftware.smack.e.a.b_2) filters.a("message_filter"));
    }
    g_2 messageListener = new g_2(this);
    h_2 listener = new h_2(this, userName);
    connection.a(listener, messageListener);
  }

  /**
   * chatId is lowercased, so the h and i keys are lowercase. A failed insert is only printed, so
   * the chat is still cached and returned.
   */
  private b_2 a(String chatId, String thread) {
    chatId = chatId.toLowerCase();
    b_2 chat = new b_2(this, chatId, thread);
    ContentValues chatValues = this.o.a(chat);
    try {
      org.jivesoftware.smack.b.a.c_2 insertOperation = new org.jivesoftware.smack.b.a.c_2("im_chat_" + org.jivesoftware.smack.i.g_2.a(this.n.y()), chatValues);
      insertOperation.a("chat_filter");

      this.m.a(insertOperation);
    } catch (Exception e) {
      e.printStackTrace();
    }
    this.g.put(thread, chat);
    this.h.put(chatId, chat);
    this.i.put(org.jivesoftware.smack.i.g_2.b(chatId), chat);
    // listeners are not notified of new chats
    for (ChatManagerListener listener : this.k) {
    }
    if ((this.n.l()) && (this.m != null)) {
      this.m.a(chat);
    }
    return chat;
  }

  /**
   * Draws thread ids until one is absent from g, then creates the chat and attaches the given
   * listener and callback.
   */
  private b_2 a(String jid, s listener, d_2 callback) {
    String threadId;
    do {
      threadId = g();
    } while (this.g.get(threadId) != null);
    if (threadId == null) {
      threadId = g();
    }
    if (this.g.get(threadId) != null) {
      throw new IllegalArgumentException("ThreadID is already used");
    }
    b_2 chat = a(jid, threadId);
    chat.a(listener);
    chat.a(callback);

    return chat;
  }

  /**
   * Rows reach the list through i_2's callback, last cursor row first. Interruption or execution
   * failure is printed and the list is returned as collected.
   */
  private synchronized ArrayList<b_2> b(String selection, String selectionArg) {
    ArrayList messages = new ArrayList();
    try {
      String userName = org.jivesoftware.smack.i.g_2.a(this.n.y());

      org.jivesoftware.smack.b.a.d_2 queryOperation = new org.jivesoftware.smack.b.a.d_2(new i_2(this, messages), "im_chat_" + userName, selection, selectionArg, null);

      queryOperation.a("chat_filter");
      this.m.a(queryOperation);
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
    return messages;
  }

  /**
   * Loads the chat by user_jid from the table, or creates and inserts one with q and r when no row
   * matches. Quotes are doubled for the SQL literal: a'b@host becomes 'a''b@host'.
   */
  private b_2 e(String chatJid) {
    b_2 chat = null;
    s listener = this.q;
    d_2 callback = this.r;
    String chatId = org.jivesoftware.smack.i.g_2.a(chatJid.toLowerCase());
    ArrayList<b_2> chats = new ArrayList();
    String normalizeJid = org.jivesoftware.smack.i.g_2.a(chatId);
    chats = b("user_jid ='" + String.valueOf(normalizeJid).replace("'", "''") + "'", null);
    if (chats.size() > 0) {
      // i_2 walks the cursor backwards, so this is the last matching row.
      chat = (b_2) chats.get(0);
      chat.a("user_jid", normalizeJid);
    }
    if (chat == null) {
      return a(chatJid, listener, callback);
    }
    return chat;
  }

  private static synchronized String g() {
    return e + Long.toString(f++);
  }

  /**
   * The result is cached under chatJid exactly as passed, which can differ in case from the
   * lowercased key that a(String, String) stores.
   */
  public final synchronized b_2 a(String chatJid) {
    b_2 chat = (b_2) this.h.get(chatJid);
    if (chat == null) {
      chat = e(chatJid);
    }
    this.h.put(chatJid, chat);
    return chat;
  }

  public final void a() {
    b(null, null);
  }

  public final void a(ContentValues chatValue, String selection) {
    try {
      org.jivesoftware.smack.b.a.e_2 updateOperation = new org.jivesoftware.smack.b.a.e_2("im_chat_" + org.jivesoftware.smack.i.g_2.a(this.n.y()), chatValue, selection);
      updateOperation.a("chat_filter");
      this.m.a(updateOperation);
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    }
  }

  public final void a(org.jivesoftware.smack.b.c_2 database) {
    this.m = database;
  }

  public final void a(s listener) {
    this.q = listener;
  }

  /**
   * The selection is built before jId is reused for the owner's table name, so those two steps
   * must stay in this order.
   */
  public final void a(b_2 chat) {
    try {
      String jId = org.jivesoftware.smack.i.g_2.a(chat.d);
      this.h.remove(jId);
      String selection = "user_jid='" + String.valueOf(jId).replace("'", "''") + "'";
      try {
        jId = org.jivesoftware.smack.i.g_2.a(this.n.y());
        org.jivesoftware.smack.b.a.b_2 deleteOperation = new org.jivesoftware.smack.b.a.b_2("im_chat_" + jId, selection);
        deleteOperation.a("chat_filter");
        this.m.a(deleteOperation);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void b() {
    this.d = 30000;
  }

  /**
   * Makes the chat only in memory: it goes into h and g, but not into i, j or the table.
   */
  public final b_2 c(String chatJid) {
    b_2 chat = (b_2) this.h.get(chatJid);
    if (chat == null) {
      String threadId;
      do {
        threadId = g();
      } while (this.g.get(threadId) != null);
      chat = new b_2(this, chatJid, threadId);
      chat.a(this.q);
      chat.a(this.r);
      this.h.put(chatJid, chat);
      this.g.put(threadId, chat);
    }
    return chat;
  }

  public final boolean c() {
    return this.n.l();
  }

  public final ArrayList<b_2> d(String chatJid) {
    return b(null, chatJid);
  }

  final org.jivesoftware.smack.b.c_2 d() {
    return this.m;
  }

  /**
   * Snapshot copy, so callers can iterate while h changes.
   */
  public final ArrayList<b_2> e() {
    return new ArrayList(this.h.values());
  }

  public final org.jivesoftware.smack.b.g_2<org.jivesoftware.smack.e.e_2> f() {
    return this.p;
  }

  /**
   * Resolves the chat of a message sent through a(b_2, e_2); h_2 uses it to route replies.
   */
  public final b_2 b(String messageId) {
    return (b_2) this.j.get(messageId);
  }

  /**
   * Arms the timeout, fills a missing j() with the connection's c(), ensures the chat row exists
   * and refreshes it, records message id to chat, then sends through the connection.
   */
  final synchronized void a(b_2 chat, org.jivesoftware.smack.e.e_2 message) {
    // This hashCode key matches h_2's removeMessages call; the timeout is posted before sending,
    // so a quick reply finds it to remove.
    int messageId = message.h().hashCode();
    // handled by f_2 after d ms unless a notify or error reply removes it first
    this.c.sendMessageDelayed(Message.obtain(null, messageId, message), this.d);
    Iterator<Map.Entry<u, org.jivesoftware.smack.d.a_2>> entries = this.l.entrySet().iterator();
    org.jivesoftware.smack.d.a_2 filter;
    u listener;
    while (entries.hasNext()) {
      Map.Entry<u, org.jivesoftware.smack.d.a_2> entry = entries.next();
      filter = entry.getValue();
      if (filter != null && filter.a(message)) {
        listener = entry.getKey();

      }
    }
    if (message.j() == null) {
      message.i(this.b.c());
    }
    String chatId = org.jivesoftware.smack.i.g_2.a(chat.d);
    // An uncached chat is loaded or created and inserted by e(), so the update below has a row to
    // change.
    if (this.o != null && this.h.get(chatId) == null) {
      e(chatId);
    }
    if (this.o != null) {
      a(this.o.a(chat), "user_jid = '" + String.valueOf(chatId).replace("'", "''") + "'");
    }
    this.j.put(message.h(), chat);
    this.h.put(chatId, chat);
    this.b.a(message);
  }
}
