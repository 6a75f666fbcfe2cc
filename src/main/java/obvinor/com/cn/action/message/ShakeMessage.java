/*
 * Pairs the BaseMessage id fields with shake params.
 */
package obvinor.com.cn.action.message;

public class ShakeMessage extends BaseMessage{
	public ShakeParams params;
}
