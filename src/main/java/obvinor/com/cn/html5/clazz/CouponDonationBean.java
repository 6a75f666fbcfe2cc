package obvinor.com.cn.html5.clazz;

/**
 * Unlike the other payloads, params is private with accessors, and the fields of the inner Params
 * are private too, so they are reached only through getters and setters.
 */
public class CouponDonationBean extends BaseBean {

	private static final long serialVersionUID = -5942298462786810829L;
	private Params params;
	public Params getParams() {
		return params;
	}
	public void setParams(Params params) {
		this.params = params;
	}
	
	public class Params{
		private String coupon_no;
		public String getCoupon_no() {
			return coupon_no;
		}
		public void setCoupon_no(String coupon_no) {
			this.coupon_no = coupon_no;
		}
		public String getCoupon() {
			return coupon;
		}
		public void setCoupon(String coupon) {
			
			this.coupon = coupon;
		}
		public String getPid() {
			return pid;
		}
		public void setPid(String pid) {
			this.pid = pid;
		}
		public String getWater() {
			return water;
		}
		public void setWater(String water) {
			this.water = water;
		}
		private String coupon;
		private String pid;
	    private String water;
	}
}
