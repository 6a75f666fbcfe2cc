/*
 * Serializable message pairing the BaseMessage ids with order-range params.
 */
package obvinor.com.cn.action.message;

import java.io.Serializable;

public class OrderRangeMessage extends BaseMessage implements Serializable{
	public OrderRangeParams params;
}
