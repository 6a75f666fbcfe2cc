/*
 * Maps membership card data. data holds a single VipCard rather than a list, and every card value
 * is a String.
 */
package obvinor.com.cn.protocol.clazz;

public class VipCardList extends BaseInfo {

	public int total;

	public VipCard data;

	public class VipCard {
		public String card_no;
		public String consume_total;
		public String latest_score;
		public String total_score;
		public String update_time;
		public String last_consume_shop;
		public String logo;
		public String card_color;
		public String apply_card_intro;
	}

}
