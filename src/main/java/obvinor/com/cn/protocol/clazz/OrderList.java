/*
 * Maps a paged order list: total plus a list of Data orders. Each order holds per-shop Order_list
 * entries, each entry holds Goods_list lines, and each line holds key/value Specifications. The
 * nested classes are non-static inner classes with public String fields and no methods, so every
 * amount and flag arrives as text.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class OrderList extends BaseInfo {

	/**
	 * Held apart from data. Nothing here checks it against data.size().
	 */
	public int total;

	public List<Data> data;

	public class Data {

		public String order_id;
		public String order_no;
		public String total_amount;
		public String logistics_amount;
		public String pay_method;

		public List<Order_list> order_list;

		public class Order_list {
			public String order_list_id;
			public String bu_name;
			public String shoppe_name;
			public String logistics_amount;
			public String logistics_status;
			public String order_type;
			public String order_list_no;
			public String cancel_status;
			public String is_payinbu;
			public String net_fetch_bu;
			public String is_peisong;
			public String complete_time;
			public List<Goods_list> goods_list;

			public class Goods_list {
				public String bu_goods_id;
				public String goods_name;
				public String photo_url;
				public String price;
				public String num;
				public List<Specifications> specifications;
				public class Specifications {

					public String key;
					public String value;
				}
			}
		}
	}
}
