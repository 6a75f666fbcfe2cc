/*
 * Holds shop details (id, name, URL, status) as public strings that also have final accessors,
 * plus a reference to the owning ShoppeMessage.
 */
package obvinor.com.cn.action.message;

import java.io.Serializable;

public final class ShoppeParams implements Serializable {

	/**
	 * This field is not transient, so serializing these params also writes the message, which
	 * holds these params again. Java serialization handles that cycle by reference.
	 */
	final ShoppeMessage outer;
	public ShoppeParams(ShoppeMessage shoppeMessage){
		outer = shoppeMessage;
	}
	private static final long serialVersionUID = 5209167632538470183L;
	public String bu_shoppe_id;// 门店id
	public String shoppe_name;// 门店名称
	public String url;// 门店url
	public String sub_status;// 店铺的状态
	public final String getBu_shoppe_id() {
		return bu_shoppe_id;
	}
	public final String getShoppe_name() {
		return shoppe_name;
	}
	public final String getSub_status() {
		return sub_status;
	}
	public final String getUrl() {
		return url;
	}
	public final void setBu_shoppe_id(String bu_shoppe_id) {
		this.bu_shoppe_id = bu_shoppe_id;
	}
	public final void setShoppe_name(String shoppe_name) {
		this.shoppe_name = shoppe_name;
	}
	public final void setSub_status(String sub_status) {
		this.sub_status = sub_status;
	}
	public final void setUrl(String url) {
		this.url = url;
	}

}
