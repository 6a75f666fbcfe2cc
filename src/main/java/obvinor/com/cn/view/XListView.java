/*
 * ListView with a pull-down header and a pull-up footer. Finger moves grow the header's visible
 * height or the footer's bottom margin at 1/1.8 of the travel; on release, past mHeaderHeight
 * starts a refresh and past 50 a load-more, both reported to the LoadListener. A Scroller then
 * animates the header or footer back over 400 ms, stepped in computeScroll, and the client ends
 * each with stopRefresh or stopLoadMore.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import obvinor.com.cn.R;

public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * -1 means no previous Y; onTouchEvent takes the first event it sees as the start and resets
	 * it on release, so a gesture whose ACTION_DOWN went elsewhere still gets a start point.
	 */
	private float mLastY = -1;
	private Scroller mScroller;
	private OnScrollListener mScrollListener;
	private LoadListener mListener;
	private boolean mPullRefreshEnable = true;
	private boolean mPullLoadEnable = true;
	private boolean mPullLoading;
	private int mTotalItemCount;
	private boolean mPullRefreshing = false;
	private PullRefreshHeaderView mHeaderView;
	RelativeLayout mHeaderContent;
	private TextView mHeaderTime;
	private ListFooterView mFooterView;
	private boolean mFooterAdded = false;
	int mHeaderHeight;
	/**
	 * Chooses what computeScroll drives: 0 the header's visible height, 1 the footer's bottom
	 * margin.
	 */
	private int mScrollBack;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context, new DecelerateInterpolator());
		// Installed through super because the override below only stores the client's listener;
		// this list receives every scroll event and forwards it.
		super.setOnScrollListener(this);
		mHeaderView = new PullRefreshHeaderView(context);
		mHeaderContent = ((RelativeLayout) this.mHeaderView
				.findViewById(R.id.header_content));
		mHeaderTime = ((TextView) this.mHeaderView
				.findViewById(R.id.header_last_update_time));
		addHeaderView(this.mHeaderView);
		mFooterView = new ListFooterView(context);
		this.mHeaderView.getViewTreeObserver()
				.addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	private void invokeScrollListener() {
		if ((this.mScrollListener instanceof ListScrollListener)) {
			OnScrollListener listener = this.mScrollListener;
		}
	}

	private void resetHeaderHeight() {
		int i = this.mHeaderView.getVisiableHeight();
		if (i == 0)
			return;
		if ((this.mPullRefreshing) && (i <= this.mHeaderHeight))
			return;
		// The target is 0, or mHeaderHeight while refreshing. Example: refreshing, mHeaderHeight
		// 100, visible 160: the scroll runs from 160 by -60 over 400 ms and stops at 100; not
		// refreshing, it runs down to 0.
		int j = 0;
		if ((this.mPullRefreshing) && (i > this.mHeaderHeight))
			j = this.mHeaderHeight;
		this.mScrollBack = 0;
		this.mScroller.startScroll(0, i, 0, j - i, 400);
		invalidate();
	}

	final void startLoadMore() {
		this.mPullLoading = true;
		// mPullLoading is set first, so later releases start no second load until stopLoadMore
		// clears it.
		this.mFooterView.setState(2);
		if (this.mListener != null)
			this.mListener.onLoadMore();
	}

	public final void stopRefresh() {
		if (this.mPullRefreshing) {
			this.mPullRefreshing = false;
			resetHeaderHeight();
		}
	}

	public final void stopLoadMore() {
		if (this.mPullLoading) {
			this.mPullLoading = false;
			this.mFooterView.setState(0);
		}
	}

	@Override
	public void computeScroll() {
		// Each frame of an active scroll copies the Scroller's Y into the header or footer and
		// posts another invalidate, which calls this again until the scroll ends.
		if (this.mScroller.computeScrollOffset()) {
			if (this.mScrollBack == 0)
				this.mHeaderView.setVisiableHeight(this.mScroller.getCurrY());
			else
				this.mFooterView.setBottomMargin(this.mScroller.getCurrY());
			postInvalidate();
			invokeScrollListener();
		}
		super.computeScroll();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Below, getChildAt(1 - first) is list position 1, the first row after the header added in
		// init: child 1 while position 0 is on screen, child 0 when scrolled by one.
		boolean flag = super.onInterceptTouchEvent(event);
		// 触摸点落在头部之后的第一个子项内时不拦截
		if ((getFirstVisiblePosition() == 0 || getFirstVisiblePosition() == 1)
				&& (getChildAt(1 - getFirstVisiblePosition()) != null)
				&& (new Rect(getChildAt(1 - getFirstVisiblePosition()).getLeft(), getChildAt(1 - getFirstVisiblePosition()).getTop(), getChildAt(1 - getFirstVisiblePosition()).getRight(), getChildAt(1 - getFirstVisiblePosition()).getBottom()).contains((int) event.getX(), (int) event.getY())))
			return false;
		return flag;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// totalItemCount counts the header and footer views, so the last visible position equals
		// mTotalItemCount - 1 only when the final view is on screen.
		this.mTotalItemCount = totalItemCount;
		if (this.mScrollListener != null)
			this.mScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		if (this.mScrollListener != null)
			this.mScrollListener.onScrollStateChanged(view,
					scrollState);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.mLastY == -1.0F)
			this.mLastY = event.getRawY();
		switch (event.getAction()) {
		// Up, cancel and every other action fall to default.
		case MotionEvent.ACTION_DOWN:
			this.mLastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE: {
			float deltaY = event.getRawY() - this.mLastY;
			this.mLastY = event.getRawY();
			// 下拉：按阻尼增加头部可见高度
			if ((getFirstVisiblePosition() == 0)
					&& ((this.mHeaderView.getVisiableHeight() > 0) || (deltaY > 0.0F))) {
				// Example: an 18 px drag down adds 10 px of header height.
				float headerDelta = deltaY / 1.8F;
				this.mHeaderView
						.setVisiableHeight((int) headerDelta + this.mHeaderView.getVisiableHeight());
				if ((this.mPullRefreshEnable) && (!this.mPullRefreshing)) {
					if (this.mHeaderView.getVisiableHeight() > mHeaderHeight)
						this.mHeaderView.setState(1);
					else
						this.mHeaderView.setState(0);
				}
				// Keeps the list pinned at the top while the header grows, and the break skips the
				// footer branch.
				setSelection(0);
				invokeScrollListener();
				break;
			}
			// 上拉：按阻尼增加底部边距
			if ((getLastVisiblePosition() == -1 + this.mTotalItemCount)
					&& ((this.mFooterView.getBottomMargin() > 0) || (deltaY < 0.0F))) {
				// Example: a 100 px drag up adds 55 px of margin, and a margin over 50 sets footer
				// state 1 when loading is enabled and idle.
				float footerDelta = -deltaY / 1.8F;
				int margin = (int) footerDelta + this.mFooterView.getBottomMargin();
				if ((this.mPullLoadEnable) && (!this.mPullLoading)) {
					if (margin > 50)
						this.mFooterView.setState(1);
					else
						this.mFooterView.setState(0);
				}
				this.mFooterView.setBottomMargin(margin);
			}
			break;
		}
		default:
			this.mLastY = -1.0F;
			if (getFirstVisiblePosition() == 0) {
				if (this.mPullRefreshEnable
						&& this.mHeaderView.getVisiableHeight() > this.mHeaderHeight) {
					// With the flag set, resetHeaderHeight animates the header to mHeaderHeight
					// instead of 0 until stopRefresh clears it.
					this.mPullRefreshing = true;
					this.mHeaderView.setState(2);
					if (this.mListener != null)
						this.mListener.onRefresh();
				}
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == -1 + this.mTotalItemCount) {
				if ((this.mPullLoadEnable) && (!this.mPullLoading)
						&& (this.mFooterView.getBottomMargin() > 50))
					startLoadMore();
				int i = this.mFooterView.getBottomMargin();
				if (i > 0) {
					this.mScrollBack = 1;
					this.mScroller.startScroll(0, i, 0, -i, 400);
					invalidate();
				}
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, before the first adapter, since older platform versions accept
		// footers only before setAdapter.
		if (!this.mFooterAdded) {
			this.mFooterAdded = true;
			addFooterView(this.mFooterView);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		this.mScrollListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		this.mPullLoadEnable = enable;
		if (!this.mPullLoadEnable) {
			this.mFooterView.collapse();
			mFooterView.setOnClickListener(null);
		} else {
			// Re-enabling clears mPullLoading, so an unfinished load no longer blocks the next
			// one.
			this.mPullLoading = false;
			this.mFooterView.expand();
			this.mFooterView.setState(0);
			mFooterView.setOnClickListener(new ListFooterClickListener(this));
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		this.mPullRefreshEnable = enable;
		// The header keeps its space and can still be stretched.
		if (!this.mPullRefreshEnable)
			this.mHeaderContent.setVisibility(View.INVISIBLE);
		else
			this.mHeaderContent.setVisibility(View.VISIBLE);
	}

	public void setRefreshTime(String time) {
		this.mHeaderTime.setText(time);
	}

	public void setXListViewListener(LoadListener listener) {
		this.mListener = listener;
	}

	/** The list's refresh and load-more events, under the name the chat screen uses. */
	public interface IXListViewListener extends LoadListener {
	}
}
