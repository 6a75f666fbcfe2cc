/*
 * A multi-column list with a pull-down header and a pull-up-to-load footer. Touch moves change the
 * header's visible height or the footer's bottom margin, with drag distance divided by 1.8 as
 * resistance. On release the list decides whether loading starts and hands the return animation to
 * a Scroller; computeScroll then feeds the scroller's values to the header or footer according to
 * scrollMode. The list registers itself as its own scroll listener to record totalItemCount, which
 * the touch code uses to spot the last row, and forwards each event to the client listener. After
 * onLoadMore, stopLoadMore or setPullLoadEnable(true) must run before another load can start, and
 * setFooterNoMore locks the footer.
 */
package obvinor.com.cn.view.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;

import obvinor.com.cn.R;

public class WaterPullListView extends MultiColumnListView implements PLA_AbsListView.OnScrollListener {
	private final String tag = "WaterPullListView";
	/**
	 * Set by setFooterNoMore; while true the footer can't be dragged. setPullLoadEnable clears it.
	 */
	private boolean footerLocked = false;
	/**
	 * -1 means no touch is in progress; onTouchEvent uses it to make the first delta 0.
	 */
	private float lastY = -1;
	private boolean pullRefreshEnabled = false;
	private boolean pullLoadEnabled;
	/**
	 * The last total reported by onScroll, used to tell when the final row is on screen.
	 */
	private int totalItemCount;
	private Scroller scroller;
	private OnScrollListener scrollListener;
	private LoadMoreListener loadMoreListener;
	private boolean refreshing = false;
	private boolean loadingMore;
	private boolean adapterSet = false;
	private HeaderView headerView;
	private FooterView footerView;
	RelativeLayout headerContent;
	private TextView refreshTimeText;
	/**
	 * Selects what computeScroll drives: 0 drives the header height, 1 the footer margin.
	 */
	private int scrollMode;
	/**
	 * Release threshold in pixels, written once by HeaderLayoutListener after the first layout; it
	 * is 0 until then.
	 */
	int headerHeight;

	/**
	 * Shared by footer taps and the pull-up release; loadingMore stays true until stopLoadMore,
	 * which keeps the release path from calling back again.
	 */
	void triggerLoadMore() {
		loadingMore = true;
		footerView.setState(FooterView.STATE_LOADING);
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	private void initView(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// The public setOnScrollListener only stores the client listener, so the list registers
		// itself through super to keep receiving scroll events and forward them.
		super.setOnScrollListener(this);
		headerView = new HeaderView(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.xlistview_header_content);
		refreshTimeText = (TextView) headerView
				.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView);
		footerView = new FooterView(context);
		// The header has no measured size yet, so headerHeight is filled in after layout.
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			// INVISIBLE keeps the content laid out, so its height stays measurable.
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footerLocked = false;
		if (!pullLoadEnabled) {
			// Disabling collapses the footer content and drops the tap handler; enabling resets
			// loadingMore and shows the normal hint.
			footerView.hideContainer();
			footerView.setOnClickListener(null);
		} else {
			loadingMore = false;
			footerView.showContainer();
			footerView.setState(FooterView.STATE_NORMAL);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// addFooterView(footerView) runs only on the first call, before the first adapter is set.
		if (!adapterSet) {
			adapterSet = true;

			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	public WaterPullListView(Context context) {
		super(context);
		initView(context);
	}

	public WaterPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public WaterPullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public void setXListViewListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	private void dispatchScrollUpdate() {
		if (scrollListener instanceof PullScrollListener) {
			PullScrollListener xScrollListener = (PullScrollListener) scrollListener;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (lastY == -1) {
			// A move that arrives with no recorded start point gets a delta of 0.
			lastY = event.getRawY();
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = event.getRawY() - lastY;
			lastY = event.getRawY();

			if (refreshing && (getFirstVisiblePosition() == 0)
					&& ((headerView.getVisiableHeight() > 0) || deltaY > 0)) {
				headerView.setVisiableHeight((int) (deltaY / 1.8f)
						+ headerView.getVisiableHeight());
				if (pullRefreshEnabled && !refreshing) {
					if (headerView.getVisiableHeight() > headerHeight) {
						headerView.setState(HeaderView.STATE_READY);
					} else {
						headerView.setState(HeaderView.STATE_DEFAULT);
					}
				}
				setSelection(0);
				dispatchScrollUpdate();
			} else if ((getLastVisiblePosition() == (totalItemCount - 1))
					&& ((footerView.getBottomMargin() > 0) || deltaY < 0)
					&& !footerLocked) {
				// Dragging up makes deltaY negative, so the margin grows: a 90-pixel upward move
				// adds 50, and the hint switches to ready only above 50. A downward move that
				// would push the margin below 0 is ignored by setBottomMargin.
				int margin = (int) (-deltaY / 1.8f) + footerView.getBottomMargin();
				if (pullLoadEnabled && !loadingMore) {
					if (margin > 50) {
						footerView.setState(FooterView.STATE_READY);
					} else {
						footerView.setState(FooterView.STATE_NORMAL);
					}
				}
				footerView.setBottomMargin(margin);
			}
			break;
		case MotionEvent.ACTION_UP:
		default:
			// Up, cancel and any other action end the drag.
			lastY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnabled
						&& headerView.getVisiableHeight() > headerHeight) {
					refreshing = true;
					headerView.setState(HeaderView.STATE_REFRESHING);
					if (loadMoreListener != null) {
						LoadMoreListener listener = loadMoreListener;
					}
				}
				int topMargin = headerView.getVisiableHeight();

				// When not refreshing, the header slides back to 0; when refreshing and taller
				// than headerHeight, it settles at headerHeight. For example, from 300 with
				// headerHeight 120, it scrolls by -180 over 400 ms.
				if ((topMargin != 0) && !refreshing || (refreshing && topMargin > headerHeight)) {
					int dest = refreshing && topMargin > headerHeight ? headerHeight
							: 0;
					scrollMode = 0;
					scroller.startScroll(0, topMargin, 0, dest - topMargin, 400);
					invalidate();
				}
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// A release with the footer margin above 50 starts loading; any positive margin
				// then animates back to 0, e.g. from 80 by -80.
				if (pullLoadEnabled && !loadingMore && footerView.getBottomMargin() > 50) {
					triggerLoadMore();
				}
				int bottomMargin = footerView.getBottomMargin();
				if (bottomMargin > 0) {
					scrollMode = 1;
					scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
					invalidate();
				}
			}
			break;
		}
		// Passing the event on keeps normal list scrolling working alongside the pull handling.
		return super.onTouchEvent(event);
	}

	@Override
	public final void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public final void onScroll(PLA_AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;

		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void computeScroll() {
		// While the animation runs, each frame applies the current value and posts another redraw,
		// which calls computeScroll again; once the scroller finishes, nothing more is set.
		if (scroller.computeScrollOffset()) {
			if (scrollMode == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			dispatchScrollUpdate();
		}

		super.computeScroll();
	}

	public void setFooterNoMore() {
		// Only the first call changes the footer; later calls do nothing until setPullLoadEnable
		// clears the lock.
		if (!footerLocked) {
			footerLocked = true;
			footerView.setState(FooterView.STATE_NO_MORE);
		}
	}

	public void stopLoadMore() {
		// Does nothing when no load is in progress.
		if (loadingMore) {
			loadingMore = false;
			footerView.setState(FooterView.STATE_NORMAL);
		}
	}

	public void setRefreshTime(String time) {
		refreshTimeText.setText(time);
	}

	/** Load-more listener of the goods wall, which also has a refresh callback. */
	public interface IXListViewListener extends LoadMoreListener {
		void onRefresh();
	}
}
