/*
 * Callback LoadMoreFooter invokes when scrolling goes idle after the list end was reached.
 */
package obvinor.com.cn.util;

public interface OnLoadMoreListener {

	void onLoadMore();
}
