package android.support.v4.view;

import android.database.DataSetObserver;

/**
 * Bridges ViewPager events and adapter data changes into the tab widget's state.
 */
class PageListener extends DataSetObserver implements ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {
    final PagerTabWidget tabWidget;
    private int mScrollState;

    PageListener(PagerTabWidget psl) {
        this.tabWidget = psl;
    }

    @Override // android.support.v4.view.ViewPager.OnAdapterChangeListener
    public void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        this.tabWidget.updateAdapter(newAdapter);
    }

    @Override // android.database.DataSetObserver
    public void onChanged() {
        super.onChanged();
        this.tabWidget.updateTabs();
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        this.mScrollState = state;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stores the page index and fraction that dispatchDraw reads to place the indicator.
        this.tabWidget.mCurrentScrollTab = position;
        this.tabWidget.mLastOffset = positionOffset;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // Selection is applied only when the recorded scroll state is 0. During a scroll the
        // indicator follows onPageScrolled.
        if (this.mScrollState == 0) {
            this.tabWidget.setCurrentTab(position);
        }
    }
}
