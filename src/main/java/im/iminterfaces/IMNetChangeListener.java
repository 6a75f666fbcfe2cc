/*
 * Callback for connectivity changes: no network, Wi-Fi, or mobile network.
 */
package im.iminterfaces;

public interface IMNetChangeListener {

	/**
	 * 无网络连接，IM不能用
	 */
	public void onNoNetConnected();

	/**
	 * 网络连接，wifi网络
	 */
	public void onWifiNetConnected();

	/**
	 * 网络连接，移动网络
	 */
	public void onMobileNetConnected();

}
