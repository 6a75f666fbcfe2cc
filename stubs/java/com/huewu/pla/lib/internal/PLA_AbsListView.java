/*
 * Stand-in for PLA, the multi-column list view (com.huewu.pla), which no registry serves. Written
 * from its callers (view.water.WaterPullListView, PullScrollListener), with only the members they
 * use: a ListView-based list in one column.
 */
package com.huewu.pla.lib.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/** The list view base. */
public class PLA_AbsListView extends ListView {

	/** The scroll listener of a PLA list: the scroll state changed, or the list scrolled. */
	public interface OnScrollListener {
		void onScrollStateChanged(PLA_AbsListView view, int scrollState);

		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	public PLA_AbsListView(Context context) {
		super(context);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Hands this list's scroll events to listener. */
	public void setOnScrollListener(final OnScrollListener listener) {
		super.setOnScrollListener(listener == null ? null : new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				listener.onScrollStateChanged(PLA_AbsListView.this, scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				listener.onScroll(PLA_AbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}
}
