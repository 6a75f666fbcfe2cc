/*
 * Public-field holder for merchant, order and response code values.
 */
package obvinor.com.cn.upomppay;

public class UnionPayResponse {
	 public String merchantId;
     public String merchantOrderId;
     public String merchantOrderTime;
     public String respCode;
     public String respDesc;
}
