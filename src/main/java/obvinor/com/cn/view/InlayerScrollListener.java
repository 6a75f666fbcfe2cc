/*
 * Keeps the inlayer's indicator image in step with a PullRefreshListView as the list scrolls, and
 * allows pull-to-refresh only while the first item is at the top.
 */
package obvinor.com.cn.view;

import android.os.Build;
import android.widget.AbsListView;

final  class InlayerScrollListener implements AbsListView.OnScrollListener{
	final AnimationSildingLayoutInlayer inlayer;
	private final PullRefreshListView listView;

	InlayerScrollListener(AnimationSildingLayoutInlayer inlayer, final PullRefreshListView listView) {
		this.inlayer = inlayer;
		this.listView = listView;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Skips callbacks while the list has no children, so the stored scroll is not updated from
		// an empty list.
		if(listView.getChildAt(0) == null) return;
		// Change since the last callback. For example, a stored scroll of 40 and a new one of 25
		// give 15, which moves the indicator 15 pixels down. setY is called only from Honeycomb
		// on, where View.setY exists.
		int value = inlayer.scroll - inlayer.getScroll();
		inlayer.scroll = inlayer.getScroll();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			inlayer.indicatorImage.setY(value + inlayer.indicatorImage.getY());
        //判断是否要对列表顶部和底部加载进行激活与屏蔽
        if (firstVisibleItem== 0) {
        	listView.setRefreshable(true);
        } else {
        	listView.setRefreshable(false);
        }
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
