/*
 * Callback for when a WheelView finishes, given the old and new item values.
 */
package obvinor.com.cn.appinterface;

import obvinor.com.cn.view.WheelView;

public interface OnWheelFinishedListener {
	
	/**
	 * Callback method to be invoked wheel finished
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	public void onFinished(WheelView wheel, int oldValue, int newValue);
}
