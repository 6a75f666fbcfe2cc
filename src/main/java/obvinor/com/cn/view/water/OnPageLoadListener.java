/*
 * Callbacks for refresh and for loading, given the current page and total item count.
 */
package obvinor.com.cn.view.water;

public interface OnPageLoadListener {
	
	public void onRefresh();

	public void onLoading(int currentPage, int totalItemCount);
}
