package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

public class OrderTransportFee$Data implements Serializable {
final OrderTransportFee outer;
public OrderTransportFee$Data(OrderTransportFee parent)
{
outer = parent;
}
	/**
	 * Fee as a string; convert it before adding it to any order total.
	 */
	public String amount;
}
