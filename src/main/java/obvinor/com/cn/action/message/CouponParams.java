/*
 * Holds coupon details in private strings behind final accessors, plus a reference to the
 * CouponMessage it belongs to.
 */
package obvinor.com.cn.action.message;

public final class CouponParams {

	/**
	 * Set once in the constructor, so these params always point back to the same message.
	 */
	final CouponMessage outer;
	public CouponParams(CouponMessage couponMessage){
		outer = couponMessage;
	}
	private String coupon;//券代码
	private String coupon_no;//券编码
	private String pid;// 产品id
	private String water;
	public final String getCoupon() {
		return coupon;
	}
	public final String getCoupon_no() {
		return coupon_no;
	}
	public final String getPid() {
		return pid;
	}
	
	public final String getWater() {
		return water;
	}
	
	public final void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	public final void setCoupon_no(String coupon_no) {
		this.coupon_no = coupon_no;
	}
	public final void setPid(String pid) {
		this.pid = pid;
	}
	
	public final void setWater(String water) {
		this.water = water;
	}
	
}
