/*
 * Stand-in for PLA, the multi-column list view (com.huewu.pla), which no registry serves. Written
 * from its callers (view.water.WaterPullListView, PullScrollListener), with only the members they
 * use: a ListView-based list in one column.
 */
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import com.huewu.pla.lib.internal.PLA_AbsListView;

/** The multi-column list view. */
public class MultiColumnListView extends PLA_AbsListView {
	private int columns = 1;

	public MultiColumnListView(Context context) {
		super(context);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The number of columns asked for; this stand-in lays its items out in one. */
	public void setColumn(int columns) {
		this.columns = columns;
	}
}
