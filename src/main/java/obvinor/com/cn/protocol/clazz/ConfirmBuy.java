/*
 * Order confirmation response built as a serializable tree: one order (Data) holds consignee,
 * invoice and card fields plus a list of sub-orders, each sub-order lists its goods lines, and
 * each goods line lists key and value specifications. Amounts, counts and times are kept as
 * strings throughout. Each level is a non-static inner class, so serializing any node also writes
 * its chain of enclosing objects up to the ConfirmBuy instance.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class ConfirmBuy extends BaseInfo implements Serializable{
	public Data data;
	
	/**
	 * Amounts are strings, so callers must parse them before any arithmetic.
	 */
	public class Data implements Serializable{
		private static final long serialVersionUID = 33267662329201280L;
		public String id;
		public String user_id;
		public String total_amount; //订单总额
		public String goods_amount; //商品的总金额
		public List<Order_list> order_list;
		
		public String consignee;	//收货人姓名
		public String telephone;	//收货人电话
		public String mobile;		//手机
		public String logistics_area;	//收货的详细地址
		public String logistics_address;	//收货的交付地址
		public String receipt_type;			//开具发票类型
		public String receipt_title;		//发票抬头
		
		public String user_card;	//用户关联卡
		public String card_step;	//用途
		public String create_time;  //创建时间
		public String receipt_content;		//开具发票详情
		
		/**
		 * Sub-order with its own id, order_id, amounts and integral as strings, plus the goods
		 * lines under it.
		 */
		public class Order_list implements Serializable{
			private static final long serialVersionUID = 33267662329201281L;
			public String id;
			public String bu_name;
			public String shoppe_name;
			public String tel;
			public String goods_amount;
			public String order_type;
			public String address;	
			public String order_id;
			public String total_amount;
			public String order_integral;
			
			public String bu_shoppe_id;
			public String bu_id;
			
			public String create_time;	
			public String last_time;
			
			public String goods_style;
			public List<Goods_list> goods_list;
			
			/**
			 * Goods line with unit price, quantity and total_price as strings; the three are not
			 * checked against each other here.
			 */
			public class Goods_list implements Serializable{
				private static final long serialVersionUID = 33267662329201282L;
				public String id;
				public String goods_name;
				public String goods_id;
				public String photo;
				public String price;
				public String goods_num;
				public List<Specifications> specifications;
				public String total_price;
				public String discount_price;	//不为空时为优惠券编码
				public String discount_rule;
				public String add_time;
				public String bu_goods_id;
				public String goods_area;
				public String bu_goods_code;
				public String card_step;
				public String sku_id;
				public String order_list_id;
				public String order_id;
				public String promotion;
				public String toal_integral; //多个商品的积分的总和
				
				/**
				 * Specifications form an ordered list of key and value strings, so the same key
				 * may appear more than once.
				 */
				public class Specifications implements Serializable{
					private static final long serialVersionUID = 332676623292012823L;
					public String key;
					public String value;
				}
			}
		}
	}
}
