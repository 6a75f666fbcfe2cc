/*
 * IMMessage holds one chat message as string fields plus two int states, and converts it between
 * three forms. initWith(Cursor) reads a stored row and transfer2ContentValues writes one back,
 * using the ATTR_ constants (or matching literals) as column names. initWith(Message) fills the
 * fields from a Smack packet's properties, branching on contentType. For image and audio payloads
 * it hands the raw property string to IMUtil and keeps the returned local path. initNotifyWith
 * fills only the identifiers of a notification packet, and getNotifyContent turns a message into a
 * short preview string.
 */
package obvinor.com.cn.db.struct;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;

import java.io.Serializable;

import org.jivesoftware.smack.packet.Message;

import obvinor.com.cn.db.IMUtil;

public class IMMessage implements Serializable {

	private static final long serialVersionUID = -2064337563926662369L;
	
	/**
	 * Computed once when the class loads from the external storage directory; the photo and voice
	 * folder paths are built beneath this root.
	 */
	public static final String SDCARD_ROOT = Environment.getExternalStorageDirectory() + "/calnotor_imdemo";
	public static final String SDPATH_IMG = IMMessage.SDCARD_ROOT + "/photo";
	public static final String VOICE_FOLDER = IMMessage.SDCARD_ROOT + "/voice";
	
	/**
	 * These keys serve two roles: column names in transfer2ContentValues and property names read
	 * from incoming packets in initWith(Message), so renaming one affects both.
	 */
	public static final String ATTR_CONTENT_TYPE = "contenttype";
	public static final String ATTR_DATA = "data";
	public static final String ATTR_FORWARDURL = "forwardUrl";
	public static final String ATTR_APPID = "appid";
	public static final String ATTR_ROLE = "role";
	public static final String ATTR_CATALOG = "catalog";
	public static final String ATTR_SESSIONID = "sessionid";
	public static final String ATTR_IMAGE_WIDTH = "imageWidth";
	public static final String ATTR_IMAGE_HEIGHT = "imageHeight";
	public static final String ATTR_IMAGE_SIZE = "imageSize";
	public static final String ATTR_IMAGE_FORMAT = "imageFormat";
	public static final String ATTR_MID = "mid";
	public static final String ATTR_ID = "id";
	public static final String ATTR_SENDER_NAME = "senderName";
	public static final String ATTR_SENDER_HEAD_ICON = "senderHeadIcon";
	public static final String ATTR_RECEIVE_USER_ID = "receive_user_id";
	public static final String ATTR_RECEIVE_ROLE = "receive_role";
	public static final String ATTR_TIME = "time";
	public static final String ATTR_STATUS = "status";
	public static final String ATTR_READ_STATUS = "readstatus";	
	public static final String ATTR_IMAGE_URL = "imageUrl";
	public static final String ATTR_LOCAL_IMAGE_URL = "localImgUrl";
	public static final String ATTR_IMAGE_LOC_URL = "loc_imageUrl";
	
	

	/**
	 * 消息类型：文本
	 */
	public static final String CONTENT_TYPE_TXT = "text";
	/**
	 * 消息类型：图片
	 */
	public static final String CONTENT_TYPE_IMG = "img";
	/**
	 * 消息类型：文本+图片
	 */
	public static final String CONTENT_TYPE_TEXT_IMG = "text+img";
	/**
	 * 消息类型：音频
	 */
	public static final String CONTENT_TYPE_AUDIO = "audio";
	/**
	 * 消息类型：JSON，用于促销消息
	 */
	public static final String CONTENT_TYPE_JSON = "json";
	/**
	 * 消息类型：视频
	 */
	public static final String CONTENT_TYPE_VIDEO = "video";
	
	/**
	 * json的子类型:推送DM消息
	 */
	public static final String CONTENT_SUB_TYPE_DM = "dm";

	/**
	 * json的子类型:推送积分消息
	 */
	public static final String CONTENT_SUB_TYPE_SCORE = "score";
	
	/**
	 * json的子类型:推送商品消息
	 */
	public static final String CONTENT_SUB_TYPE_GOODS = "goods";

	/**
	 * 消息状态：正在发送
	 */
	public static final int STATUS_DELIVERING = 0;
	/**
	 * 消息状态：已到达
	 */
	public static final int STATUS_REACHED = 1;
	/**
	 * 消息状态：发送失败
	 */
	public static final int STATUS_NOREACHED = 2;
	
	/**
	 * 阅读状态：未读
	 */
	public static final int READ_STATUS_UNREAD = 0;
	/**
	 * 阅读状态：已读
	 */
	public static final int READ_STATUS_READED = 1;

	/**
	 * Fields start as empty strings, so a packet missing a property (whose lookup fails inside a
	 * try) leaves "" rather than null. Cursor.getString returns null for a NULL column, so values
	 * loaded from the database can still be null.
	 */
	private String jid = "";
	private String contentType = "";
	private String data = "";
	private String forwordUrl = "";
	private String appid = "";
	private String role = "";
	private String catalog = "";
	private String sessionid = "";
	private String imageWidth = "";
	private String imageHeight = "";
	private String imageSize = "";
	private String imageFormat = "";
	private String imageUrl = "";
	private String localImgUrl = "";
	private String id = "";
	private String senderName = "";
	private String senderHeadIcon = "";
	private String receive_user_id = "";
	private String receive_role = "";
	private String time = "";
	private String mid = "";
	/**
	 * status takes the STATUS_ values and readStatus the READ_STATUS_ values; both start at 0,
	 * meaning delivering and unread.
	 */
	private int status = 0;
	private int readStatus = 0;
	
	/**
	 * Copies each stored field into a ContentValues keyed by the ATTR_ column names, with status
	 * and readStatus stored as integers and the rest as strings. jid is not among the copied
	 * fields. msg must be non-null.
	 */
	public static ContentValues transfer2ContentValues(IMMessage msg){
		ContentValues cv = new ContentValues();
		cv.put(ATTR_CONTENT_TYPE, msg.getContentType());
		cv.put(ATTR_DATA, msg.getData());
		cv.put(ATTR_FORWARDURL, msg.getForwordUrl());
		cv.put(ATTR_APPID, msg.getAppid());
		cv.put(ATTR_ROLE, msg.getRole());
		cv.put(ATTR_CATALOG, msg.getCatalog());
		
		cv.put(ATTR_SESSIONID, msg.getSessionid());
		cv.put(ATTR_IMAGE_WIDTH, msg.getImageWidth());
		cv.put(ATTR_IMAGE_HEIGHT, msg.getImageHeight());
		cv.put(ATTR_IMAGE_SIZE, msg.getImageSize());
		cv.put(ATTR_IMAGE_FORMAT, msg.getImageFormat());
		cv.put(ATTR_IMAGE_URL, msg.getImageUrl());
		// The local image path is stored under the loc_imageUrl column (ATTR_IMAGE_LOC_URL), which
		// is also the column initWith(Cursor) reads it from.
		cv.put(ATTR_IMAGE_LOC_URL, msg.getLocalImgUrl());
		cv.put(ATTR_ID, msg.getId());
		cv.put(ATTR_SENDER_NAME, msg.getSenderName());
		cv.put(ATTR_SENDER_HEAD_ICON, msg.getSenderHeadIcon());
		cv.put(ATTR_RECEIVE_USER_ID, msg.getReceive_user_id());
		cv.put(ATTR_RECEIVE_ROLE, msg.getReceive_role());
		cv.put(ATTR_TIME, msg.getTime());
		cv.put(ATTR_MID, msg.getMid());
		cv.put(ATTR_STATUS, msg.getStatus());
		cv.put(ATTR_READ_STATUS, msg.getReadStatus());
		return cv;
	}
	
	/**
	 * The reverse of transfer2ContentValues, and it overwrites every stored field. The cursor must
	 * be positioned on a row whose query includes all of these columns. getColumnIndex returns -1
	 * for an absent column, and reading index -1 fails. Most names here are literals equal to the
	 * ATTR_ constants, so a constant change must be mirrored here.
	 */
	public void initWith(Cursor cursor) {
		contentType = cursor.getString(cursor.getColumnIndex("contenttype"));
		data = getMsgData(cursor, contentType);
		forwordUrl = cursor.getString(cursor.getColumnIndex("forwardUrl"));
		appid = cursor.getString(cursor.getColumnIndex("appid"));
		role = cursor.getString(cursor.getColumnIndex("role"));
		catalog = cursor.getString(cursor.getColumnIndex("catalog"));
		sessionid = cursor.getString(cursor.getColumnIndex("sessionid"));
		imageWidth = cursor.getString(cursor.getColumnIndex("imageWidth"));
		imageHeight = cursor.getString(cursor.getColumnIndex("imageHeight"));
		imageSize = cursor.getString(cursor.getColumnIndex("imageSize"));
		imageFormat = cursor.getString(cursor.getColumnIndex("imageFormat"));
		imageUrl = cursor.getString(cursor.getColumnIndex(IMMessage.ATTR_IMAGE_URL));
		localImgUrl = cursor.getString(cursor.getColumnIndex(IMMessage.ATTR_IMAGE_LOC_URL));
		id = cursor.getString(cursor.getColumnIndex("id"));
		senderName = cursor.getString(cursor.getColumnIndex("senderName"));
		senderHeadIcon = cursor.getString(cursor.getColumnIndex("senderHeadIcon"));
		receive_user_id = cursor.getString(cursor.getColumnIndex("receive_user_id"));
		receive_role = cursor.getString(cursor.getColumnIndex("receive_role"));
		time = cursor.getString(cursor.getColumnIndex("time"));
		mid = cursor.getString(cursor.getColumnIndex("mid"));
		status = cursor.getInt(cursor.getColumnIndex("status"));
		readStatus = cursor.getInt(cursor.getColumnIndex("readstatus"));
	}
	
	/**
	 * Reads the data column and assigns the field itself as well as returning it, so the caller's
	 * assignment stores the same value.
	 */
	private String getMsgData(Cursor cursor,String type){
		data = cursor.getString(cursor.getColumnIndex("data"));
		return data;
	}

	/**
	 * Each header property is read in its own try. A property missing from the packet makes
	 * getProperty yield null, and its toString throws; the catch leaves that one field at its
	 * previous value and lets the rest continue. sessionid, jid, status and readStatus are not
	 * touched here.
	 */
	public void initWith(Message message) {

		try {
			mid = message.getPacketID();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			contentType = message.getProperty(IMMessage.ATTR_CONTENT_TYPE).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			appid = message.getProperty(IMMessage.ATTR_APPID).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			role = message.getProperty(IMMessage.ATTR_ROLE).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			catalog = message.getProperty(IMMessage.ATTR_CATALOG).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			id = message.getProperty(IMMessage.ATTR_ID).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			senderName = message.getProperty(IMMessage.ATTR_SENDER_NAME).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			senderHeadIcon = message.getProperty(IMMessage.ATTR_SENDER_HEAD_ICON).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			receive_user_id = message.getProperty(IMMessage.ATTR_RECEIVE_USER_ID).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			receive_role = message.getProperty(IMMessage.ATTR_RECEIVE_ROLE).toString();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// The creation time comes from the property "message_creat_time", not from the
			// ATTR_TIME key used for the database column.
			String msgCreateTime = message.getProperty("message_creat_time").toString();
			if (msgCreateTime != null) {
				time = msgCreateTime;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// The body branches are only partly guarded. For text, text+img, audio and json, a missing
		// "text" or "audio" property throws out of this method after the header fields above are
		// already set. A video message or an unknown type matches no branch, so data keeps its
		// previous value.
		if (TextUtils.equals(contentType, IMMessage.CONTENT_TYPE_TXT)) {
			data = message.getProperty("text").toString();
		} else if (TextUtils.equals(contentType, IMMessage.CONTENT_TYPE_IMG)) {
			// Width, height, size and format must be read before decoding, because imageFormat is
			// passed to IMUtil.getImgData below.
			initSharedPicParams(message);
			
			try {
				imageUrl = message.getProperty(IMMessage.ATTR_IMAGE_URL).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				// The "img" property is handed to IMUtil.getImgData with the format and 8, and the
				// returned local path is kept in localImgUrl. That path replaces data only when it
				// is non-empty; an empty result leaves data unchanged.
				String imgStrdata = message.getProperty("img").toString();
				if (!TextUtils.isEmpty(imgStrdata)) {
					System.gc();
					localImgUrl = IMUtil.getImgData(imgStrdata, imageFormat, 8);
					if (!TextUtils.isEmpty(localImgUrl)) {
						data = localImgUrl;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (TextUtils.equals(contentType, IMMessage.CONTENT_TYPE_TEXT_IMG)) {
			// For text+img, data keeps the text. The image path goes only to localImgUrl and is
			// never copied into data, and getImgData is called with 1 instead of 8.
			data = message.getProperty("text").toString();
			
			initSharedPicParams(message);

			// A plain cast rather than toString: an absent property gives null without throwing,
			// but a non-String value throws ClassCastException, which no try here catches.
			forwordUrl = (String) message.getProperty(IMMessage.ATTR_FORWARDURL);
			try {
				String imgStrdata = message.getProperty("img").toString();
				if (!TextUtils.isEmpty(imgStrdata)) {
					localImgUrl = IMUtil.getImgData(imgStrdata, imageFormat, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (TextUtils.equals(contentType, IMMessage.CONTENT_TYPE_AUDIO)) {
			
			// IMUtil.saveAudioData returns a local path. data becomes that path only when it is
			// non-empty; otherwise data keeps its previous value.
			String audioStrData = message.getProperty("audio").toString();
			
			if (!TextUtils.isEmpty(audioStrData)) {
				String localAudioPath = IMUtil.saveAudioData(audioStrData);
				
				if (!TextUtils.isEmpty(localAudioPath)) {
					data = localAudioPath;
				}
			}
		} else if (TextUtils.equals(contentType, IMMessage.CONTENT_TYPE_JSON)) {
			// Promotional json messages carry their payload in the same "text" property as plain
			// text.
			data =  message.getProperty("text").toString();
		}
	}
	
	/**
	 * Shared by the img and text+img branches. Each property is guarded separately, so a missing
	 * width still lets height, size and format be read.
	 */
	private void  initSharedPicParams(Message message) {
		try {
			imageWidth = message.getProperty(IMMessage.ATTR_IMAGE_WIDTH).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			imageHeight = message.getProperty(IMMessage.ATTR_IMAGE_HEIGHT).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			imageSize = message.getProperty(IMMessage.ATTR_IMAGE_SIZE).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			imageFormat = message.getProperty(IMMessage.ATTR_IMAGE_FORMAT).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	/**
	 * Sets only mid, id and receive_user_id. The recipient is read from "sendTo" rather than
	 * ATTR_RECEIVE_USER_ID. Nothing is guarded, so a missing id or sendTo property throws out of
	 * the method.
	 */
	public void initNotifyWith(Message notifyMsg) {
		mid = notifyMsg.getPacketID();
		id = notifyMsg.getProperty(ATTR_ID).toString();
		receive_user_id = notifyMsg.getProperty("sendTo").toString();
	}

	protected void initSelf() {

	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Backed by the forwardUrl column (ATTR_FORWARDURL) despite the spelling of the accessor.
	 */
	public String getForwordUrl() {
		return forwordUrl;
	}

	public void setForwordUrl(String forwordUrl) {
		this.forwordUrl = forwordUrl;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(String imageWidth) {
		this.imageWidth = imageWidth;
	}

	public String getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(String imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getImageSize() {
		return imageSize;
	}

	public void setImageSize(String imageSize) {
		this.imageSize = imageSize;
	}

	public String getImageFormat() {
		return imageFormat;
	}

	public void setImageFormat(String imageFormat) {
		this.imageFormat = imageFormat;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLocalImgUrl() {
		return localImgUrl;
	}

	public void setLocalImgUrl(String localImgUrl) {
		this.localImgUrl = localImgUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderHeadIcon() {
		return senderHeadIcon;
	}

	public void setSenderHeadIcon(String senderHeadIcon) {
		this.senderHeadIcon = senderHeadIcon;
	}

	public String getReceive_user_id() {
		return receive_user_id;
	}

	public void setReceive_user_id(String receive_user_id) {
		this.receive_user_id = receive_user_id;
	}

	public String getReceive_role() {
		return receive_role;
	}

	public void setReceive_role(String receive_role) {
		this.receive_role = receive_role;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * jid is neither written by transfer2ContentValues nor read by either initWith, so only setJid
	 * changes it from "".
	 */
	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	/**
	 * Only text messages preview their own data; audio, image, video and json get fixed bracketed
	 * labels meaning voice, picture, video and promotion. For example, contentType "img" yields
	 * "[图片]". text+img and any unmatched type return "". The constant is the receiver of equals,
	 * so a null contentType from a NULL column also falls through to "".
	 */
	public static String getNotifyContent(IMMessage msg){
		String contentType = msg.getContentType();
		String tips = "";
		if(IMMessage.CONTENT_TYPE_TXT.equals(contentType)){
			tips = msg.getData();
		} else if(IMMessage.CONTENT_TYPE_AUDIO.equals(contentType)){
			tips = "[语音]";
		} else if(IMMessage.CONTENT_TYPE_IMG.equals(contentType)){
			tips = "[图片]";
		} else if(IMMessage.CONTENT_TYPE_VIDEO.equals(contentType)){
			tips = "[视频]";
		} else if(IMMessage.CONTENT_TYPE_JSON.equals(contentType)){
			tips = "[促销]" ;
		}
		return tips;
	}
	
}
