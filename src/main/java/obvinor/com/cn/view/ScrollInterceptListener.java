package obvinor.com.cn.view;

/**
 * @描述:列表移动过程中拦截器(是否拦截滚动事件)
 */
public interface ScrollInterceptListener {
	/**
	 * @描述:列表左右移动过程的监听
	 * @参数 offset:x方向移动位移;eventx:手机触屏时的x坐标
	 * @返回 是否拦截移动事件
	 */
	public boolean onScrollIntercept(int offset, int eventx);
}
