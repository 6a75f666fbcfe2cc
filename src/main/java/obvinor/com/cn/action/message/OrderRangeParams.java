/*
 * Holds the minimum and maximum order, a message text and a reference to the owning message.
 */
package obvinor.com.cn.action.message;

public final class OrderRangeParams {

	final OrderRangeMessage outer;

	public OrderRangeParams(OrderRangeMessage orderRangeMessage){
		
		outer = orderRangeMessage;
		
	}
	
	public String min_order;

	public String max_order;
	
	public String message;
}
