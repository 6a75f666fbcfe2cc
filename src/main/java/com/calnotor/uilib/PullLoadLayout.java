/*
 * Wraps an AdapterView with a pull-down header and a pull-up footer. It takes the list's place in
 * its parent, stacks header, list and footer, and shows them through its own scroll offset, which
 * rests at headerHeight so just the list shows. onInterceptTouchEvent claims vertical drags when
 * the list is at its top or its last row is fully shown; onTouchEvent then scrolls by half the
 * drag and on release calls the OnLoadingListener. animateToTarget starts the Scroller that
 * computeScroll plays back. Callers must call loadComplete or loadCompleteNoMore after a load:
 * while loadingMore is set, onTouchEvent ignores touches.
 */
package com.calnotor.uilib;

import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.Scroller;

public final class PullLoadLayout extends ViewGroup {
	private AdapterView<?> listView;
	private HeaderLayout header;
	private LoadMoreFooter footer;
	private int headerHeight;
	private int footerHeight;
	private boolean pullRefreshEnabled;
	private boolean pullLoadEnabled;
	private OnLoadingListener loadingListener;
	private Scroller scroller;
	/**
	 * 0 while idle, 1 once this layout takes the gesture; onInterceptTouchEvent returns true only
	 * in state 1.
	 */
	private int touchState;
	/**
	 * Holds 2.1474836E09F as a marker for no start point; the next move's y becomes the start
	 * point, and up or cancel resets the marker.
	 */
	private float lastTouchY;
	/**
	 * Replaced by the measured header height in onMeasure.
	 */
	private int refreshThreshold;
	/**
	 * -1 for a pull-down, 1 for a pull-up; set by onInterceptTouchEvent and read by onTouchEvent
	 * to decline drags the other way.
	 */
	private int scrollDirection;
	private boolean refreshing; // 下拉刷新状态
	private boolean loadingMore; // 上拉触发加载更多状态
	private boolean footerLoading; // 上拉加载状态
	private float downY;
	private float downX;
	private int touchSlop;
	/**
	 * Rows per page for onLoadMore page numbers; must be nonzero, as the % and / there throw
	 * ArithmeticException on 0.
	 */
	private int pageSize;

	public PullLoadLayout(AdapterView<?> adapterView) {
		super(adapterView.getContext());
		touchState = 0;
		lastTouchY = 2.1474836E09F;
		refreshThreshold = 60;
		scrollDirection = 0;
		pullRefreshEnabled = false;
		footerHeight = 0;
		pullLoadEnabled = true;
		pageSize = 10;
		listView = adapterView;
		// This layout takes the list's place in its parent: same index, same layout params and the
		// list's ID, so lookups by that ID now return this layout. The list's ID is set to NO_ID.
		ViewGroup parent = (ViewGroup) listView.getParent();
		if (parent != null) {
			setId(listView.getId());
			listView.setId(View.NO_ID);
			LayoutParams params = listView.getLayoutParams();
			int index = parent.indexOfChild(adapterView);
			parent.removeView(adapterView);
			parent.addView(this, index, params);
		}
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		scroller = new Scroller(getContext());
		header = new HeaderLayout(getContext());
		footer = new LoadMoreFooter(getContext());
		// The header goes in at 0, the footer after it, then the list at index 1 between them,
		// giving header, list, footer.
		addView(header, 0);
		addView(footer);
		setBackgroundDrawable(listView.getBackground());
		// The list fills this layout; when there was a parent, the list's old params went to this
		// layout above.
		listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(listView, 1);
	}

	public final void loadComplete() {
		setPullLoadEnable(true);
		if (footerLoading) {
			footerLoading = false;
			footer.setState(0);
		}
		// snapToHeader runs before loadingMore is cleared because it adjusts the list only while
		// loadingMore is true.
		snapToHeader();
		loadingMore = false;
		finishRefresh();
	}

	public final void loadCompleteNoMore() {
		// Disabling pull-up stops onInterceptTouchEvent from starting new load-more drags.
		setPullLoadEnable(false);
		snapToHeader();
		loadingMore = false;
		finishRefresh();
	}

	/**
	 * 滑动到头部，包括下拉刷新和上拉加载更多后
	 * */
	private void snapToHeader() {
		// Stays true when the last row is not fully in view, i.e. rows now run past the list's
		// bottom.
		boolean nolistbottom = true;
		if (listView != null
				&& ((listView instanceof AbsListView)) && loadingMore) {
			int count = listView.getCount();
			int childCount = listView.getChildCount();
			if (listView.getFirstVisiblePosition() + childCount >= count) {
				View view = listView.getChildAt(childCount - 1);
				if (view == null) {
					nolistbottom = false;
				} else {
					int bottom = view.getBottom();
					if (bottom <= listView.getHeight()) {
						nolistbottom = false;
					}
				}
			}

			// The layout sits at headerHeight+footerHeight during a load, so the jump back below
			// moves content down by footerHeight; scrolling the list by footerHeight offsets that.
			if (nolistbottom) {
				loadingMore = false;
				((AbsListView) listView).smoothScrollBy(footerHeight, 0);
			}
		}
		// A running animation is stopped so it cannot override the immediate return to the resting
		// offset.
		scroller.abortAnimation();
		scrollTo(0, headerHeight);
	}

	public final void finishRefresh() {
		// Does nothing unless a refresh is running; otherwise clears it and animates back to the
		// resting offset.
		if (refreshing) {
			refreshing = false;
			animateToTarget();
		}
	}

	@Override
	public final void computeScroll() {
		// Each frame while the Scroller runs, applies its position and schedules another draw,
		// which calls back here.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	protected final LayoutParams generateDefaultLayoutParams() {
		// Header and footer get these when added without params: full width, their own height.
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = true;
		String message = (new StringBuilder("onInterceptTouchEvent"))
				.append(event.toString()).toString();
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			downX = x;
			// A DOWN while an animation runs is intercepted at once, so the finger takes over the
			// moving content.
			touchState = scroller.isFinished() ? 0 : 1;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = 0;
			break;

		case MotionEvent.ACTION_MOVE:
			int deltaY = (int) (y - downY);
			// Only drags past the touch slop that are more vertical than horizontal count:
			// |dx|/|dy| must be below 1.
			if (Math.abs(deltaY) > touchSlop && Math.abs(downX - x) / Math.abs(downY - y) < 1.0F) {
				boolean startPull = false;
				if (deltaY != 0
						&& (pullRefreshEnabled || pullLoadEnabled)) {
					// During a load every qualifying drag is taken.
					if (loadingMore) {
						startPull = true;
					} else if (deltaY > 0) {
						scrollDirection = -1;
						// Pull-down needs refresh enabled and the list scrolled to its very top.
						startPull = pullRefreshEnabled && getListScrollY() == 0;
					} else if (listView.getCount() != 0
							&& listView.getLastVisiblePosition() == (-1 + listView.getCount())) {
						boolean lastRowShown;
						// The last row counts as shown when its bottom is no lower than the list's
						// bottom padding edge.
						if (listView.getChildAt(-1 + listView.getChildCount()).getBottom() <= listView.getHeight()
								- listView.getPaddingBottom()) {
							lastRowShown = true;
						} else {
							lastRowShown = false;
						}

						if (pullLoadEnabled) {
							scrollDirection = 1;
						}

						startPull = pullLoadEnabled && lastRowShown;
					}
				}
				if (startPull) {
					touchState = 1;
				}
			}
			break;
		}
		// Once touchState is 1, the rest of the gesture goes to onTouchEvent.
		return touchState == 0 ? false : intercept;
	}

	public final void setPageSize(int size) {
		pageSize = size;
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		// Example: header 60 and list 800 put the list at 60..860 and the footer from 860, so the
		// resting scroll of 60 shows just the list.
		header.layout(0, 0, r - l, headerHeight);
		listView.layout(0, header.getBottom(), getWidth(),
				listView.getMeasuredHeight() + header.getBottom());
		footer.layout(0, listView.getBottom(), r - l, listView.getBottom()
				+ footer.getMeasuredHeight());
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
		int height = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
		// Both specs are EXACTLY, so the list fills the full given size.
		int listWidthSpec = android.view.View.MeasureSpec.makeMeasureSpec(width,
				android.view.View.MeasureSpec.EXACTLY);
		int listHeightSpec = android.view.View.MeasureSpec.makeMeasureSpec(height,
				android.view.View.MeasureSpec.EXACTLY);
		listView.measure(listWidthSpec, listHeightSpec);
		// Header and footer are measured with the parent's own specs, not the exact ones.
		measureChild(header, widthMeasureSpec, heightMeasureSpec);
		measureChild(footer, widthMeasureSpec, heightMeasureSpec);
		headerHeight = header.getMeasuredHeight();
		footerHeight = footer.getMeasuredHeight();
		// A pull-down must pass the whole header height to trigger a refresh.
		refreshThreshold = headerHeight;
		setMeasuredDimension(listView.getMeasuredWidth(),
				listView.getMeasuredHeight());
		// On first measure the scroll is 0, so this animates to the resting offset and hides the
		// header.
		if (getScrollY() == 0) {
			animateToTarget();
		}
	}

	@Override
	protected final void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	protected final Parcelable onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		boolean handled = true;
		// While a load runs every touch is consumed and ignored.
		if (!loadingMore) {
			int action = event.getAction();
			float y = event.getY();
			switch (action) {
			case MotionEvent.ACTION_MOVE:
				if (lastTouchY == 2.1474836E09F) {
					lastTouchY = y;
				}
				// Measured from the start point, not the last move, so the scroll tracks the total
				// drag; positive when the finger moves up.
				int deltaY = (int) (lastTouchY - y);
				// A drag against scrollDirection is declined by returning false.
				if (scrollDirection * deltaY < 0) {
					handled = false;
				} else {
					// The view moves half as far as the finger. Example: with headerHeight 60,
					// refresh needs scrollY < -60, so offset < -120, which is a drag of more than
					// 240 px.
					int offset = deltaY / 2;
					scrollTo(0, offset + headerHeight);
					if (scrollDirection < 0) {
						// Example: offset -30 with header 60 gives a ratio of 0.5.
						float ratio = (float) Math.abs(offset) / (float) headerHeight;
						header.setPullRatio(ratio);
						if (!refreshing && pullRefreshEnabled) {
							if (getScrollY() < -refreshThreshold) {
								header.setState(1);
							} else {
								header.setState(0);
							}
						}
					} else if (!footerLoading && pullLoadEnabled) {
						// Pull-up arms once offset exceeds footerHeight, i.e. a drag of more than
						// twice footerHeight.
						if (getScrollY() > footerHeight + headerHeight) {
							footer.setState(1);
						} else {
							footer.setState(0);
						}
					}
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				lastTouchY = 2.1474836E09F;
				if (scrollDirection < 0) {
					if (getScrollY() < -refreshThreshold && !refreshing) {
						// handled is still true here, so refreshing becomes true.
						refreshing = handled;
						header.setState(2);
						if (loadingListener != null) {
							loadingListener.onRefresh();
						}
					}
				} else if (getScrollY() > footerHeight + headerHeight&& !footerLoading) {
					loadingMore = handled;
					footerLoading = handled;
					footer.setState(2);
					if (loadingListener != null) {
						int pageOffset;
						Adapter adapter;
						int rowCount = 0;
						adapter = listView.getAdapter();
						if (adapter == null) {
							rowCount = 0;
						} else {
							rowCount = adapter.getCount();
						}

						// Header and footer views of a wrapped adapter are not data rows, so they
						// are subtracted.
						if (adapter instanceof HeaderViewListAdapter) {
							HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
							rowCount -= headerAdapter.getFootersCount()
									+ headerAdapter.getHeadersCount();
						}
						// Page is rowCount/pageSize plus 1 when rows fill whole pages, else plus
						// 2. With pageSize 10: 20 rows give 2+1=3, 25 rows give 2+2=4, 0 rows give
						// 1.
						pageOffset = 2;
						if (rowCount % pageSize == 0) {
							pageOffset = handled ? 1 : 0;
						}
						loadingListener.onLoadMore(pageOffset + rowCount / pageSize);
					}
				}
				// With loadingMore now set, this settles at headerHeight+footerHeight and keeps
				// the footer in view while loading.
				animateToTarget();
				touchState = 0;
				break;

			case MotionEvent.ACTION_DOWN:
				// Stops a running animation so the drag starts from the current position.
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastTouchY = y;
				break;
			}
		}
		return handled;
	}

	/**
	 * 动画回到刷新状态
	 * */
	private void animateToTarget() {
		// Target is headerHeight, plus footerHeight during a load. Duration is 1 ms per pixel:
		// from scrollY -120 with header 60 the distance is 180, run over 180 ms.
		int distance = headerHeight - getScrollY();
		if (loadingMore) {
			distance += footerHeight;
		}
		if (distance != 0) {
			scroller.startScroll(0, getScrollY(), 0, distance, Math.abs(distance));
			invalidate();
		}
	}

	private int getListScrollY() {
		// Estimates the list's scroll: pixels the first child sits above the top padding, plus
		// first position times that child's height, so rows are taken as equal height. Example:
		// position 3, rows 100 high, top -40, padding 0 gives 340; 0 at the top or when empty.
		int scrollY = 0;
		if (listView.getCount() != 0) {
			View view = listView.getChildAt(0);
			int top = view.getTop();
			scrollY = -top + listView.getPaddingTop();
			int firstPosition = listView.getFirstVisiblePosition();
			int rowHeight = view.getHeight();
			scrollY += firstPosition * rowHeight;
		}
		return scrollY;

	}

	@Override
	public final void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// Child requests are replaced by false so this layout keeps getting onInterceptTouchEvent
		// calls while the list scrolls and can take over pulls.
		super.requestDisallowInterceptTouchEvent(false);
	}

	public final void setAdapterView(AdapterView adapterView) {
		removeView(listView);
		listView = adapterView;
		// Index 1 keeps the new view between header and footer; no ID or parent swap happens here.
		addView(adapterView, 1);
	}

	public final void setOnLoadingListener(OnLoadingListener listener) {
		loadingListener = listener;
	}

	public final void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			// Disabling animates back to the resting offset; enabling clears footerLoading so a
			// new pull-up can start a load.
			animateToTarget();
		} else {
			footerLoading = false;
		}
	}

	public final void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			animateToTarget();
		} else {
			// Enabling clears refreshing so the next pull-down can start a refresh.
			refreshing = false;
		}
	}
}
