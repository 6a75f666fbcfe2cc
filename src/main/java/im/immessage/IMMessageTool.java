/*
 * Builds HashMap parameter tables for outgoing IM messages of five content kinds, plus delivery
 * receipts. Each message builder starts with the app id, role and need-notify values from
 * IMConfig, then adds from and to addresses, sender details, CONTENTTYPE and the payload, all
 * under IMessageCreater keys. The from address is an MD5 of sender id, domain and app id, followed
 * by @domain/resource. The to address is an MD5 of receiver id, domain and a role-chosen app id,
 * followed by @domain. IMConfig statics must be set before use, or null values go into the maps.
 */
package im.immessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import im.config.IMConfig;
import im.iminterfaces.IMessageCreater;
import im.utils.Graphic;
import im.utils.IMMD5Utils;
import im.utils.SharedUtils;
import im.utils.record.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class IMMessageTool {

	/**
	 * Receiver role values that getIMTo compares to pick the receiver app id.
	 */
	public static final String TOFRIEND = "toFriend";
	public static final String TOEMPLOYER = "toEmployer";

	/**
	 * 创建纯文本消息的参数表
	 * 
	 * @param receive_user_id
	 *            接收方的用户ID
	 * @param text
	 *            发送的纯文本信息
	 */
	public static HashMap<String, String> createTextMsgHashMap(String api_senderuid, String sendername, String senderheadicon, String receive_role, String catalog, String receive_user_id, String text,
			Context context) {
		HashMap<String, String> textMsgParmas = new HashMap<String, String>();
		fillSharedParamsIntoHashMap(textMsgParmas);

		String from = getIMFrom(api_senderuid, context);
		// The receiver's user id and role decide the to address; the sender's id alone decides the
		// from address.
		String to = getIMTo(receive_user_id, receive_role, context);
		textMsgParmas.put(IMessageCreater.FROM, from);
		textMsgParmas.put(IMessageCreater.TO, to);
		textMsgParmas.put(IMessageCreater.ID, api_senderuid);
		textMsgParmas.put(IMessageCreater.SENDERNAME, sendername);
		textMsgParmas.put(IMessageCreater.SENDERHEADICON, senderheadicon);
		textMsgParmas.put(IMessageCreater.RECEIVE_ROLE, receive_role);
		textMsgParmas.put(IMessageCreater.CATALOG, catalog);
		textMsgParmas.put(IMessageCreater.RECEIVE_USER_ID, receive_user_id);
		textMsgParmas.put(IMessageCreater.CONTENTTYPE, IMessageCreater.MSG_TYPE_TEXT);
		// The body goes under the "text" key, which is the same string as the content-type value.
		textMsgParmas.put(IMessageCreater.MSG_TYPE_TEXT, text);

		return textMsgParmas;
	}

	/**
	 * Identical to the text map except that CONTENTTYPE is json; the JSON string is still stored
	 * under the "text" key.
	 */
	public static HashMap<String, String> createJsonMsgHashTable(String api_senderuid, String sendername, String senderheadicon, String receive_role, String catalog, String receive_user_id,
			String jonsText, Context context) {
		HashMap<String, String> jsonMsgParams = new HashMap<String, String>();
		fillSharedParamsIntoHashMap(jsonMsgParams);

		String from = getIMFrom(api_senderuid, context);
		String to = getIMTo(receive_user_id, receive_role, context);
		jsonMsgParams.put(IMessageCreater.FROM, from);
		jsonMsgParams.put(IMessageCreater.TO, to);
		jsonMsgParams.put(IMessageCreater.ID, api_senderuid);
		jsonMsgParams.put(IMessageCreater.SENDERNAME, sendername);
		jsonMsgParams.put(IMessageCreater.SENDERHEADICON, senderheadicon);
		jsonMsgParams.put(IMessageCreater.RECEIVE_ROLE, receive_role);
		jsonMsgParams.put(IMessageCreater.CATALOG, catalog);
		jsonMsgParams.put(IMessageCreater.RECEIVE_USER_ID, receive_user_id);
		jsonMsgParams.put(IMessageCreater.CONTENTTYPE, IMessageCreater.MSG_TYPE_JSON);
		jsonMsgParams.put(IMessageCreater.MSG_TYPE_TEXT, jonsText);

		return jsonMsgParams;
	}

	/**
	 * 创建音频文件base64串表示的请求table
	 */
	public static HashMap<String, String> createAudioMsgHashTable(String api_senderuid, String sendername, String senderheadicon, String receive_role, String catalog, String receive_user_id,
			String audioFilePath, Context context) {
		HashMap<String, String> audioMsgParmas = new HashMap<String, String>();
		fillSharedParamsIntoHashMap(audioMsgParmas);

		String from = getIMFrom(api_senderuid, context);
		String to = getIMTo(receive_user_id, receive_role, context);
		audioMsgParmas.put(IMessageCreater.FROM, from);
		audioMsgParmas.put(IMessageCreater.TO, to);
		audioMsgParmas.put(IMessageCreater.ID, api_senderuid);
		audioMsgParmas.put(IMessageCreater.SENDERNAME, sendername);
		audioMsgParmas.put(IMessageCreater.SENDERHEADICON, senderheadicon);
		audioMsgParmas.put(IMessageCreater.RECEIVE_USER_ID, receive_user_id);
		audioMsgParmas.put(IMessageCreater.RECEIVE_ROLE, receive_role);
		audioMsgParmas.put(IMessageCreater.CATALOG, catalog);
		// The whole file is read into memory and Base64-encoded with DEFAULT flags, which wrap the
		// output in newlines every 76 characters.
		String imgFile = Base64.encodeToString(FileUtils.readBytesFromFile(audioFilePath), Base64.DEFAULT);

		audioMsgParmas.put(IMessageCreater.CONTENTTYPE, IMessageCreater.MSG_TYPE_AUDIO);
		audioMsgParmas.put(IMessageCreater.MSG_TYPE_AUDIO, imgFile);

		return audioMsgParmas;

	}

	/**
	 * 创建图片格式的消息
	 */
	public static HashMap<String, String> createImgMsgHashTable(String api_senderuid, String sendername, String senderheadicon, String receive_role, String catalog, String receive_user_id,
			Bitmap bitmap, String imageFormat, Context context) {
		HashMap<String, String> imgMsgParmas = new HashMap<String, String>();
		fillSharedParamsIntoHashMap(imgMsgParmas);

		String from = getIMFrom(api_senderuid, context);
		String to = getIMTo(receive_user_id, receive_role, context);
		imgMsgParmas.put(IMessageCreater.FROM, from);
		imgMsgParmas.put(IMessageCreater.TO, to);
		imgMsgParmas.put(IMessageCreater.ID, api_senderuid);
		imgMsgParmas.put(IMessageCreater.SENDERNAME, sendername);
		imgMsgParmas.put(IMessageCreater.SENDERHEADICON, senderheadicon);
		imgMsgParmas.put(IMessageCreater.RECEIVE_USER_ID, receive_user_id);
		imgMsgParmas.put(IMessageCreater.RECEIVE_ROLE, receive_role);
		imgMsgParmas.put(IMessageCreater.CATALOG, catalog);
		// The bitmap must be non-null, since its width and height are read right after the
		// conversion.
		String imgFile = Base64.encodeToString(Graphic.ConvertBitmapToByteArray(bitmap), Base64.DEFAULT);
		int imagewidth = bitmap.getWidth();
		int imageheight = bitmap.getHeight();
		// Size is width times height times 16. For example, 100 by 50 gives 80,000. The int
		// overflows once width times height passes 134,217,727.
		int imagesize = imagewidth * imageheight * 2 * 8;

		imgMsgParmas.put(IMessageCreater.CONTENTTYPE, IMessageCreater.MSG_TYPE_IMG);
		imgMsgParmas.put(IMessageCreater.MSG_TYPE_IMG, imgFile);
		imgMsgParmas.put("imageWidth", imagewidth + "");
		imgMsgParmas.put("imageHeight", imageheight + "");
		imgMsgParmas.put("imageSize", imagesize + "");
		imgMsgParmas.put("imageFormat", imageFormat);
		// Inline images are sent with an empty imageUrl; the picture travels in the Base64 field.
		imgMsgParmas.put("imageUrl", "");

		return imgMsgParmas;
	}

	/**
	 * 创建文本自带一张图片的消息
	 * 
	 * @param imageFormat
	 *            表示发送的图片格式
	 */
	public static HashMap<String, String> createTextImgMsgHashTable(String api_senderuid, String sendername, String senderheadicon, String receive_role, String catalog, String receive_user_id,
			String text, Bitmap bitmap, String imageFormat, String forwardUrl, Context context) {
		HashMap<String, String> textImgMsgParmas = new HashMap<String, String>();
		fillSharedParamsIntoHashMap(textImgMsgParmas);

		String from = getIMFrom(api_senderuid, context);
		String to = getIMTo(receive_user_id, receive_role, context);
		textImgMsgParmas.put(IMessageCreater.FROM, from);
		textImgMsgParmas.put(IMessageCreater.TO, to);
		textImgMsgParmas.put(IMessageCreater.ID, api_senderuid);
		textImgMsgParmas.put(IMessageCreater.SENDERNAME, sendername);
		textImgMsgParmas.put(IMessageCreater.SENDERHEADICON, senderheadicon);
		textImgMsgParmas.put(IMessageCreater.RECEIVE_USER_ID, receive_user_id);
		textImgMsgParmas.put(IMessageCreater.RECEIVE_ROLE, receive_role);
		textImgMsgParmas.put(IMessageCreater.CATALOG, catalog);
		textImgMsgParmas.put(IMessageCreater.CONTENTTYPE, IMessageCreater.MSG_TYPE_TEXT_IMG);
		textImgMsgParmas.put(IMessageCreater.MSG_TYPE_TEXT, text);
		byte[] file = Graphic.ConvertBitmapToByteArray(bitmap);
		// When the bitmap converts to null, the image, width, height and size keys are left out,
		// but imageFormat and forwardUrl are still added.
		if (file != null) {
			String imgFile = Base64.encodeToString(file, Base64.DEFAULT);
			textImgMsgParmas.put(IMessageCreater.MSG_TYPE_IMG, imgFile);
			int imagewidth = bitmap.getWidth();
			int imageheight = bitmap.getHeight();
			int imagesize = imagewidth * imageheight * 2 * 8;
			textImgMsgParmas.put("imageWidth", imagewidth + "");
			textImgMsgParmas.put("imageHeight", imageheight + "");
			textImgMsgParmas.put("imageSize", imagesize + "");
		}
		textImgMsgParmas.put("imageFormat", imageFormat);
		textImgMsgParmas.put("forwardUrl", forwardUrl);

		return textImgMsgParmas;
	}

	/**
	 * 创建消息回执的参数表
	 */
	public static HashMap<String, String> createNotifyMsgHashMap(Context context, String ori_full_from, String packetId) {
		HashMap<String, String> notifyMsgParmas = new HashMap<String, String>();
		String from = ori_full_from;
		String to = IMConfig.VALUE_DOMAIN;
		notifyMsgParmas.put(IMessageCreater.FROM, from);
		notifyMsgParmas.put(IMessageCreater.TO, to);
		notifyMsgParmas.put(IMessageCreater.PACKETID, packetId);
		notifyMsgParmas.put(IMessageCreater.NOTIFY, IMessageCreater.SUCCESS);
		return notifyMsgParmas;

	}

	private static void fillSharedParamsIntoHashMap(HashMap<String, String> msgParmasMap) {
		msgParmasMap.put(IMessageCreater.APPID, IMConfig.VALUE_APPID);
		msgParmasMap.put(IMessageCreater.ROLE, IMConfig.VALUE_ROLE_USER);
		msgParmasMap.put(IMessageCreater.NEEDNOTIFY, IMConfig.VALUE_NEEDNOTIFY);
	}

	/**
	 * 拼装from字段，格式为MD5(用户名＋域名＋应用ID)@域名/资源名
	 */
	private static String getIMFrom(String api_senderuid, Context context) {
		// Parts are joined with no separator before hashing, so sender id "12" with domain "ab"
		// hashes the same as "1" with "2ab". The resource part comes from SharedUtils for this
		// context.
		String fromOrTo = IMMD5Utils.encryptToMd5(api_senderuid + IMConfig.VALUE_DOMAIN + IMConfig.VALUE_APPID);
		String domain = IMConfig.VALUE_DOMAIN;
		String unicResource = SharedUtils.createUnicIMResource(context);
		return fromOrTo + "@" + domain + "/" + unicResource;
	}

	/**
	 * Ｔo表示要发到的目的地址，格式为MD5(用户ID＋域名＋接收方应用ID)@域名
	 */
	private static String getIMTo(String api_senderuid, String receiver_role, Context context) {
		// Any role other than TOEMPLOYER, null included, yields "001". Callers pass the receiver's
		// user id as the first argument.
		String receive_appid = "001";
		if (TextUtils.equals(receiver_role, TOFRIEND))
			receive_appid = "001";
		else if (TextUtils.equals(receiver_role, TOEMPLOYER))
			receive_appid = "002";

		String fromOrTo = IMMD5Utils.encryptToMd5(api_senderuid + IMConfig.VALUE_DOMAIN + receive_appid);
		String domain = IMConfig.VALUE_DOMAIN;
		return fromOrTo + "@" + domain;
	}

	public static String formatTime(long timeMiles) {

		Date myDate = new Date(timeMiles);

		// Each call makes its own formatter, using the default locale and time zone, so concurrent
		// calls share no SimpleDateFormat state. HH gives 24-hour time.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return sDateFormat.format(myDate);
	}

}
