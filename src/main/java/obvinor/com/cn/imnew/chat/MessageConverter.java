/*
 * Converts chat messages to and from rows of the message table. a(Object) picks columns by
 * contenttype, uses putImage and putText for images and text, and then copies the remaining
 * reserved keys. a(Cursor) rebuilds a message subclass from contenttype and copies every column
 * back as a string. Stored text swaps "@" for "##" on write and back on read, so "a@b" is saved as
 * "a##b".
 */
package obvinor.com.cn.imnew.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.e.a.b_2;
import org.jivesoftware.smack.e.e_2;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.imnew.message.AudioMessage;
import obvinor.com.cn.imnew.message.BaseMessage;
import obvinor.com.cn.imnew.message.ExpressionMessage;
import obvinor.com.cn.imnew.message.ImageMessage;
import obvinor.com.cn.imnew.message.MessageFactory;
import obvinor.com.cn.imnew.message.TextMessage;
import obvinor.com.cn.imnew.message.UnknownMessage;
import obvinor.com.cn.prefs.AppPrefs;

public final class MessageConverter extends b_2 {

  @Override
  public final ContentValues a(Object object) {
    e_2 chatMessage = (e_2) object;
    ContentValues contentValues = new ContentValues();
    String opType = (String) chatMessage.k("contenttype");
    // A copy of BaseMessage.reservedKeys, so removing the handled keys below leaves the shared
    // list intact.
    List<String> reservedKeys = new ArrayList(BaseMessage.reservedKeys);
    if (TextUtils.equals(opType, "json")) {
      Object text = chatMessage.k("text");
      contentValues.put("contenttype", "json");
      if (text == null) {
        contentValues.put("text", "");
      } else {
        contentValues.put("text", ((String) text).replaceAll("@", "##"));
      }
    } else if (TextUtils.equals(opType, "audio")) {
      Object audioPath = chatMessage.k("audio");
      contentValues.put("contenttype", "audio");
      // The sender's own audio keeps its path as given. Audio from others is stored under the path
      // e_2.e derives, and its duration is read from that file.
      if (chatMessage.k("id").toString().equals(AppPrefs.getUserId(SzRaidBowApplication.getInstance()))) {
        contentValues.put("audio", (String) audioPath);
      } else if (audioPath != null) {
        String sdcardPath = e_2.e((String) audioPath);
        contentValues.put("audio", sdcardPath);
        MediaPlayer mediaPlayer = MediaPlayer.create(SzRaidBowApplication.getInstance(), Uri.fromFile(new File(sdcardPath)));
        if (mediaPlayer != null) {
          // The duration is clamped to at least 1, so a clip reporting 0 gets fileTime 1. If
          // MediaPlayer.create returns null, the message keeps its existing fileTime.
          chatMessage.a("fileTime", Integer.valueOf(Math.max(1, mediaPlayer.getDuration())));
          mediaPlayer.release();
        }
      }
      contentValues.put("has_read", Integer.valueOf(0));
      // fileTime must already be on the message at this point, either set above or carried in,
      // because its toString is parsed as a long.
      contentValues.put("fileTime", Long.valueOf(Long.parseLong(chatMessage.k("fileTime").toString())));
    } else {
      if (TextUtils.equals(opType, "img")) {
        contentValues = putImage(contentValues, chatMessage);
      } else {
        if (TextUtils.equals(opType, "text")) {
          contentValues = putText(contentValues, chatMessage);
        } else {
          if (TextUtils.equals(opType, "text+img")) {
            // putImage sets contenttype to "img", so it is overwritten here to keep the combined
            // type. A contenttype outside these five puts no contenttype at all.
            contentValues = putImage(putText(contentValues, chatMessage), chatMessage);
            contentValues.put("contenttype", "text+img");
          }
        }
      }
    }
    // These keys are left to the type branches above or to the explicit mid below, so the generic
    // loop never writes them.
    reservedKeys.remove("contenttype");
    reservedKeys.remove("text");
    reservedKeys.remove("data");
    reservedKeys.remove("has_read");
    reservedKeys.remove("fileTime");
    reservedKeys.remove("audio");
    reservedKeys.remove("img");
    reservedKeys.remove("mid");
    contentValues.put("mid", chatMessage.h());
    for (String key : reservedKeys) {
      Object value = chatMessage.k(key);
      if (value != null) {
        // Send and receive times given as strings are parsed by BaseMessage.parseTime into a long,
        // and any other type is stored as its string form. Other keys keep String, Integer or Long
        // values, and values of any other type are skipped.
        if (key.equals("message_receive_time") || key.equals("message_send_time")) {
          if (value instanceof String) {
            contentValues.put(key, Long.valueOf(BaseMessage.parseTime((String) value)));
          } else {
            contentValues.put(key, "" + value);
          }
        } else if (value instanceof String) {
          contentValues.put(key, (String) value);
        } else if (value instanceof Integer) {
          contentValues.put(key, (Integer) value);
        } else if (value instanceof Long) {
          contentValues.put(key, (Long) value);
        }
      }
    }
    contentValues.put("time", Long.valueOf(chatMessage.g()));
    return contentValues;
  }

  @Override
  public final Object a(Cursor cursor) {
    e_2 tempMsg;
    String contentType = cursor.getString(cursor.getColumnIndex("contenttype"));
    if ("text".equals(contentType)) {
      tempMsg = new TextMessage();
    } else if ("img".equals(contentType)) {
      tempMsg = new ImageMessage();
    } else if ("audio".equals(contentType)) {
      tempMsg = new AudioMessage();
    } else if ("json".equals(contentType)) {
      String val = cursor.getString(cursor.getColumnIndex("text"));
      if (val == null) {
        val = "";
      }
      // json rows are rebuilt by MessageFactory from the text column after "@" is restored. The
      // loop below still copies the raw text with its ## markers, because it restores only text
      // and text+img.
      tempMsg = MessageFactory.parseMessage(val.replaceAll("##", "@"));
    } else if ("text+img".equals(contentType)) {
      tempMsg = new ExpressionMessage();
    } else {
      tempMsg = new UnknownMessage();
    }
    int count = cursor.getColumnCount();

    for (int i = 0; i < count; i++) {
      String column = cursor.getColumnName(i);
      String value = cursor.getString(i);
      if ("text".equals(column) && value != null
          && ("text".equals(contentType) || "text+img".equals(contentType))) {
        value = value.replaceAll("##", "@");
      }
      tempMsg.a(column, (Object) value);
    }

    // The message id comes from the mid column, which a(Object) filled from h().
    tempMsg.g((String) tempMsg.k("mid"));

    return tempMsg;
  }

  private static ContentValues putText(ContentValues cv, e_2 message) {
    String text = (String) message.k("text");
    cv.put("contenttype", "text");
    if (text == null) {
      cv.put("text", "");
    } else {
      cv.put("text", text.replaceAll("@", "##"));
    }
    return cv;
  }
  private static ContentValues putImage(ContentValues cv, e_2 chatMessage) {
    String imageUrl;
    Object imageFormat = chatMessage.k("imageFormat");
    Object imageKey = chatMessage.k("img");
    cv.put("contenttype", "img");
    // Images the current user sent keep img as given. Others get a URL built by e_2.c from the key
    // and format: key "abc" with no format becomes c("abc", "jpg"), and a missing key becomes an
    // empty string.
    if (chatMessage.k("id").toString().equals(AppPrefs.getUserId(SzRaidBowApplication.getInstance()))) {
      cv.put("img", (String) imageKey);
    } else {
      // images received without a format are treated as jpg
      if (imageFormat == null || "".equals(imageFormat) || imageKey == null) {
        imageFormat = "jpg";
      }
      if (imageKey == null) {
        imageUrl = "";
      } else {
        imageUrl = e_2.c((String) imageKey, (String) imageFormat);
      }
      cv.put("img", imageUrl);
    }

    return cv;
  }
}
