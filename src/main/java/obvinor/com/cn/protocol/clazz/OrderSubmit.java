package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * Every nested level down to Specifications is Serializable and inner, so each serialized level
 * carries its enclosing instance. None declares a serialVersionUID, so the computed default
 * changes whenever a class's shape changes.
 */
public class OrderSubmit extends BaseInfo implements java.io.Serializable {

	public Data data;
	/**
	 * Top-level submitted order with consignee, receipt and logistics details. order_list holds one
	 * Serializable entry per sub-order.
	 */
	public class Data implements java.io.Serializable{
		public String id;
		public String user_id;
		public String logistics_address;
		public String consignee;
		public String mobile;
		public String telephone;
		public String goods_amount;
		public String user_card;
		public String total_amount;
		public String logistics_area;
		public String create_time;
		public String receipt_type;
		public String receipt_title;
		public String receipt_content;
		/**
		 * card_step also exists on each Goods_list. Nothing here ties the two values together.
		 */
		public String card_step;
		
		public List<Order_list> order_list;
		/**
		 * One per-shop sub-order of the submitted order. Serializing it also writes its enclosing
		 * Data, and with that the whole order.
		 */
		public class Order_list implements java.io.Serializable{
			public String id;
			public String order_id;
			public String bu_id;
			public String bu_name;
			public String bu_shoppe_id;
			public String shoppe_name;
			public String goods_amount;
			public String total_amount;
			public String order_type;
			public String goods_style;
			public String create_time;
			public String last_time;
			
			public List<Goods_list> goods_list;
			/**
			 * One submitted goods line. Prices, counts and ids arrive as strings, so parse total_price,
			 * discount_price and goods_num before any arithmetic. Each instance also serializes its
			 * enclosing instance.
			 */
			public class Goods_list implements java.io.Serializable{
				public String id;
				public String order_id;
				public String order_list_id;
				public String bu_goods_code;
				public String sku_id;
				public String bu_goods_id;
				public String goods_id;
				public String goods_name;
				public String photo;
				public String total_price;
				public String goods_num;
				public String toal_integral;
				public String price;
				public String promotion;
				public String discount_rule;
				public String discount_price;
				public String card_step;
				public String goods_area;
				public String add_time;
				
				public List<Specifications> specifications;
				/**
				 * Serializable like its parent, which the enclosing instance pulls into the same stream.
				 */
				public class Specifications implements java.io.Serializable{
					public String key;
					public String value;					
				}				
			}			
		}		
	}	
}
