/*
 * Holds one conversation's state and keeps its messages in a per-contact table named from the
 * local part of the JID. saveMessage fills in default fields and looks up the row by mid. It then
 * inserts or updates that row and hands a copy of the message to the ChatStore. Any failure sets
 * the row's status to 2 and tells the listener. Reads go through MessageCursorCollector, which
 * fills the list query returns. Each write holds both the object's monitor and a ReentrantLock
 * taken with tryLock.
 */
package org.jivesoftware.smack;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import org.jivesoftware.smack.b.ContentMapper;
import org.jivesoftware.smack.b.Database;
import org.jivesoftware.smack.b.a.DeleteOperation;
import org.jivesoftware.smack.b.a.InsertOperation;
import org.jivesoftware.smack.b.a.QueryOperation;
import org.jivesoftware.smack.b.a.UpdateOperation;
import org.jivesoftware.smack.e.ChatMessage;
import org.jivesoftware.smack.e.MessageType;
import org.jivesoftware.smack.i.StringUtils;

/**
 * 消息容器 包含该消息容器的联系人的基本信息，如JID 和消息列表
 * 
 */

public final class MessageStore {
    /**
     * equals compares this value together with serverName.
     */
    public String jid;
    String serverName;
    public String createTableSql;
    public String threadId;// 会话线程id
    public long creationTime;
    long lastUpdateTime;
    public int unreadCount;// 未读数
    ChatStore connection;// 会话存储器
    /**
     * Writes take it with tryLock and skip their work entirely if it cannot be had.
     */
    private ReentrantLock lock = new ReentrantLock();// 会话存储锁
    /**
     * Seeded with user_jid at construction.
     */
    private Map<String, Object> properties = new HashMap<String, Object>();
    // 会话侦听列表
    final Set<PacketInterceptor> chatListeners = new CopyOnWriteArraySet<PacketInterceptor>();
    /**
     * Notified by markFailed; setListener never sets it back to null.
     */
    MessageCallback listener;
    /**
     * Both this and mapper stay null when storage is disabled, and saveMessage and markFailed
     * reach them only when storage is enabled.
     */
    private Database database;
    ContentMapper<ChatMessage> mapper;

    MessageStore(ChatStore connection, String jid, String serverName) {
        this.connection = connection;
        this.jid = jid;
        this.serverName = serverName;
        // Only the part before '@' is kept: a bare address alice@host gives alice and the table
        // "m_alice".
        String userJid = StringUtils.parseBareAddress(jid);
        if (userJid.contains("@"))
            userJid = userJid.substring(0, userJid.indexOf("@"));
        createTableSql = ("Create TABLE IF NOT EXISTS " + tableName(userJid) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, mid text,");
        properties.put("user_jid", userJid);
        if (connection.isStoreEnabled()) {
            database = connection.getDatabase();
            mapper = connection.getMessageFilterTable();
        }
    }

    /**
     * Runs a query tagged message_filter on this contact's table. The collector fills the list.
     * Any exception is printed and swallowed, so the caller gets an empty or partial list rather
     * than an error.
     */
    private synchronized ArrayList<ChatMessage> query(String selection, String orderBy, String limit) {
        final ArrayList<ChatMessage> messageList = new ArrayList<ChatMessage>();
        try {
            String userJid = StringUtils.parseName(jid);
            QueryOperation queryOperation = new QueryOperation(new MessageCursorCollector(this, messageList), tableName(userJid), selection, orderBy, limit);
            queryOperation.setTag("message_filter");
            database.execute(queryOperation);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageList;
    }

    public final ArrayList<ChatMessage> loadPage(int page, String orderBy) {
        // The limit grows with the page and there is no offset, so each call returns all rows from
        // the start up to the end of that page: page 1 gives 20 rows and page 3 gives 60.
        String limit = 20 * page + "";
        return query(null, orderBy, limit);
    }

    public final synchronized Collection<String> getPropertyNames() {
        // Returns a read-only copy of the names, so later property changes do not show through it.
        return properties == null ? Collections.emptySet() : Collections.unmodifiableSet(new HashSet<String>(properties.keySet()));
    }

    public final synchronized void insertValues(ContentValues values) throws ExecutionException {
        // The write runs only if the lock is acquired; otherwise it is skipped without error. A
        // failed write is thrown on, so saveMessage marks the message failed.
        if (lock.tryLock()) {
            String userJid = StringUtils.parseName(jid);
            // The notify, neednotify and user_jid keys are stripped so they are not written to the
            // table.
            if (values.containsKey("notify")) {
                values.remove("notify");
            }
            if (values.containsKey("neednotify")) {
                values.remove("neednotify");
            }
            values.remove("user_jid");
            InsertOperation insertOperation = new InsertOperation(tableName(userJid), values);
            insertOperation.setTag("message_filter");
            try {
                // An interruption is swallowed. An ExecutionException propagates, and saveMessage
                // turns it into a failed mark.
                database.execute(insertOperation);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * Works like insertValues, but both exception types are swallowed, so a failed update is not
     * reported to saveMessage. The where text is used verbatim, so callers escape values with
     * escapeSql.
     */
    public final synchronized void updateValues(ContentValues values, String where) {
        if (lock.tryLock()) {
            String userJid = StringUtils.parseName(jid);
            if (values.containsKey("notify")) {
                values.remove("notify");
            }
            if (values.containsKey("neednotify")) {
                values.remove("neednotify");
            }
            values.remove("user_jid");
            UpdateOperation updateOperation = new UpdateOperation(tableName(userJid), values, where);
            updateOperation.setTag("message_filter");
            try {
                database.execute(updateOperation);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * The where text is used verbatim, so quoted values in it need escaping as escapeSql does.
     */
    public final synchronized void deleteWhere(String where) {
        if (lock.tryLock()) {
            String userJid = StringUtils.parseName(jid);
            DeleteOperation deleteOperation = new DeleteOperation(tableName(userJid), where);
            deleteOperation.setTag("message_filter");
            try {
                database.execute(deleteOperation);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        }
    }

    public final synchronized void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /**
     * A null argument is ignored, so an existing listener cannot be cleared here.
     */
    public final void setListener(MessageCallback messageCallback) {
        if (messageCallback != null)
            listener = messageCallback;
    }

    public final synchronized void saveMessage(ChatMessage message) {
        try {
            // An empty recipient defaults to this store's jid.
            if (TextUtils.isEmpty(message.getTo()))
                message.setTo(jid);
            message.setType(MessageType.chat);
            message.setServerName(serverName);
            ChatMessage newMessage;
            threadId = message.getThread();
            lastUpdateTime = message.getTime();
            // The property must be a Long. If it is missing or has another type, the exception is
            // caught below and the message is marked failed.
            creationTime = ((Long) message.getProperty("message_creat_time"))
                    .longValue();
            if (connection.isStoreEnabled()) {
                // The table is created before findByMid so the lookup never queries a missing
                // table.
                database.tryCreateMessageTable(this);
                newMessage = findByMid(message.getMid());
                ContentValues values = this.mapper.toContentValues(message);
                // Every saved row starts at status 0; markFailed later sets it to 2.
                values.put("status", Integer.valueOf(0));
                // An existing row with the same mid is updated instead of duplicated.
                if (newMessage == null) {
                    insertValues(values);
                } else {
                    updateValues(values,
                            ("mid='" + escapeSql(message.getMid()) + "'"));
                }
            }
            // The ChatStore receives the result of message.copy(), not the caller's instance.
            newMessage = (ChatMessage) message.copy();
            connection.storeMessage(this, newMessage);
        } catch (IllegalArgumentException e) {
            markFailed(message);
            e.printStackTrace();
        } catch (Exception e) {
            markFailed(message);
            e.printStackTrace();
        }
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public final void addListener(PacketInterceptor chatListener) {
        if ((chatListener != null)
                && (!chatListeners.contains(chatListener)))
            chatListeners.add(chatListener);
    }

    /**
     * Returns the first row matching mid. It returns null when there is none or the query failed.
     */
    public final ChatMessage findByMid(String mid) {
        ChatMessage localChatMessage = null;
        ArrayList<ChatMessage> localArrayList = query("mid='" + escapeSql(mid) + "'", null, null);
        if (localArrayList.size() > 0)
            localChatMessage = (ChatMessage) localArrayList.get(0);
        return localChatMessage;
    }

    /**
     * Sets the row's status to 2 only when storage is enabled, but notifies the listener in every
     * case.
     */
    final void markFailed(ChatMessage message) {
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(2));
        String where = "mid='" + escapeSql(message.getMid()) + "'";
        if (connection.isStoreEnabled())
            updateValues(values, where);
        if (listener != null)
            listener.onMessageFailed(message);
    }

    // 转义单引号，避免mid拼接进SQL条件时被注入
    private static String escapeSql(String value) {
        // Doubling single quotes keeps the value inside a quoted SQL literal, so o'k becomes o''k.
        return value == null ? null : value.replace("'", "''");
    }

    // 会话消息表名，以带引号的标识符形式给出
    private static String tableName(String userJid) {
        // A null id gives "m_". Embedded double quotes are doubled, so a"b becomes "m_a""b" with
        // surrounding quotes.
        String name = "m_" + (userJid == null ? "" : userJid);
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public final synchronized Object getProperty(String name) {
        Object obj = null;
        if (properties == null) {
            return obj;
        }
        obj = properties.get(name);
        return obj;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = false;
        if ((object instanceof MessageStore)
                && (serverName.equals(((MessageStore) object).serverName))
                && (jid.equals(((MessageStore) object).jid))) {
            result = true;
        }
        return result;
    }
}
