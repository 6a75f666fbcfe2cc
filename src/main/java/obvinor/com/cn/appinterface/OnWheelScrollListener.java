package obvinor.com.cn.appinterface;

import obvinor.com.cn.view.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>Wheel is moving when user touches the wheel and starts to scroll, or scroll is automatically in action.
 * Scroll finishes when user stops scrolling, and wheel starts the smooth scrolling animation to the center item.
 * Listener interface may be used to handle scrolling start and scrolling finish.</p>
 * <p>onScrollingStarted() and onScrollingFinished() methods are called appropriately when the scrolling starts or finishes.</p>
 */
public interface OnWheelScrollListener {
	
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
