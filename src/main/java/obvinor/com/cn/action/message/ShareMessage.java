/*
 * Pairs the BaseMessage id fields with share params.
 */
package obvinor.com.cn.action.message;

public class ShareMessage extends BaseMessage {
	public ShareParams params;
}
