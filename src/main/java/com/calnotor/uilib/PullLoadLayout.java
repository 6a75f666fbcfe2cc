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

/**
 * Wraps an AdapterView with a header above it and a footer below it. At rest getScrollY() equals
 * headerHeight, so both stay outside the view. Pulling down lowers the scroll to show the header;
 * pulling up raises it past headerHeight to show the footer.
 */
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
	private int touchState;
	private float lastTouchY;
	private int refreshThreshold;
	private int scrollDirection;
	private boolean refreshing; // 下拉刷新状态
	private boolean loadingMore; // 上拉触发加载更多状态
	private boolean footerLoading; // 上拉加载状态
	private float downY;
	private float downX;
	private int touchSlop;
	private int pageSize;

	public PullLoadLayout(AdapterView<?> adapterview) {
		super(adapterview.getContext());
		touchState = 0;
		// Marker meaning no touch Y has been recorded. onTouchEvent compares against this exact
		// value.
		lastTouchY = 2.1474836E09F;
		// Holds only until onMeasure replaces it with headerHeight.
		refreshThreshold = 60;
		scrollDirection = 0;
		pullRefreshEnabled = false;
		footerHeight = 0;
		pullLoadEnabled = true;
		pageSize = 10;
		listView = adapterview;
		// This layout takes the list's place in its parent: same index, same layout params and the
		// list's ID, so lookups by that ID now return this layout. The list's ID is set to NO_ID.
		ViewGroup viewgroup = (ViewGroup) listView.getParent();
		if (viewgroup != null) {
			setId(listView.getId());
			listView.setId(View.NO_ID);
			LayoutParams layoutparams = listView.getLayoutParams();
			int i = viewgroup.indexOfChild(adapterview);
			viewgroup.removeView(adapterview);
			viewgroup.addView(this, i, layoutparams);
		}
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		scroller = new Scroller(getContext());
		header = new HeaderLayout(getContext());
		footer = new LoadMoreFooter(getContext());
		// Children must be ordered header, list, footer. The list is inserted at index 1, between
		// the other two.
		addView(header, 0);
		addView(footer);
		setBackgroundDrawable(listView.getBackground());
		listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(listView, 1);
	}

	public final void loadComplete() {
		setPullLoadEnable(true);
		if (footerLoading) {
			footerLoading = false;
			footer.setState(0);
		}
		// snapToHeader must run while loadingMore is still set. Clearing it before finishRefresh
		// stops animateToTarget from adding footerHeight back.
		snapToHeader();
		loadingMore = false;
		finishRefresh();
	}

	public final void loadCompleteNoMore() {
		setPullLoadEnable(false);
		snapToHeader();
		loadingMore = false;
		finishRefresh();
	}

	/**
	 * 滑动到头部，包括下拉刷新和上拉加载更多后
	 * */
	private void snapToHeader() {
		boolean nolistbottom = true;
		if (listView != null
				&& ((listView instanceof AbsListView)) && loadingMore) {
			int i = listView.getCount();
			int j = listView.getChildCount();
			if (listView.getFirstVisiblePosition() + j >= i) {
				View view = listView.getChildAt(j - 1);
				if (view == null) {
					nolistbottom = false;
				} else {
					int k = view.getBottom();
					if (k <= listView.getHeight()) {
						nolistbottom = false;
					}
				}
			}

			// The last row is not fully on screen, so the list content is moved up by the footer's
			// height.
			if (nolistbottom) {
				loadingMore = false;
				((AbsListView) listView).smoothScrollBy(footerHeight, 0);
			}
		}
		// Jumps to the rest position without animating, cancelling any scroll in progress.
		scroller.abortAnimation();
		scrollTo(0, headerHeight);
	}

	public final void finishRefresh() {
		if (refreshing) {
			refreshing = false;
			animateToTarget();
		}
	}

	@Override
	public final void computeScroll() {
		// Keeps redrawing until the Scroller animation finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	protected final LayoutParams generateDefaultLayoutParams() {
		// MATCH_PARENT width and WRAP_CONTENT height. The header and footer are added without
		// params, so they get these.
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent motionevent) {
		boolean intercept = true;
		String message = (new StringBuilder("onInterceptTouchEvent"))
				.append(motionevent.toString()).toString();
		int j = motionevent.getAction();
		float f = motionevent.getX();
		float f1 = motionevent.getY();
		switch (j) {
		case MotionEvent.ACTION_DOWN:
			downY = f1;
			downX = f;
			// A touch that lands while an animation is running is taken over at once.
			touchState = scroller.isFinished() ? 0 : 1;
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touchState = 0;
			break;

		case MotionEvent.ACTION_MOVE:
			int k = (int) (f1 - downY);
			// Only drags longer than touchSlop and steeper than 45 degrees (|dx| < |dy|) count.
			if (Math.abs(k) > touchSlop && Math.abs(downX - f) / Math.abs(downY - f1) < 1.0F) {
				boolean flag = false;
				if (k != 0
						&& (pullRefreshEnabled || pullLoadEnabled)) {
					// While a load-more is running, every vertical drag is taken.
					if (loadingMore) {
						flag = true;
					} else if (k > 0) {
						scrollDirection = -1;
						// A pull-down can only start with the list scrolled to its very top.
						flag = pullRefreshEnabled && getListScrollY() == 0;
					} else if (listView.getCount() != 0
							&& listView.getLastVisiblePosition() == (-1 + listView.getCount())) {
						boolean flag1;
						// A pull-up needs the last row's bottom to lie within the list's bottom
						// padding.
						if (listView.getChildAt(-1 + listView.getChildCount()).getBottom() <= listView.getHeight()
								- listView.getPaddingBottom()) {
							flag1 = true;
						} else {
							flag1 = false;
						}

						if (pullLoadEnabled) {
							scrollDirection = 1;
						}

						flag = pullLoadEnabled && flag1;
					}
				}
				if (flag) {
					touchState = 1;
				}
			}
			break;
		}
		return touchState == 0 ? false : intercept;
	}

	public final void setPageSize(int i) {
		pageSize = i;
	}

	@Override
	protected final void onLayout(boolean flag, int i, int j, int k, int l) {
		// The header sits above the list and the footer below it. This view takes the list's size,
		// so the header and footer show only through scrolling.
		header.layout(0, 0, k - i, headerHeight);
		listView.layout(0, header.getBottom(), getWidth(),
				listView.getMeasuredHeight() + header.getBottom());
		footer.layout(0, listView.getBottom(), k - i, listView.getBottom()
				+ footer.getMeasuredHeight());
	}

	@Override
	protected final void onMeasure(int i, int j) {
		int k = android.view.View.MeasureSpec.getSize(i);
		int l = android.view.View.MeasureSpec.getSize(j);
		// Both specs are EXACTLY, so the list fills the full given size.
		int i1 = android.view.View.MeasureSpec.makeMeasureSpec(k,
				android.view.View.MeasureSpec.EXACTLY);
		int j1 = android.view.View.MeasureSpec.makeMeasureSpec(l,
				android.view.View.MeasureSpec.EXACTLY);
		listView.measure(i1, j1);
		measureChild(header, i, j);
		measureChild(footer, i, j);
		headerHeight = header.getMeasuredHeight();
		footerHeight = footer.getMeasuredHeight();
		// Before a release triggers a refresh, the pull must move the view a full header height
		// above its top.
		refreshThreshold = headerHeight;
		setMeasuredDimension(listView.getMeasuredWidth(),
				listView.getMeasuredHeight());
		// Scroll is 0 before the first snap, so this animates down to hide the header.
		if (getScrollY() == 0) {
			animateToTarget();
		}
	}

	@Override
	protected final void onRestoreInstanceState(Parcelable parcelable) {
		super.onRestoreInstanceState(parcelable);
	}

	@Override
	protected final Parcelable onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent motionevent) {
		boolean flag = true;
		// While loading more, touches are consumed but ignored.
		if (!loadingMore) {
			int i = motionevent.getAction();
			float f = motionevent.getY();
			switch (i) {
			case MotionEvent.ACTION_MOVE:
				if (lastTouchY == 2.1474836E09F) {
					lastTouchY = f;
				}
				int j = (int) (lastTouchY - f);
				// Movement against the current pull direction is not consumed.
				if (scrollDirection * j < 0) {
					flag = false;
				} else {
					// The view moves half as far as the finger. Example: with headerHeight 60,
					// refresh needs scrollY < -60, so k < -120, which is a drag of more than 240
					// px.
					int k = j / 2;
					scrollTo(0, k + headerHeight);
					if (scrollDirection < 0) {
						HeaderLayout headerlayout = header;
						float f1 = (float) Math.abs(k) / (float) headerHeight;
						headerlayout.setPullRatio(f1);
						if (!refreshing && pullRefreshEnabled) {
							if (getScrollY() < -refreshThreshold) {
								header.setState(1);
							} else {
								header.setState(0);
							}
						}
					} else if (!footerLoading && pullLoadEnabled) {
						// The footer becomes ready once the drag exceeds twice footerHeight.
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
						// flag is still true here, so refreshing becomes true.
						refreshing = flag;
						header.setState(2);
						if (loadingListener != null) {
							loadingListener.onRefresh();
						}
					}
				} else if (getScrollY() > footerHeight + headerHeight&& !footerLoading) {
					loadingMore = flag;
					footerLoading = flag;
					footer.setState(2);
					if (loadingListener != null) {
						int i1;
						Adapter listadapter;
						int l = 0;
						listadapter = listView.getAdapter();
						if (listadapter == null) {
							l = 0;
						} else {
							l = listadapter.getCount();
						}

						// Header and footer rows added through HeaderViewListAdapter are left out
						// of the row count.
						if (listadapter instanceof HeaderViewListAdapter) {
							HeaderViewListAdapter headerviewlistadapter = (HeaderViewListAdapter) listadapter;
							l -= headerviewlistadapter.getFootersCount()
									+ headerviewlistadapter.getHeadersCount();
						}
						i1 = 2;
						// pageSize must not be zero, or this throws ArithmeticException. Example:
						// 20 rows with page size 10 gives page 1 + 20 / 10 = 3.
						if (l % pageSize == 0) {
							i1 = flag ? 1 : 0;
						}
						loadingListener.onLoadMore(i1 + l / pageSize);
					}
				}
				animateToTarget();
				touchState = 0;
				break;

			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				lastTouchY = f;
				break;
			}
		}
		return flag;
	}

	/**
	 * 动画回到刷新状态
	 * */
	private void animateToTarget() {
		// The target is headerHeight, plus footerHeight while loading more so the footer stays
		// visible. Duration is 1 ms per pixel; for example, 120 px takes 120 ms.
		int i = headerHeight - getScrollY();
		if (loadingMore) {
			i += footerHeight;
		}
		if (i != 0) {
			scroller.startScroll(0, getScrollY(), 0, i, Math.abs(i));
			invalidate();
		}
	}

	/**
	 * Estimates the scroll offset by assuming every row is as tall as the first visible one.
	 * Example: position 3, height 50, top -10 and no padding give 160. An empty list gives 0.
	 */
	private int getListScrollY() {
		int i = 0;
		if (listView.getCount() != 0) {
			View view = listView.getChildAt(0);
			int j = view.getTop();
			i = -j + listView.getPaddingTop();
			int k = listView.getFirstVisiblePosition();
			int l = view.getHeight();
			i += k * l;
		}
		return i;

	}

	@Override
	public final void requestDisallowInterceptTouchEvent(boolean flag) {
		// Always passes false, so children can never stop this layout from intercepting drags.
		super.requestDisallowInterceptTouchEvent(false);
	}

	public final void setAdapterView(AdapterView adapterview) {
		removeView(listView);
		listView = adapterview;
		// Index 1 places the new list between the header and footer.
		addView(adapterview, 1);
	}

	public final void setOnLoadingListener(OnLoadingListener onloadinglistener) {
		loadingListener = onloadinglistener;
	}

	/**
	 * Disabling springs the view back to rest; enabling clears footerLoading.
	 */
	public final void setPullLoadEnable(boolean flag) {
		pullLoadEnabled = flag;
		if (!pullLoadEnabled) {
			animateToTarget();
		} else {
			footerLoading = false;
		}
	}

	public final void setPullRefreshEnable(boolean flag) {
		pullRefreshEnabled = flag;
		if (!pullRefreshEnabled) {
			animateToTarget();
		} else {
			refreshing = false;
		}
	}
}
