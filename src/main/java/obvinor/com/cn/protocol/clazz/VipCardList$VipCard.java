package obvinor.com.cn.protocol.clazz;

public class VipCardList$VipCard{
final VipCardList outer;
public VipCardList$VipCard(VipCardList parent)
{
outer = parent;
}
		/**
		 * Scores, totals and times are strings, so parse them before comparing or summing.
		 */
		public String card_no;
		public String latest_score;
		public String total_score;
		public String consume_total;
		public String last_consume_shop;
		public String update_time;
		public String card_color;
		public String logo;
		public String apply_card_intro;
	}
