/*
 * Toggles a mask view as a select list scrolls: the mask is hidden only when the end of the list
 * is reached and shown at every other position.
 */
package com.alipay.android.mini.uielement;

import android.view.View;
import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final SelectElement owner;
    final View mask;

    ListScrollListener(SelectElement selectElement, View view) {
        this.owner = selectElement;
        this.mask = view;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View v = this.owner.listView.getChildAt(this.owner.listView.getChildCount() - 1);
        // When the list has no visible children, the mask keeps its current visibility.
        if (v != null) {
            // Hide the mask once the last item is scrolled fully into view
            if (v.getBottom() - (this.owner.listView.getScrollY() + (this.owner.listView.getHeight() - this.owner.listView.getPaddingBottom())) < 5 && firstVisibleItem == totalItemCount - visibleItemCount) {
                // Example: last child bottom 402, scroll 0, height 410 and bottom padding 10 give
                // 402 - 400 = 2, under 5; if the final rows are also visible, the mask goes.
                this.mask.setVisibility(View.GONE);
            } else {
                this.mask.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
