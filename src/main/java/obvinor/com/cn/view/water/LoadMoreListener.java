/*
 * Callback run when the list starts loading more items.
 */
package obvinor.com.cn.view.water;

public interface LoadMoreListener {
	public abstract void onLoadMore();
}
