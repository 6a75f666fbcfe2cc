/*
 * Serializable goods-share message that can render its goods params as a small JSON document.
 */
package obvinor.com.cn.action.message;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsShareMessage extends BaseMessage implements Serializable {

	private static final long serialVersionUID = -2727131149209614297L;
	private GoodsParams params;

	public GoodsParams getParams() {
		return params;
	}

	public void setParams(GoodsParams params) {
		this.params = params;
	}

	/**
	 * Builds {"type":"goods","data":{...}} from the argument's params, not this instance's. A null
	 * params throws NullPointerException. A null field value removes its key, so that key is left
	 * out. On JSONException the trace is printed and the JSON built so far is returned.
	 */
	public String toString(GoodsShareMessage goodsMessage) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("type", "goods");
			JSONObject jo = new JSONObject();
			jo.put("goods_id", goodsMessage.params.goods_id);
			jo.put("goods_name", goodsMessage.params.goods_name);
			jo.put("logo", goodsMessage.params.logo);
			jo.put("price", goodsMessage.params.price);
			jo.put("discount_price", goodsMessage.params.dprice);
			obj.put("data", jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj.toString();
	}
}
