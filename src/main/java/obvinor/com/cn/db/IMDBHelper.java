/*
 * Keeps one local user's chat data in SQLite. A single contacts table, named from the prefix plus
 * that user's name, holds a row per chat partner, and each partner gets a separate message table
 * named from the message prefix plus the partner's id. Writers first create the partner's message
 * table, then upsert the partner row, then upsert the message by its mid. Readers call
 * createTableBeforInsert beforehand so that a new partner yields empty results rather than an
 * error. Every method reassigns the shared db field from getWritableDatabase, and the private
 * insert/update helpers reuse whatever value the caller left in it.
 */
package obvinor.com.cn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import obvinor.com.cn.db.struct.IMChatRoom;
import obvinor.com.cn.db.struct.IMFriendInfo;
import obvinor.com.cn.db.struct.IMMessage;

public class IMDBHelper extends SQLiteOpenHelper{

    public static final String DATABASE_NAME_STRING = "im_"; // 数据库名
    public static final int DATABASE_VERSION_INT = 1; // 数据库版本

    public static final String IM_THREAD_TABLE_NAME_STRING = "im_chat_";	// 单聊数据库名

    public static final String IM_INDEX_ID = "_id";

    public static final String MESSAGE_TABLE_NAME_STRING = "m_";		// 消息表名
    public static final String MESSAGE_KEY_ID = "_id";

    /**
     * The local account id; it also names the database file, because the constructor passes the
     * same string as the file name.
     */
    private String userName;
    private Context mContext;
    private SQLiteDatabase db;

    public IMDBHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION_INT);
        this.userName = name;
        this.mContext = context;
    }

    /**
     * Only the contacts table is created here; message tables are created lazily by
     * createTableBeforInsert when a partner is first written or queried.
     */
    public void onCreate(SQLiteDatabase db) {
        initDB(db);
    }

    private void initDB(SQLiteDatabase db) {
        // The name is quoted because it is built from userName, so an unusual account id still
        // forms a single identifier.
        String sqlString = "Create TABLE IF NOT EXISTS " + quoteName(IM_THREAD_TABLE_NAME_STRING
                + userName)
                + " (" + IM_INDEX_ID
                + " INTEGER primary key autoincrement,"
                + " user_id INTEGER,"
                + " nick_name text,"
                + " true_name text,"
                + " image_id text,"
                + " intro text,"
                + " message text,"
                + " type text,"
                + " employee_id INTERGER,"
                + " shopping_wall_image_id text,"
                + " store_id INTEGER,"
                + " store_name tex,"
                + " store_logo_id text)";


        db.execSQL(sqlString);
    }

    public void getStatus() {

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Upserts one contact row keyed by user_id: zero matching rows leads to insert, and any other
     * count leads to update. db is set here before the private helpers run, so they skip their own
     * null check.
     */
    public void instertOrUpdate(IMFriendInfo mFriendInfo) {
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.rawQuery("SELECT user_id FROM " + quoteName(IM_THREAD_TABLE_NAME_STRING + userName) + " WHERE user_id" + " = ?", new String[]{String.valueOf(mFriendInfo.getUser_Id())});
            if (cursor != null) {
                if (cursor.getCount() == 0) {
                    insert(mFriendInfo);
                } else {
                    update(mFriendInfo);
                }
            }
        } catch (Exception e) {
            Log.d(IMDBHelper.class.getSimpleName(),e.getLocalizedMessage());
        }finally {
            if (cursor != null){
                cursor.close();
            }

        }
    }


    private void insert(IMFriendInfo mFriendInfo) {
        // The local user is never stored as their own contact; for example, with userName "7" a
        // friend whose id is "7" is skipped.
        if (mFriendInfo.getUser_Id().equals(userName)){
            return;
        }
        if (db == null) {
            db = getWritableDatabase();
        }
        ContentValues c = IMFriendInfo.transfer2ContentValues(mFriendInfo);
        db.insert(quoteName(IM_THREAD_TABLE_NAME_STRING + userName), null, c);
    }

    /**
     * The contact row delete and the DROP of that partner's message table run in one transaction,
     * so either both take effect or neither does.
     */
    public void removeTableWith(IMFriendInfo mFriendInfo) {
        db = getWritableDatabase();
        try {
            db.beginTransaction();
            db.delete(quoteName(IM_THREAD_TABLE_NAME_STRING + userName), "user_id" + " = ?", new String[]{String.valueOf(mFriendInfo.getUser_Id())});
            String removeTableSql = "DROP TABLE IF EXISTS " + quoteName(MESSAGE_TABLE_NAME_STRING+mFriendInfo.getUser_Id());
            db.execSQL(removeTableSql);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction without setTransactionSuccessful rolls back, which is the outcome
            // whenever the delete or the drop throws.
            db.endTransaction();
        }
    }

    /**
     * Rows are written only when the converted values are non-empty; the WHERE clause matches on
     * user_id.
     */
    private void update(IMFriendInfo mFriendInfo) {
        if (db == null) {
            db = getWritableDatabase();
        }
        ContentValues cv = IMFriendInfo.transfer2ContentValues(mFriendInfo);
        if (cv.size() > 0) {
            db.update(quoteName(IM_THREAD_TABLE_NAME_STRING + userName), cv, "user_id" + " = ?", new String[]{String.valueOf(mFriendInfo.getUser_Id())});
        }
    }

    /**
     * Builds one IMChatRoom per contact row in cursor order and hands each room this helper. An
     * error leaves the rows read so far in the list.
     */
    public synchronized ArrayList<IMChatRoom> queryAllChat() {
        ArrayList<IMChatRoom> chatRooms = new ArrayList<IMChatRoom>();
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + quoteName(IM_THREAD_TABLE_NAME_STRING + userName), null);
            if (cursor.moveToFirst()) {
                do {
                    IMFriendInfo info = new IMFriendInfo();
                    info.initWith(cursor);
                    IMChatRoom chatRoom = new IMChatRoom(info, this);
                    chatRooms.add(chatRoom);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return chatRooms;
    }

    /**
     * If several rows share the uid, the loop keeps the last one. The method returns null when
     * nothing matches or when the query fails.
     */
    public synchronized IMFriendInfo queryFriendInfoWith(String uid) {
        IMFriendInfo info = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + quoteName(IM_THREAD_TABLE_NAME_STRING +
                    userName) + " " + "where user_id = ?", new String[]{String.valueOf(uid)});
            if (cursor.moveToFirst()) {
                do {
                    info = new IMFriendInfo();
                    info.initWith(cursor);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return info;
    }

    /**
     * Order matters: the message table must exist before the mid lookup, or the SELECT throws. The
     * partner row is also refreshed on every message.
     */
    public void instertOrUpdate(IMMessage message, IMFriendInfo mInfo) {
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            createTableBeforInsert(mInfo.getUser_Id());
            instertOrUpdate(mInfo);
            cursor = db.rawQuery("SELECT * FROM " + quoteName(MESSAGE_TABLE_NAME_STRING + mInfo.getUser_Id()) + " WHERE mid" + " = ?", new String[]{String.valueOf(message.getMid())});
            // A mid that is already present is overwritten through update rather than duplicated.
            if (cursor.getCount() == 0) {
                insert(message, mInfo);
            } else {
                update(message, mInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
                cursor = null;
            }
        }
    }

    /**
     * IF NOT EXISTS makes repeated calls harmless, which is why read paths call this before
     * querying. The transaction only wraps this single CREATE statement.
     */
    public void createTableBeforInsert(String uid) {
        // 开启事务

        try {
            db = getWritableDatabase();
            // If getWritableDatabase throws, the finally block still calls endTransaction on the
            // previous db value.
            db.beginTransaction();
            String sqlString = "CREATE TABLE IF NOT EXISTS " + quoteName(MESSAGE_TABLE_NAME_STRING + uid)
                    + " (" + MESSAGE_KEY_ID
                    + " INTEGER primary key autoincrement,"
                    + " contenttype" + " text,"
                    + " data" + " text,"
                    + " forwardUrl" + " text,"
                    + " appid" + " text,"
                    + " role" + " text,"
                    + " catalog" + " text,"
                    + " sessionid" + " text,"
                    + " imageWidth" + " text,"
                    + " imageHeight" + " text,"
                    + " imageSize" + " text,"
                    + " imageFormat" + " text,"
                    + " imageUrl" + " text,"
                    + " loc_imageUrl" + " text,"
                    + " id" + " text,"
                    + " senderName" + " text,"
                    + " senderHeadIcon" + " text,"
                    + " receive_user_id" + " text,"
                    + " receive_role" + " text,"
                    + " mid" + " text,"
                    + " status" + " text,"
                    + " readstatus" + " INTERGER,"
                    + " time" + " text )";
            db.execSQL(sqlString);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A message is kept only when the local user is its sender or receiver, and the partner is the
     * other side. Example: with userName "u1", a message with id "u2" and receive_user_id "u1" is
     * stored in "m_u2" for partner "u2", but not for partner "u3".
     */
    private synchronized void insert(IMMessage message, IMFriendInfo mInfo) {
        //只保存与自己相关的消息
        if (!(message.getId().equals(userName) || message.getReceive_user_id().equals(userName))) {
            return;
        }
        try {
            db = getWritableDatabase();
            ContentValues cv = IMMessage.transfer2ContentValues(message);
            if (cv != null && cv.size() > 0) {
                // TextUtils.equals tolerates nulls on either side, unlike the equals calls in the
                // first check above.
                if (!TextUtils.equals(mInfo.getUser_Id(), message.getId()) && !TextUtils.equals(mInfo.getUser_Id(), message.getReceive_user_id())) {
                    return;
                }
                db.insert(quoteName(MESSAGE_TABLE_NAME_STRING + mInfo.getUser_Id()), null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A plain DROP TABLE throws when the table is absent; here that error is only printed.
     */
    public void removeTableWith(String uid) {
        db = getWritableDatabase();
        try {
            String removeTableSql = "DROP TABLE " + quoteName(MESSAGE_TABLE_NAME_STRING+uid);
            db.execSQL(removeTableSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the rows are deleted, setting the table's sqlite_sequence entry to 0 makes the next
     * autoincrement _id start again at 1. The name is passed as a bound value, unquoted, because
     * it is compared as text.
     */
    public void clearTableWith(IMFriendInfo mFriendInfo) {
        db = getWritableDatabase();
        try {
            String clearDataSql = "delete from " + quoteName(MESSAGE_TABLE_NAME_STRING+mFriendInfo.getUser_Id());
            db.execSQL(clearDataSql);
            String resetSeqSql = "update sqlite_sequence set seq=0 where name=?";
            db.execSQL(resetSeqSql, new Object[]{MESSAGE_TABLE_NAME_STRING+mFriendInfo.getUser_Id()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearTableWith(String uid) {
        db = getWritableDatabase();
        try {
            String clearDataSql = "delete from " + quoteName(MESSAGE_TABLE_NAME_STRING+uid);
            db.execSQL(clearDataSql);
            // 重置_id起始值
            String resetSeqSql = "update sqlite_sequence set seq=0 where name=?";
            db.execSQL(resetSeqSql, new Object[]{MESSAGE_TABLE_NAME_STRING+uid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by mid within the partner's table; a mid that is not found deletes nothing.
     */
    public void deleteMsgWith(String mid,String uid) {
        db = getWritableDatabase();
        try {
            db.delete(quoteName(MESSAGE_TABLE_NAME_STRING + uid), "mid" + " = ?", new String[]{String.valueOf(mid)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same sender/receiver and partner filters as the message insert, so a message that
     * could not be stored is also never updated.
     */
    private synchronized void update(IMMessage message, IMFriendInfo mInfo) {
        if (!(message.getId().equals(userName) || message.getReceive_user_id().equals(userName))) {
            return;
        }
        try {
            db = getWritableDatabase();
            ContentValues cv = IMMessage.transfer2ContentValues(message);
            if (cv != null && cv.size() > 0) {
                if (!TextUtils.equals(mInfo.getUser_Id(), message.getId()) && !TextUtils.equals(mInfo.getUser_Id(), message.getReceive_user_id())) {
                    return;
                }
                db.update(quoteName(MESSAGE_TABLE_NAME_STRING + mInfo.getUser_Id()), cv, "mid" + " = ?", new String[]{String.valueOf(message.getMid())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole conversation oldest-first by the time column. An error returns whatever
     * was collected so far.
     */
    public synchronized ArrayList<IMMessage> queryAllMessageOfChat(String uid) {
        ArrayList<IMMessage> messages = new ArrayList<IMMessage>();
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + quoteName(MESSAGE_TABLE_NAME_STRING+uid) +  " order by time", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    IMMessage msg;
                    do {
                        msg = cursor2Message(uid, cursor);
                        messages.add(msg);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return messages;
    }

    /**
     * Takes the last count rows in the order the unsorted query returns them, walking backward and
     * prepending each one so the list keeps that order. Example: with rows r1..r5 and count 3, the
     * result is [r3, r4, r5]. A count of 0 or less yields an empty list.
     */
    public synchronized ArrayList<IMMessage> queryAllMessageOfChat(String uid,int count) {
        ArrayList<IMMessage> messages = new ArrayList<IMMessage>();
        Cursor cursor = null;
        int i= 0;
        try {
            db = getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + quoteName(MESSAGE_TABLE_NAME_STRING+uid), null);
            if (cursor != null) {
                if (cursor.moveToLast()) {
                    do {
                        if (i<count) {
                            IMMessage msg;
                            msg = cursor2Message(uid, cursor);
                            messages.add(0,msg);
                            i++;
                        }else {
                            break;
                        }
                    } while (cursor.moveToPrevious());
                }
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return messages;
    }

    /**
     * 查找 未读消息
     * @param uid
     * @return
     */
    public synchronized ArrayList<IMMessage> queryAllUnreadMessageOfChat(String uid) {
        ArrayList<IMMessage> messages = new ArrayList<IMMessage>();
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + quoteName(MESSAGE_TABLE_NAME_STRING+uid)  + " where readstatus = 0", null);
            if(cursor != null){
                if (cursor.moveToFirst()) {
                    do {
                        IMMessage msg;
                        msg = cursor2Message(uid, cursor);
                        messages.add(0,msg);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null){
                cursor.close();
                cursor = null;
            }
        }
        return messages;
    }

    /**
     * 根据下标，获得信息
     *
     * @param uid
     * @param begin
     * @param count
     * @param order   排序方向（ASC 或 DESC），用于 "ORDER BY time" 之后
     * @return
     */
    public synchronized ArrayList<IMMessage> queryMsgByLimit(String uid, int begin, int count, String order) {
        ArrayList<IMMessage> messages = new ArrayList<IMMessage>();
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            createTableBeforInsert(uid);
            cursor = db.rawQuery("SELECT * FROM " + quoteName(MESSAGE_TABLE_NAME_STRING + uid) + " ORDER BY time" + sortDirection(order) + " LIMIT " + begin + "," + count, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    IMMessage msg;
                    do {
                        msg = cursor2Message(uid, cursor);
                        messages.add(msg);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return messages;
    }

    /**
     * Returns only the first row with that mid, or null.
     */
    public synchronized IMMessage queryMsgById(String uid, String msgid) {
        IMMessage message = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            String sqlStr = "SELECT * FROM " + quoteName(MESSAGE_TABLE_NAME_STRING+uid) + " where mid" + " = ?";
            cursor = db.rawQuery(sqlStr, new String[]{String.valueOf(msgid)});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    message = cursor2Message(uid, cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return message;
    }

    /**
     * Counts by loading every row and reading the cursor size. Creating the table first makes an
     * unknown partner count as 0.
     */
    public synchronized int queryMsgCount(String uid) {
        int count = 0;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            createTableBeforInsert(uid);
            cursor = db.rawQuery("SELECT * FROM " + quoteName(MESSAGE_TABLE_NAME_STRING+uid), null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
                cursor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }


    /**
     * Unread means readstatus equals 0; any other value counts as read.
     */
    public synchronized int queryUnreadMsgCount(String uid) {
        int count = 0;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            createTableBeforInsert(uid);
            cursor = db.rawQuery("SELECT * FROM " + quoteName(MESSAGE_TABLE_NAME_STRING+uid) + " where readstatus = 0", null);
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 结束查询，关闭cursor
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return count;
    }

    /**
     * Doubles embedded quotes, then wraps the result: a"b becomes "a""b".
     */
    private static String quoteName(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Whitespace is trimmed and only ASC or DESC is accepted, in any case: " desc " gives " desc".
     * An empty string gives "", which leaves SQLite's default ascending order. Anything else, or
     * null, throws.
     */
    private static String sortDirection(String order) {
        if (order == null) {
            throw new IllegalArgumentException("order");
        }
        String direction = order.trim();
        if (direction.length() == 0) {
            return "";
        }
        if ("ASC".equalsIgnoreCase(direction) || "DESC".equalsIgnoreCase(direction)) {
            return " " + direction;
        }
        throw new IllegalArgumentException("order");
    }

    private IMMessage cursor2Message(String uid, Cursor cursor) {
        IMMessage message = new IMMessage();
        message.initWith(cursor);
        return message;
    }


}
