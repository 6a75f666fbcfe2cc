/*
 * The Context given to OrderListAdapter must implement this, because the adapter casts it to this
 * type.
 */
package obvinor.com.cn.adapter;

public interface OrderActionListener {

	void onOrderCancelled();

	void onOrderReceived();
}
