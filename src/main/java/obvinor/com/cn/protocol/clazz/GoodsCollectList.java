/*
 * Collected goods list response: total plus entries with goods id, price, discount price, photo,
 * sell flag and alias, all strings.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class GoodsCollectList extends BaseInfo {
	public int total;
	public List<Data> data;
	
	public class Data {
		public String bu_goods_id;
		public String discount_price;
		public String price;
		public String photo;
		public String is_sell;
		public String alias;
	}
	
}
