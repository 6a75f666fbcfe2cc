package obvinor.com.cn.view;

/**
 * @描述:列表下拉刷新和上拉加载更多事件
 */
public interface LoadListener {
	/** @描述:下拉刷新 */
	public void onRefresh();

	/**@描述:上拉加载更多*/
	public void onLoadMore();
}
