/*
 * Stand-in for PLA, the multi-column list view (com.huewu.pla), which no registry serves, under the
 * obfuscated names its callers use (view.water.WaterPullListView, PullScrollListener). Written
 * from the callers, with only the members they use: a ListView-based list in one column.
 */
package com.b.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The multi-column list view: b adds a header view, d a footer view. */
public class a_2 extends com.b.a.a.a.a_2 {
	private int columns = 1;

	public a_2(Context context) {
		super(context);
	}

	public a_2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public a_2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The number of columns asked for; this stand-in lays its items out in one. */
	public void setColumn(int columns) {
		this.columns = columns;
	}

	public void b(View header) {
		addHeaderView(header);
	}

	public void d(View footer) {
		addFooterView(footer);
	}
}
