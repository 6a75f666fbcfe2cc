package obvinor.com.cn.activity.main;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import obvinor.com.cn.R;

/**
 * Pull-to-refresh container: a LoadingLayout header (mode 1) or footer (mode 2), or both (mode 3),
 * around the view made by createView. Pulling past the header height and releasing starts a
 * refresh, which lasts until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	static final int MODE_PULL_DOWN_TO_REFRESH = 1;
	static final int MODE_PULL_UP_TO_REFRESH = 2;
	static final int MODE_BOTH = 3;

	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;

	/** The header moves half as far as the finger. */
	static final float FRICTION = 2.0f;

	T refreshableView;

	private int mode = MODE_PULL_DOWN_TO_REFRESH;
	// The direction of the current pull, MODE_PULL_DOWN_TO_REFRESH or MODE_PULL_UP_TO_REFRESH
	private int currentMode;
	private int state = PULL_TO_REFRESH;

	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	private int headerHeight;

	private int touchSlop;
	private float initialMotionY;
	private float lastMotionX;
	private float lastMotionY;
	private boolean isBeingDragged = false;

	private final Handler handler = new Handler();
	private HeaderScrollRunnable currentScrollRunnable;

	private Reloadable onRefreshListener;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, int mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	@SuppressWarnings("unchecked")
	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		refreshableView = (T) createView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));

		String pullLabel = context.getString(R.string.ptr_pull_to_refresh);
		String refreshingLabel = context.getString(R.string.ptr_loading);
		String releaseLabel = context.getString(R.string.ptr_release_to_refresh);

		if (mode == MODE_PULL_DOWN_TO_REFRESH || mode == MODE_BOTH) {
			headerLayout = new LoadingLayout(context, MODE_PULL_DOWN_TO_REFRESH, releaseLabel, pullLabel, refreshingLabel);
			addView(headerLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			measureView(headerLayout);
			headerHeight = headerLayout.getMeasuredHeight();
		}
		if (mode == MODE_PULL_UP_TO_REFRESH || mode == MODE_BOTH) {
			footerLayout = new LoadingLayout(context, MODE_PULL_UP_TO_REFRESH, releaseLabel, pullLabel, refreshingLabel);
			addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			measureView(footerLayout);
			headerHeight = footerLayout.getMeasuredHeight();
		}

		// Negative padding hides the header above the top and the footer below the bottom.
		switch (mode) {
		case MODE_BOTH:
			setPadding(0, -headerHeight, 0, -headerHeight);
			break;
		case MODE_PULL_UP_TO_REFRESH:
			setPadding(0, 0, 0, -headerHeight);
			break;
		default:
			setPadding(0, -headerHeight, 0, 0);
			break;
		}
		currentMode = mode != MODE_BOTH ? mode : MODE_PULL_DOWN_TO_REFRESH;
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(Reloadable listener) {
		onRefreshListener = listener;
	}

	/** Ends a refresh and hides the header again. */
	public final void onRefreshComplete() {
		if (state != PULL_TO_REFRESH) {
			resetHeader();
		}
	}

	/** Called by HeaderScrollRunnable for each step of the animation. */
	final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	protected abstract View createView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	private void resetHeader() {
		state = PULL_TO_REFRESH;
		isBeingDragged = false;
		if (headerLayout != null) {
			headerLayout.resetLabels();
		}
		if (footerLayout != null) {
			footerLayout.resetLabels();
		}
		smoothScrollTo(0);
	}

	private void smoothScrollTo(int y) {
		if (currentScrollRunnable != null) {
			currentScrollRunnable.stop();
		}
		if (getScrollY() != y) {
			currentScrollRunnable = new HeaderScrollRunnable(this, handler, getScrollY(), y);
			handler.post(currentScrollRunnable);
		}
	}

	private boolean isReadyForPull() {
		switch (mode) {
		case MODE_PULL_DOWN_TO_REFRESH:
			return isReadyForPullDown();
		case MODE_PULL_UP_TO_REFRESH:
			return isReadyForPullUp();
		case MODE_BOTH:
			return isReadyForPullUp() || isReadyForPullDown();
		}
		return false;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		if (state == REFRESHING) {
			return true;
		}
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			if (isReadyForPull()) {
				final float y = event.getY();
				final float dy = y - lastMotionY;
				final float yDiff = Math.abs(dy);
				final float xDiff = Math.abs(event.getX() - lastMotionX);
				// A mostly vertical move past the touch slop starts a pull in that direction.
				if (yDiff > touchSlop && yDiff > xDiff) {
					if ((mode == MODE_PULL_DOWN_TO_REFRESH || mode == MODE_BOTH) && dy >= 1f && isReadyForPullDown()) {
						lastMotionY = y;
						isBeingDragged = true;
						currentMode = MODE_PULL_DOWN_TO_REFRESH;
					} else if ((mode == MODE_PULL_UP_TO_REFRESH || mode == MODE_BOTH) && dy <= -1f && isReadyForPullUp()) {
						lastMotionY = y;
						isBeingDragged = true;
						currentMode = MODE_PULL_UP_TO_REFRESH;
					}
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				lastMotionX = event.getX();
				isBeingDragged = false;
			}
			break;
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (isBeingDragged) {
				lastMotionY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				isBeingDragged = false;
				if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
					setRefreshing();
					onRefreshListener.reload();
				} else {
					smoothScrollTo(0);
				}
				return true;
			}
			break;
		}
		return false;
	}

	private void setRefreshing() {
		state = REFRESHING;
		if (currentMode == MODE_PULL_DOWN_TO_REFRESH) {
			headerLayout.showRefreshingState();
			smoothScrollTo(-headerHeight);
		} else {
			footerLayout.showRefreshingState();
			smoothScrollTo(headerHeight);
		}
	}

	/** Moves the header with the finger and switches between the pull and release labels. */
	private void pullEvent() {
		final int oldHeight = getScrollY();
		final int newHeight;
		if (currentMode == MODE_PULL_UP_TO_REFRESH) {
			newHeight = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
		} else {
			newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
		}
		setHeaderScroll(newHeight);
		if (newHeight != 0) {
			LoadingLayout layout = currentMode == MODE_PULL_UP_TO_REFRESH ? footerLayout : headerLayout;
			if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
				state = RELEASE_TO_REFRESH;
				layout.showReleaseState();
			} else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
				state = PULL_TO_REFRESH;
				layout.showPullState();
			}
		}
		if (oldHeight != newHeight && newHeight == 0) {
			state = PULL_TO_REFRESH;
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
}
