/*
 * Goods list response: total plus serializable entries with id, photo, business id, sell flag,
 * name, price, discount price and discount text, all as strings.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class GoodsList extends BaseInfo{
	
	private static final long serialVersionUID = 2393019291772700416L;
	public int total;
	public List<Data> data;
	
	public class Data implements Serializable {
		private static final long serialVersionUID = -1640063865203012245L;
		public String id;
		public String photo;
		public String bu_id;	
		public String is_sell;	
		public String goods_name;	
		public String price;	
		public String discount_price;	
		public String discount_content;
	}
}
