/*
 * Maps chat sessions to and from rows of the session table. Reading strips any host part from
 * user_jid, fetches that id's session store from the roster, and fills its properties and its
 * last-chat fields j and k from the row. Writing stores every property by its type, plus j and k.
 */
package obvinor.com.cn.imnew.chat;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Collection;

import org.jivesoftware.smack.b_2;
import obvinor.com.cn.imnew.IMManager;

public final class SessionConverter extends org.jivesoftware.smack.e.a.a_2 {
    private IMManager client;

    public SessionConverter(IMManager client) {
        this.client = client;
    }

    private synchronized b_2 readSession(Cursor cursor) {
        b_2 chat;
        String userJid = cursor.getString(cursor.getColumnIndex("user_jid"));
        // Only the part before the first "@" is used, so "42@host/res" becomes "42".
        if (userJid.contains("@")) {
            userJid = userJid.substring(0, userJid.indexOf("@"));
        }
        chat = this.client.getRoster().c(userJid);
        chat.a("user_id", cursor.getString(cursor.getColumnIndex("user_id")));
        chat.a("employee_id", cursor.getString(cursor.getColumnIndex("employee_id")));
        chat.a("image_id", cursor.getString(cursor.getColumnIndex("image_id")));
        chat.a("intro", cursor.getString(cursor.getColumnIndex("intro")));
        chat.a("message", cursor.getString(cursor.getColumnIndex("message")));
        chat.a("nick_name", cursor.getString(cursor.getColumnIndex("nick_name")));
        // shopping_wall_image_id is read as an int, so a null column yields 0, while the other ids
        // stay strings.
        chat.a("shopping_wall_image_id", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("shopping_wall_image_id"))));
        chat.a("store_id", cursor.getString(cursor.getColumnIndex("store_id")));
        chat.a("store_logo_id", cursor.getString(cursor.getColumnIndex("store_logo_id")));
        chat.a("store_name", cursor.getString(cursor.getColumnIndex("store_name")));
        chat.a("type", cursor.getString(cursor.getColumnIndex("type")));
        chat.a("true_name", cursor.getString(cursor.getColumnIndex("true_name")));
        chat.j = cursor.getLong(cursor.getColumnIndex("last_chat_time"));
        chat.k = cursor.getString(cursor.getColumnIndex("last_chat_msg"));
        chat.a("delayed_msg_count", Integer.valueOf(cursor.getInt(cursor.getColumnIndex("delayed_msg_count"))));
        return chat;
    }

    @Override
    public final synchronized ContentValues a(b_2 chat) {
        ContentValues values;
        values = new ContentValues();
        // A null property becomes an empty string. Strings, Integers and Longs keep their types,
        // and values of any other type are dropped.
        Collection<String> propertyNames = chat.a();
        if (propertyNames != null) {
            for (String str : propertyNames) {
                Object property = chat.c(str);
                if (property != null) {
                    if (property instanceof String) {
                        values.put(str, (String) property);
                    } else if (property instanceof Integer) {
                        values.put(str, (Integer) property);
                    } else if (property instanceof Long) {
                        values.put(str, (Long) property);
                    }
                } else {
                    values.put(str, "");
                }
            }
            // last_chat_time and last_chat_msg are written only when the store reports property
            // names; a null collection gives an empty result.
            values.put("last_chat_time", Long.valueOf(chat.j));
            values.put("last_chat_msg", chat.k);
        }
        return values;
    }

    @Override
    public final Object a(Cursor cursor) {
        return readSession(cursor);
    }
}
