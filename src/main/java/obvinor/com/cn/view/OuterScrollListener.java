/*
 * Moves the outer layout's indicator image by the change in the outer layout's scroll, measured
 * each time the list reports a scroll.
 */
package obvinor.com.cn.view;

import android.os.Build;
import android.widget.AbsListView;

final  class OuterScrollListener  implements AbsListView.OnScrollListener{
	final AnimationSildingLayoutOuter outer;
	private final AnimationSildingLayoutInlayer inlayer;

	OuterScrollListener(AnimationSildingLayoutOuter outer, final AnimationSildingLayoutInlayer inlayer) {
		this.outer = outer;
		this.inlayer = inlayer;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Returns early while the inlayer's right list has no children.
		if(inlayer.getRightListView().getChildAt(0) == null) return;
		// Change since the last callback. For example, a stored value of 10 and a new one of 30
		// give -20, which moves the indicator 20 pixels up. setY is used only from Honeycomb on.
		int value = outer.scroll - outer.getScroll();
		outer.scroll = outer.getScroll();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			outer.indicatorImage.setY(value + outer.indicatorImage.getY());
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
	}
}
