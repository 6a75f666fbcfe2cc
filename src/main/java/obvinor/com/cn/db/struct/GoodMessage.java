/*
 * Holds a message whose JSON payload describes a product: id, name, logo, price and discount
 * price, all kept as strings. The cursor and Smack Message paths load base state through the
 * parent and then run initSelf, which reads those keys from the top level of getData().
 * initWith(IMMessage) instead reads them from a nested data object, copies the source's header
 * fields and does not call initSelf. init() sets subType from the nested object before running
 * initSelf.
 */
package obvinor.com.cn.db.struct;

import android.database.Cursor;
import android.text.TextUtils;

import org.jivesoftware.smack.packet.Message;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodMessage extends IMJSONMessage {
	private static final long serialVersionUID = -2254418259795412475L;

	public final static String ATTR_GOOD_ID = "goods_id";
	public final static String ATTR_GOOD_NAME = "goods_name";
	public final static String ATTR_LOGO = "logo";
	public final static String ATTR_PRICE = "price";
	public final static String ATTR_DISCOUNT_PRICE = "discount_price";

	private String goods_id = "";
	private String goods_name = "";
	private String logo = "";
	private String price = "";
	private String discount_price = "";

	public void initWith(Cursor cursor) {
		super.initWith(cursor);
		initSelf();
	}

	public void initWith(Message message) {
		super.initWith(message);
		initSelf();
	}

	public void initWith(IMMessage immsg) {

		try {

			// Each goods key is set only if present, so absent keys keep their current values.
			// getJSONObject throws when data is missing or is not an object, which jumps to the
			// catch with no goods fields or subType set.
			JSONObject _json = new JSONObject(immsg.getData());
			String type = _json.getString(ATTR_TYPE);
			JSONObject dataJson = _json.getJSONObject("data");

			if (dataJson != null) {

				if (dataJson.has(ATTR_GOOD_ID)) {
					String goodsId = dataJson.getString(ATTR_GOOD_ID);
					setGoods_id(goodsId);
				}
				if (dataJson.has(ATTR_GOOD_NAME)) {

					String goodName = dataJson.getString(ATTR_GOOD_NAME);
					setGoods_name(goodName);
				}
				if (dataJson.has(ATTR_LOGO)) {

					String logoUrl = dataJson.getString(ATTR_LOGO);
					setLogo(logoUrl);
				}
				if (dataJson.has(ATTR_PRICE)) {
					String priceTemp = dataJson.getString(ATTR_PRICE);
					setPrice(priceTemp);
				}
				if (dataJson.has(ATTR_DISCOUNT_PRICE)) {
					String disPrice = dataJson.getString(ATTR_DISCOUNT_PRICE);
					setDiscount_price(disPrice);
				}

				setSubType(type);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}




		// These copies run after the try block, so the header fields are taken from the source
		// even when its payload fails to parse.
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
	}

	protected void initSelf() {
		String data = this.getData();
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject goodObject = new JSONObject(data);

				// Unlike initWith(IMMessage), every key is required here. getString throws on the
				// first absent one, and the rest, including subType, are left unchanged.
				this.goods_id = goodObject.getString(ATTR_GOOD_ID);
				this.goods_name = goodObject.getString(ATTR_GOOD_NAME);
				this.logo = goodObject.getString(ATTR_LOGO);
				this.price = goodObject.getString(ATTR_PRICE);
				this.discount_price = goodObject.getString(ATTR_DISCOUNT_PRICE);
				this.subType = goodObject.getString(ATTR_TYPE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void init() {
		// The parent fills subType from data.type first. initSelf then overwrites it from the
		// top-level type only if all five goods keys exist, so a payload lacking price keeps the
		// nested value.
		super.initWith(this.getData());
		initSelf();
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscount_price() {
		return discount_price;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

}
