/*
 * Carries a delivery fee result as the BaseInfo fields plus one nested amount string.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

/**
 * 配送费用计算
 */
public class OrderTransportFee extends BaseInfo implements Serializable {
	public Data data;

	public static class Data implements Serializable {
		public String amount;
	}
}
