package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartList extends BaseInfo {

	/**
	 * total is a String here, unlike the int totals elsewhere, so parse it before comparing.
	 */
	public String total;
	public List<Data> data;

	public class Data implements Serializable {
		public String bu_id;
		public String bu_shoppe_id;
		public String bu_name;
		public String shoppe_name;
		public String store_total;
		public List<Goods> goods_list;
		public class Goods {
			public String bu_goods_id;
			public String goods_name;
			public String discount_price;
			public String num;
			public String goods_image;
			public String total_price;
			
			/**
			 * Starts false for every Goods. It is the only field that is neither a String nor a
			 * list.
			 */
			public boolean isDelete = false;			

			public List<Specif> specifications;
			public class Specif {
				public String skey;
				public String svalue;
			}
		}
	}
}
