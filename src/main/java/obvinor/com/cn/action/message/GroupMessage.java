/*
 * Pairs the BaseMessage id fields with group-purchase params.
 */
package obvinor.com.cn.action.message;

public class GroupMessage extends BaseMessage {
	public GroupParams params;
}
