/*
 * Serializable goods item that keeps id, alias, photo resource id, both prices, sell flag and url
 * as raw strings. Getters and setters pass values through unchanged, so any parsing of prices or
 * of the is_sell flag, and the choice between price and discount price, is left to callers.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

/**
 * vip专享商品列表=vip专享中商品
 */
public class Goods  implements Serializable{

	/**
	 * A fixed serialVersionUID means Java serialization does not derive one from the field set.
	 */
	private static final long serialVersionUID = 6479360653472374180L;
	/**
	 *  "bu_goods_id": "53",   //商品id
	 *  "alias": "vegetables夏装",  //商品别名
	 *  "photo": "322329",  //商品主图资源id
	 *  "price": "88.00",  //商品原价格
	 *  "discount_price": "99.00", //折扣价，若无折扣价则显示price这个价格
	 *  "is_sell": "1" //是否可以订购(0(无库存),1(有库存))
	 */
	private String bu_goods_id;
	private String alias;
	private String photo;
	private String price;
	private String discount_price;
	private String is_sell;
	/**
	 * Not in the sample payload above; it stays null unless setUrl is called.
	 */
	private String url;
	public String getAlias() {
		return alias;
	}
	public String getBu_goods_id() {
		return bu_goods_id;
	}
	/**
	 * Returned as stored; no fallback to price is applied here, even when this value is null or
	 * empty.
	 */
	public String getDiscount_price() {
		return discount_price;
	}
	public String getIs_sell() {
		return is_sell;
	}
	public String getPhoto() {
		return photo;
	}
	public String getPrice() {
		return price;
	}
	public String getUrl() {
		return url;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setBu_goods_id(String bu_goods_id) {
		this.bu_goods_id = bu_goods_id;
	}
	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}
	public void setIs_sell(String is_sell) {
		this.is_sell = is_sell;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
