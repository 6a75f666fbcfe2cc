package obvinor.com.cn.html5.clazz;

/**
 *     Interface description : 优惠券
 **/
public class ShakeListCouponBean extends BaseBean
{
	/**
	 * Only a title travels in params; no coupon id is carried.
	 */
	public Params params;
	
	public class Params
	{
		public String title; // 商品title
	}
}
