/*
 * Supplies a wheel's items by index: count, text, ids, maximum length.
 */
package obvinor.com.cn.adapter;

public interface WheelAdapter {
	
	public int getItemsCount();
	
	public String getItem(int index);
	
	public int getMaximumLength();
	
	public String getItemId(int index);
}
