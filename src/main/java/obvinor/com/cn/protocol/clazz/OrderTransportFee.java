package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

/**
 * 配送费用计算
 */
public class OrderTransportFee extends BaseInfo implements Serializable {
	/**
	 * Delivery fee result; data holds the amount as a string.
	 */
	public OrderTransportFee$Data data;
}
