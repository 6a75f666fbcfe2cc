/*
 * Callback for a change in the checked state of the item at index.
 */
package obvinor.com.cn.view;

public interface OnItemToggleListener {
	public abstract void onItemToggled(int index, boolean checked);
}
