package obvinor.com.cn.html5.clazz;

/**
 * Payload naming the coupon to apply by its id, held as a string.
 */
public class ApplyCoupon extends BaseBean
{
	   public Params params;
	public class Params
	{
	   public String aid; 	//优惠券Id
	}
}
