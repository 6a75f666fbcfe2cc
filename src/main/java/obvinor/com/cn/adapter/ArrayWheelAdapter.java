package obvinor.com.cn.adapter;

import android.util.Log;

import java.util.List;

import obvinor.com.cn.protocol.clazz.AreaList;

/**
 * The simple Array wheel adapter
 * 单个滚轮的适配器
 */
public class ArrayWheelAdapter implements WheelAdapter {

    private String TAG = "ArrayWheelAdapter";
    /** The default items length */
    public static final int DEFAULT_LENGTH = -1;
    
    // items
    private List<AreaList.Data> items;
    // length
    private int length;
    
    /**
     * Contructor
     * @param items the items
     * @param length the maximum length of items to display
    */
    public ArrayWheelAdapter(List<AreaList.Data> items, int length) {
        this.items = items;
        this.length = length;
    }
    
    /**
     * Contructor
     * @param items the items
     */
    public ArrayWheelAdapter(List<AreaList.Data> items) {
        this(items, DEFAULT_LENGTH);
    }
    
    @Override
    public String getItem(int index) {
        // Returns null when items is null or the index is out of range.
        if (items != null && index >= 0 && index < items.size()) {
			String name = "";
			// Shadows the length field. This is the number of characters kept from a long name.
			int length = 3;
			// long names are shortened for display; the full name follows "::"
			if(items.get(index).name.length()>4)
			{
				name = items.get(index).name.substring(0, length);
				name=name+"...";
				return name + "::" + items.get(index).name;
			}
			else {
				if(items.get(index).name.length()<=4)
				{
					return items.get(index).name + "::" + items.get(index).name;
				}
				return items.get(index).name + "::" + items.get(index).name;
			}
        }
        return null;
    }
    
    @Override
    public int getItemsCount() {
        return items.size();
    }
    
    @Override
    public int getMaximumLength() {
        return length;
    }

	@Override
	public String getItemId(int index) {
		// Returns "0" when items is null or the index is out of range.
		String rts="0";
		if (items != null && index >= 0 && index < items.size()) {
			Log.e(TAG, "getItemId:items getdata is "+(items.get(index)==null));
			Log.e(TAG, "getItemId:items id is "+(items.get(index).id==null));
			rts=items.get(index).id;
		}
		return rts;
	}
}
