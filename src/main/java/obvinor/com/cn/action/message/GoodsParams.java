/*
 * Serializable goods record with two field sets: id, name and image behind accessors, and
 * goods_id, goods_name, logo, price and dprice, which GoodsShareMessage reads directly within the
 * package to build its JSON.
 */
package obvinor.com.cn.action.message;

import java.io.Serializable;

public final class GoodsParams implements Serializable{

	private static final long serialVersionUID = -1963887096878693968L;
	private String id;
	private String name;
	private String image;// 图片URL地址
	
	/**
	 * These fields are package-private so GoodsShareMessage.toString can read them without
	 * getters; dprice is written there as discount_price.
	 */
	String goods_id;
	String goods_name;
	String logo;
	String price;
	String dprice;
	
	
	/**
	 * This field is not transient, so serializing these params also writes the owning
	 * GoodsShareMessage.
	 */
	final GoodsShareMessage outer;
	public GoodsParams(GoodsShareMessage goodsMessage){
		outer = goodsMessage;
	}
	
	public final String getDprice() {
		return dprice;
	}
	public final String getGoods_id() {
		return goods_id;
	}
	
	public final String getGoods_name() {
		return goods_name;
	}
	public final String getId() {
		return id;
	}

	public final String getLogo() {
		return logo;
	}
	
	public final String getName() {
		return name;
	}
	public final String getPrice() {
		return price;
	}
	/**
	 * Returns the image field; the class has no separate url field.
	 */
	public final String getUrl() {
		return image;
	}

	
	public final void setDprice(String dprice) {
		this.dprice = dprice;
	}
	public final void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public final void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	
	public final void setId(String id) {
		this.id = id;
	}
	public final void setLogo(String logo) {
		this.logo = logo;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	public final void setPrice(String price) {
		this.price = price;
	}
	public final void setUrl(String url) {
		this.image = url;
	}
	
}
