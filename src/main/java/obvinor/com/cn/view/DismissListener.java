/*
 * Another no-argument, no-result callback, implemented through onDismiss.
 */
package obvinor.com.cn.view;

public interface DismissListener {

	void onDismiss();
}
