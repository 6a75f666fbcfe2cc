/*
 * Connects a PagerLanchWidget to its pager. Adapter swaps hand the new adapter to the widget, data
 * changes make it recount its tabs, and page selections move its highlighted tab. Scroll state is
 * recorded only so that selections are applied while idle; scroll offsets are ignored.
 */
package android.support.v4.view;

import android.database.DataSetObserver;

class PageListener extends DataSetObserver implements ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {
	
	private int mScrollState;
	
	final PagerLanchWidget widget;
	
	PageListener(PagerLanchWidget widget) {
		this.widget = widget;
	}
	
	@Override
	public void onAdapterChanged(PagerAdapter oldAdapter,
			PagerAdapter newAdapter) {
		widget.updateAdapter(newAdapter);
	}
	
	@Override
	public void onChanged() {
		super.onChanged();
		widget.updateTabs();
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		mScrollState = state;
	}
	
	@Override
	public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

	}
	
	@Override
	public void onPageSelected(int index) {
		// Selections reported while a drag or settle is under way are skipped. For the looping
		// adapter, the slot index is turned into the real page index.
		if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
			int position = index;
			if (widget.mAdapter instanceof LoopInternalAdapter) {
				position = ((LoopInternalAdapter) widget.mAdapter).getActureIndex(index);
			}
			widget.setCurrentTab(position);
		}
	}
	
}
