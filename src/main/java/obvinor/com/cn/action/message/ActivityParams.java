/*
 * Carries activity fields as public strings and keeps a reference to the ActivityMessage it was
 * created for.
 */
package obvinor.com.cn.action.message;

public final class ActivityParams {

	final ActivityMessage outer;

	public ActivityParams(ActivityMessage activityMessage){
		
		outer = activityMessage;
		
	}
	
	public String total;
	public String activityCode;
	public String skuid;
	
	public String bu_goods_id;
	
}
