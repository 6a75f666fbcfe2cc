/*
 * Callback receiving the BuList.Data chosen as the selected store.
 */
package obvinor.com.cn.view;

import obvinor.com.cn.protocol.clazz.BuList;

public interface StoreSelectListener {
	
	void onStoreSelected(BuList.Data store);
	
}
