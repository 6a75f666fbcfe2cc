/*
 * Shows the select list's mask while more rows lie below and hides it once the last row is fully
 * on screen.
 */
package com.alipay.android.mini.uielement;

import android.view.View;
import android.widget.AbsListView;

class SelectListScrollListener implements AbsListView.OnScrollListener
{
	final SelectButtonElement owner;
	final View mask;

	SelectListScrollListener(final SelectButtonElement owner, final View mask)
	{
		this.owner = owner;
		this.mask = mask;
	}

	@Override
	public void onScrollStateChanged(final AbsListView view, final int scrollState)
	{
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
	{
		final int childSize = owner.listView.getChildCount();
		final View viewLast = owner.listView.getChildAt(childSize - 1);
		if (viewLast != null)
		{
			final int bottom = owner.listView.getChildAt(childSize - 1).getBottom();
			// Bottom edge of the visible content area: scrollY 0, height 240 and bottom padding 10
			// give 230.
			final int listBottom = owner.listView.getScrollY() + owner.listView.getHeight() - owner.listView.getPaddingBottom();
			// Both tests must pass: the last child's bottom must be within 5 px of that edge, and
			// the last item must be visible. For example, with 10 items and 4 visible,
			// firstVisibleItem must be 6.
			if (bottom - listBottom < 5 && firstVisibleItem == totalItemCount - visibleItemCount)
			{
				mask.setVisibility(View.GONE);
			}
			else
			{
				mask.setVisibility(View.VISIBLE);
			}
		}
	}
}
