/*
 * Receives a store picked on another screen, by id and name, through MainActivity.
 */
package obvinor.com.cn.activity.main;

public interface StoreSelectListener {
	void onStoreSelected(String storeId, String storeName);
}
