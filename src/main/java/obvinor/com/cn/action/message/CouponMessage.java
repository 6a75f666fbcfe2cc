/*
 * Serializable coupon message whose params are reached only through the getter and setter.
 */
package obvinor.com.cn.action.message;

public class CouponMessage extends BaseMessage {
	private static final long serialVersionUID = -5942298462786810829L;
	private CouponParams params;

	public CouponParams getParams() {
		return params;
	}

	public void setParams(CouponParams params) {
		this.params = params;
	}
}
