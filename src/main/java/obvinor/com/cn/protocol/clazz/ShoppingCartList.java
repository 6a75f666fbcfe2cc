/*
 * Maps cart contents grouped by shop. Each Data is one shop with its Goods, and each Goods has its
 * Specif key/value pairs. Here total is a String, unlike the int totals in the other replies.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartList extends BaseInfo {

	public String total;
	public List<Data> data;

	public class Data implements Serializable {
		public String bu_id;
		public String bu_shoppe_id;
		public String bu_name;
		public String shoppe_name;
		public String store_total;
		public List<Goods> goods_list;
		public class Goods implements Serializable {
			public String bu_goods_id;
			public String goods_name;
			public String discount_price;
			public String num;
			public String goods_image;
			public String total_price;
			public String skuid;
			public String is_peisong;
			public String stock;
			public String max_order;
			public String min_order;
			
			/**
			 * The only non-String field in Goods. It starts false on every new Goods.
			 */
			public boolean isDelete = false;			

			public List<Specif> specifications;
			public class Specif implements Serializable {
				public String skey;
				public String svalue;
			}
		}
	}
}
