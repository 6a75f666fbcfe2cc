/*
 * Goods message whose Goods round-trips through JSON text. The constructor stores goods, then
 * setupDefaults writes goods_id, goods_name, price, logo and discount_price under "data", plus the
 * URL as "forwardUrl". When "text" arrives through a, the JSON is parsed back into a new Goods.
 */
package obvinor.com.cn.imnew.message;

import org.jivesoftware.smack.b_2;
import org.json.JSONObject;

import obvinor.com.cn.protocol.clazz.Goods;

@SuppressWarnings("serial")
public final class GoodsMessage extends BaseMessage {

	private Goods goods;

	public GoodsMessage() {
	}

	public GoodsMessage(b_2 store, Goods goods) {
		super(store);
		this.goods = goods;
		// goods must be non-null: a null passes the try block in setupDefaults but throws at
		// getUrl.
		setupDefaults();
	}

	@Override
	public synchronized void a(String name, Object value) {

		super.a(name, value);

		if ("text".equals(name)) {

			if (value == null) {
				goods = null;
			} else {
				// Created before parsing, so bad JSON still leaves an empty Goods that receives
				// the URL below.
				goods = new Goods();
				try {
					JSONObject dataJson = new JSONObject(value.toString())
							.optJSONObject("data");
					goods.setBu_goods_id(dataJson.optString("goods_id"));
					goods.setDiscount_price(dataJson
							.optString("discount_price"));
					goods.setPrice(dataJson.optString("price"));
					goods.setAlias(dataJson.optString("goods_name"));
					goods.setPhoto(dataJson.optString("logo"));
				} catch (Exception e) {
				}
				// Uses whatever k returns for "forwardUrl" at the moment "text" arrives.
				goods.setUrl((String) k("forwardUrl"));
			}
		}
	}

	@Override
	protected void setupDefaults() {

		super.setupDefaults();

		JSONObject json = new JSONObject();

		try {
			json.put("type", "goods");
			JSONObject data = new JSONObject();
			data.put("goods_id", goods.getBu_goods_id());
			data.put("goods_name", goods.getAlias());
			data.put("price", goods.getPrice());
			data.put("logo", goods.getPhoto());
			data.put("discount_price", goods.getDiscount_price());
			json.put("data", data);
		} catch (Exception e) {

			e.printStackTrace();
		}

		a("contenttype", "json");
		a("forwardUrl", goods.getUrl());

		// super.a skips the override, so this JSON isn't parsed back into goods.
		super.a("text", json.toString());
	}

	public Goods getGoods() {
		return goods;
	}
}
