/*
 * Callback that receives the value of the menu choice that was picked.
 */
package obvinor.com.cn.view;

public interface OnMenuChoiceListener {
	public abstract void onClick(int which);
}
