/*
 * Pairs the shared BaseMessage id fields with activity-specific params.
 */
package obvinor.com.cn.action.message;

public class ActivityMessage extends BaseMessage{
	public ActivityParams params;
}
