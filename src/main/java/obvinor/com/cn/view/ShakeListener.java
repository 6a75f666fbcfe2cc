package obvinor.com.cn.view;

/**
 * Fires for every qualifying sample, so one shake can trigger several calls.
 */
public interface ShakeListener {
	
	void onShake();

}
