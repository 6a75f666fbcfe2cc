/*
 * Stand-in for PLA, the multi-column list view (com.huewu.pla), which no registry serves, under the
 * obfuscated names its callers use (view.water.WaterPullListView, PullScrollListener). Written
 * from the callers, with only the members they use: a ListView-based list in one column.
 */
package com.b.a.a.a;

/** The scroll listener of an a_2 list: a(view, state) on a state change, a(view, first, visible, total) on a scroll. */
public interface g_2 {
	void a(a_2 view, int scrollState);

	void a(a_2 view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
