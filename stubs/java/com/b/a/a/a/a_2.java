/*
 * Stand-in for PLA, the multi-column list view (com.huewu.pla), which no registry serves, under the
 * obfuscated names its callers use (view.water.WaterPullListView, PullScrollListener). Written
 * from the callers, with only the members they use: a ListView-based list in one column.
 */
package com.b.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/** The list view base. */
public class a_2 extends ListView {

	public a_2(Context context) {
		super(context);
	}

	public a_2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public a_2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Hands this list's scroll events to listener. */
	public void setOnScrollListener(final g_2 listener) {
		super.setOnScrollListener(listener == null ? null : new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				listener.a(a_2.this, scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				listener.a(a_2.this, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}
}
