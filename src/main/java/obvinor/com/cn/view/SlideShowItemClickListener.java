/*
 * Click handler for one slide that reports the matching data entry to the view's clickListener.
 */
package obvinor.com.cn.view;

import android.view.View;

final class SlideShowItemClickListener implements View.OnClickListener {
	private final int position;
	final SlideShowPagerAdapter pagerAdapter;

	SlideShowItemClickListener(SlideShowPagerAdapter pagerAdapter, int position) {
		this.pagerAdapter = pagerAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Wraps the pager position into the data range. For example, 6 image views and a pageCount
		// of 2 give 3 entries, so position 7 maps to index 1.
		int index = position % (pagerAdapter.slideShowView.imageViews.size() / pagerAdapter.slideShowView.pageCount);
		pagerAdapter.slideShowView.clickListener.onGroupBuyingSelected(pagerAdapter.slideShowView.data.get(index));
	}
}
