/*
 * Serializable record of one chat contact: user id, nickname, real name, intro, avatar image id,
 * last message, user type, and store and employee details. initWith reads twelve columns from a
 * Cursor, and transfer2ContentValues writes the same twelve under the same ATTR keys. A row stored
 * by one is therefore restored by the other, and a column added to one must be added to the other.
 * The id and status fields take part in neither mapping.
 */
package obvinor.com.cn.db.struct;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class IMFriendInfo implements Serializable {

	public static final String EXTRA_TAG_PERSONINFO = "personInfo";

	private static final long serialVersionUID = -8689786795058821426L;

	/**
	 * These ATTR values serve both as the column names read from the cursor and as the
	 * ContentValues keys.
	 */
	public static final String ATTR_TRUE_NAME = "true_name";
	public static final String ATTR_INTRO = "intro";
	public static final String ATTR_TYPE = "type";
	public static final String ATTR_EMPLOYEE_ID = "employee_id";
	public static final String ATTR_SHOPPING_WALL_IMAGE_ID = "shopping_wall_image_id";
	public static final String ATTR_STORE_ID = "store_id";
	public static final String ATTR_STORE_NAME = "store_name";
	public static final String ATTR_STORE_LOGO_ID = "store_logo_id";

	/** 编号 */
	private int id = 0;

	public static final String ATTR_UID = "user_id";
	/** 用户编号 */
	private String user_Id = "";
	/** 昵称 */
	public static final String ATTR_NICK_NAME = "nick_name";
	private String nick_Name = "";

	/** 姓名 实际名称 */
	private String real_Name = "";
	/** 状态 */
	private String status = "";
	/** 头像id */
	public static final String ATTR_IMAGE_ID = "image_id";
	private String image_id = "";
	/** 简介 */
	private String intro = "";
	/** 消息 */
	public static final String ATTR_MESSAGE = "message";
	private String message  = "";
	
	/** 用户类型 */
	private String type = "";
	/** employee */
	public static final String TYPE_EMPLOYEE = "employee";
	/** user */
	public static final String TYPE_USER = "user";
	/** 导购员 */
	private int employee_id = 0;
	/** 营业员橱窗图片ID */
	private String shoppingwall_image_id = "";
	/** 门店id */
	private int store_id = 0;
	/** 门店名称 */
	private String store_name = "";
	/** 门店logoid */
	private String store_logo_id = "";


	/**
	 * 解析Cursor对象。
	 * 
	 * @param cursor
	 */
	public void initWith(Cursor cursor) {

		// getColumnIndex returns -1 for a column missing from the cursor, so the query must select
		// all twelve columns. The cursor must also already be positioned on a row.
		this.user_Id = cursor.getString(cursor.getColumnIndex(ATTR_UID));
		this.nick_Name = cursor.getString(cursor.getColumnIndex(ATTR_NICK_NAME));
		this.real_Name = cursor.getString(cursor.getColumnIndex(ATTR_TRUE_NAME));

		this.intro = cursor.getString(cursor.getColumnIndex(ATTR_INTRO));
		this.image_id = cursor.getString(cursor.getColumnIndex(ATTR_IMAGE_ID));

		this.message = cursor.getString(cursor.getColumnIndex(ATTR_MESSAGE));
		this.type = cursor.getString(cursor.getColumnIndex(ATTR_TYPE));
		// employee_id and store_id are the only integer columns. The rest are read as strings,
		// which may come back null and replace the empty-string defaults.
		this.employee_id = cursor.getInt(cursor.getColumnIndex(ATTR_EMPLOYEE_ID));
		this.shoppingwall_image_id = cursor.getString(cursor.getColumnIndex(ATTR_SHOPPING_WALL_IMAGE_ID));
		this.store_id = cursor.getInt(cursor.getColumnIndex(ATTR_STORE_ID));
		this.store_name = cursor.getString(cursor.getColumnIndex(ATTR_STORE_NAME));
		this.store_logo_id = cursor.getString(cursor.getColumnIndex(ATTR_STORE_LOGO_ID));
	}

	/**
	 * The method is static and reads the friend's private fields directly, so a null friend throws
	 * at the first put. The keys match those initWith reads; for example, real_Name goes to
	 * true_name and shoppingwall_image_id to shopping_wall_image_id.
	 */
	public static ContentValues transfer2ContentValues(IMFriendInfo friend) {
		ContentValues values = new ContentValues();
		values.put(ATTR_UID, friend.user_Id);
		values.put(ATTR_NICK_NAME, friend.nick_Name);
		values.put(ATTR_TRUE_NAME, friend.real_Name);

		values.put(ATTR_INTRO, friend.intro);
		values.put(ATTR_IMAGE_ID, friend.image_id);
		
		values.put(ATTR_MESSAGE, friend.message);
		values.put(ATTR_TYPE, friend.type);
		// The two int fields go in as Integer values, matching the getInt reads in initWith.
		values.put(ATTR_EMPLOYEE_ID, friend.employee_id);
		values.put(ATTR_SHOPPING_WALL_IMAGE_ID, friend.shoppingwall_image_id);
		values.put(ATTR_STORE_ID, friend.store_id);
		values.put(ATTR_STORE_NAME, friend.store_name);
		values.put(ATTR_STORE_LOGO_ID, friend.store_logo_id);
		
		return values;
	}

	public String getUser_Id() {
		return user_Id;
	}

	public void setUser_Id(String user_Id) {
		this.user_Id = user_Id;
	}

	public String getNick_Name() {
		return nick_Name;
	}

	public void setNick_Name(String nick_Name) {
		this.nick_Name = nick_Name;
	}

	public String getReal_Name() {
		return real_Name;
	}

	public void setReal_Name(String real_Name) {
		this.real_Name = real_Name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public int getEmployee_id() {
		return employee_id;
	}
	
	public void setEmployee_id(int employee_id) {
		this.employee_id = employee_id;
	}
	
	public String getShoppingwall_image_id() {
		return shoppingwall_image_id;
	}
	
	public void setShoppingwall_image_id(String shoppingwall_image_id) {
		this.shoppingwall_image_id =shoppingwall_image_id;
	}

	public int getStore_id() {
		return store_id;
	}

	public void setStore_id(int store_id) {
		this.store_id = store_id;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_logo_id() {
		return store_logo_id;
	}

	public void setStore_logo_id(String store_logo_id) {
		this.store_logo_id = store_logo_id;
	}

}
