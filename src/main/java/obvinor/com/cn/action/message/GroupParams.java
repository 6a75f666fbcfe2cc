/*
 * Holds group-purchase fields as public strings, plus a reference to the owning GroupMessage.
 */
package obvinor.com.cn.action.message;

public final class GroupParams {

	final GroupMessage outer;

	public GroupParams(GroupMessage groupMessage){
		outer = groupMessage;
	}
	
	public String activityCode;
	public String groupType;
	public String total;
	public String price;
	public String sku_id;
	public String total_price;//组队金额
	public String bu_goods_id;
}
