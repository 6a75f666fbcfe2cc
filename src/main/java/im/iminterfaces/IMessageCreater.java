/*
 * Key names and content-type values for the string maps that describe an IM message, plus the
 * contract that turns such a map into a Smack Message. IMMessageTool fills its maps with these
 * keys. MSG_TYPE_TEXT is used both as a content-type value and as the key for the text body.
 * MSG_TYPE_IMG and MSG_TYPE_AUDIO likewise double as keys for Base64 payloads.
 */
package im.iminterfaces;

import java.util.HashMap;

import org.jivesoftware.smack.packet.Message;

public interface IMessageCreater {

	public static final String SUCCESS = "success";
	public static final String NOTIFY = "notify";

	public static final String FROM = "from";
	public static final String TO = "to";
	public static final String ID = "id";
	public static final String SENDERNAME = "senderName";
	public static final String SENDERHEADICON = "senderHeadIcon";
	public static final String RECEIVE_ROLE = "receive_role";
	public static final String RECEIVE_USER_ID = "receive_user_id";
	public static final String CONTENTTYPE = "contenttype";
	public static final String ROLE = "role";
	public static final String APPID = "appid";
	public static final String NEEDNOTIFY = "neednotify";
	public static final String PACKETID = "packetid";
	public static final String MESSAGE_CREAT_TIME = "message_creat_time";
	public static final String CATALOG = "catalog";

	public static final String MSG_TYPE_TEXT = "text"; // 普通文本信息
	public static final String MSG_TYPE_JSON = "json"; // 普通json信息
	public static final String MSG_TYPE_AUDIO = "audio"; // 音频信息
	public static final String MSG_TYPE_IMG = "img"; // 图片信息
	public static final String MSG_TYPE_TEXT_IMG = "text+img"; // 图文混合信息

	/**
	 * Builds the Message from a map filled with the keys declared above.
	 */
	public Message createMessage(HashMap<String, String> data);

	public boolean check(HashMap<String, String> data);

}
