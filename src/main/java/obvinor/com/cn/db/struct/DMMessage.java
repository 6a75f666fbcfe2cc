/*
 * Holds a message whose JSON payload carries a DM record with intro, title, id, date, image and
 * place strings. It can be filled from a database cursor, a Smack Message or another
 * IMJSONMessage. Each initWith first loads the inherited message state and then calls initSelf,
 * which parses getData() into the six DM fields and subType. The order matters because initSelf
 * reads the data that the base load or the copied setData provides. init() reparses after data has
 * been set directly.
 */
package obvinor.com.cn.db.struct;

import android.database.Cursor;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class DMMessage extends IMJSONMessage {
	private static final long serialVersionUID = -6800956579554696634L;
	private static final String ATTR_INTRO = "intro";
	private static final String ATTR_TITLE = "title";
	private static final String ATTR_DM_ID = "dm_id";
	private static final String ATTR_DM_DATE = "dm_date";
	private static final String ATTR_DM_IMG = "dm_img";
	private static final String ATTR_DM_PLACE = "dm_place";

		/** 简介 */
		private String intro = "";
		/** 标题，商品名称 */
		private String title = "";
		/** DM编号 */
		private String dm_id = "";
		/** 发行时间 */
		private String dm_date = "";
		/** DM图片，产品图片 */
		private String dm_img = "";
		 /**地址*/
		private String dm_place ="";

		/**
		 * 解析Cursor对象。
		 * 
		 * @param cursor
		 */
		public void initWith(Cursor cursor) {
			super.initWith(cursor);
			initSelf();
		}

		public void initWith(Message message) {
			super.initWith(message);
			initSelf();
		}
		
		/**
		 * Copies the header fields of an already parsed message one by one, including its raw
		 * data, and then parses that data. The source's subType is not copied; initSelf recomputes
		 * it.
		 */
		public void initWith(IMJSONMessage immsg) {
			setAppid(immsg.getAppid());
			setCatalog(immsg.getCatalog());
			setContentType(immsg.getContentType());
			setData(immsg.getData());
			setForwordUrl(immsg.getForwordUrl());
			setId(immsg.getId());
			setImageFormat(immsg.getImageFormat());
			setImageHeight(immsg.getImageHeight());
			setImageSize(immsg.getImageSize());
			setImageUrl(immsg.getImageUrl());
			setImageWidth(immsg.getImageWidth());
			setJid(immsg.getJid());
			setLocalImgUrl(immsg.getLocalImgUrl());
			setMid(immsg.getMid());
			
			setReceive_role(immsg.getReceive_role());
			setReceive_user_id(immsg.getReceive_user_id());
			setRole(immsg.getRole());			
			
			setSenderHeadIcon(immsg.getSenderHeadIcon());
			setSenderName(immsg.getSenderName());
			setSessionid(immsg.getSessionid());
			setStatus(immsg.getStatus());
			setTime(immsg.getTime());
			initSelf();
		}
		
		public void init() {
			initSelf();
		}

		protected void initSelf() {
			try {
				// A null payload leaves every DM field at its empty-string default. An empty
				// string still reaches the JSONObject constructor, which throws, and ends in the
				// catch.
				String data = this.getData();
				if (data == null) {
					return;
				}
				JSONObject dmObject = new JSONObject(data);
				
				// Keys are read from the top level of the payload in this order, and getString
				// throws on a missing key. So with intro and title present but dm_id absent, intro
				// and title are set while dm_id, the later fields and subType keep their old
				// values.
				this.intro = dmObject.getString(ATTR_INTRO);
				this.title = dmObject.getString(ATTR_TITLE);
				this.dm_id = dmObject.getString(ATTR_DM_ID);
				this.dm_date = dmObject.getString(ATTR_DM_DATE);	
				this.dm_img = dmObject.getString(ATTR_DM_IMG);
				this.dm_place = dmObject.getString(ATTR_DM_PLACE);
				this.subType = dmObject.getString(ATTR_TYPE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}
		
		public String getDm_id() {
			return dm_id;
		}
		
		public void setDm_id(String dm_id) {
			this.dm_id = dm_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		
		public String getDm_date() {
			return dm_date;
		}
		
		public void setDm_date(String dm_date) {
			this.dm_date = dm_date;
		}
		
		public String getDm_img() {
			return dm_img;
		}

		public void setDm_img(String dm_img) {
			this.dm_img = dm_img;
		}
		
		public String getDm_place() {
			return dm_place;
		}

		public void setDm_place(String dm_place) {
			this.dm_place = dm_place;
		}
		
		
}
