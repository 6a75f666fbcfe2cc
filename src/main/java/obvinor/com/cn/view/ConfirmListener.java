/*
 * Single-method callback with no arguments and no return value.
 */
package obvinor.com.cn.view;

public interface ConfirmListener {
	
	void onConfirm();

}
