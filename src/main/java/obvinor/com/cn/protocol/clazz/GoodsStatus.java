/*
 * Response with four integer flags: laud, collect, can-buy and buy status.
 */
package obvinor.com.cn.protocol.clazz;

public class GoodsStatus extends BaseInfo{
	public Data data;
	
	public class Data {
		public int laud_status;
		public int collect_status;
		public int can_buy;
		public int buy_status;
	}
}
