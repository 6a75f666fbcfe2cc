/*
 * Supplies the column lists for two SQLite tables. a() covers chat sessions, and its columns match
 * what SessionConverter reads and writes; b() covers messages, and its columns match the keys
 * MessageConverter stores.
 */
package obvinor.com.cn.imnew.chat;

import android.database.sqlite.SQLiteDatabase;

import org.jivesoftware.smack.an;

public final class ChatSchemaHelper implements org.jivesoftware.smack.b.d_2 {
  private an connection;

  public ChatSchemaHelper(an connection) {
    this.connection = connection;
  }

  @Override
  public final void a(SQLiteDatabase db, String tableName, String extraTags) {
    // The column list is appended directly to the tableName string and followed by extraTags. The
    // caller's prefix must therefore already hold the head of the statement, and extraTags must
    // finish it, because nothing here closes the statement; b() follows the same pattern.
    db.execSQL(tableName + "nick_name" + " text," + "true_name" + " text," + "image_id" + " text,"
        + "intro" + " text," + "message" + " text," + "type" + " text," + "employee_id" + " INTERGER," + "shopping_wall_image_id" + " text,"
        + "store_id" + " INTEGER," + "store_name"
        + " text," + "store_logo_id" + " text," + "last_chat_time" + " number," + "last_chat_msg" + " text," + "delayed_msg_count" + " number" + extraTags);
  }

  @Override
  public final void b(SQLiteDatabase db, String tableName, String extraTags) {
    StringBuilder sb = new StringBuilder(String.valueOf(tableName));
    sb.append("contenttype text, data text, forwardUrl text, audio text, img text, ");
    sb.append("text text, video text, appid text, role text, catalog text, sessionid text,");
    sb.append("imageWidth text, imageHeight text, imageSize text, imageFormat text, imageUrl text, ");
    sb.append("loc_url text, message_creat_time number,id text, senderName text, senderHeadIcon text, ");
    sb.append("receive_role text, receive_user_id text, status text, time number,has_read number,fileTime text,");
    sb.append("message_send_time number,message_receive_time number");
    sb.append(extraTags);
    db.execSQL(sb.toString());
  }
}
