package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * Every nested type is a non-static inner class, so each instance needs an enclosing instance of
 * the type above it.
 */
public class OrderList extends BaseInfo {

	/**
	 * total is an int and reads 0 until set, while data stays null.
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
