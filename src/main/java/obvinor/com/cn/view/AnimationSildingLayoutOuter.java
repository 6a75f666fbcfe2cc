/*
 * Slides a left panel horizontally over a layout that holds a right-hand list, and keeps an
 * indicator image lined up with the selected right-list row. bind wires in the inner layer and the
 * left list, hides the panel and installs a scroll listener; onLayout then records the width that
 * all slide positions are measured against. Touches go first to onInterceptTouchEvent, which hands
 * horizontal swipes to the intercept listener, and then to onTouchEvent, which drags the panel
 * and, on release, either opens it to x 0 or hides it at x width. moveIndicatorTo and
 * resetPosition drive the same 300 ms x animation from code, and isReturning is set when the panel
 * is released open and cleared by resetPosition.
 */
package obvinor.com.cn.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.util.Dictionary;
import java.util.Hashtable;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.TruncatedTextAdapter;

public class AnimationSildingLayoutOuter extends RelativeLayout {

	int scroll;

	private OuterAnimationListener dataChangedListener;

	private boolean isDragging;

	private float leftWidth;

	ImageView indicatorImage;
	int selectedPosition;
	private int imageTop = 0;

	private ListView leftListView;

	AnimationSildingLayoutInlayer innerLayer;

	/**
	 * Row heights of the right list keyed by adapter position, filled in one entry at a time by
	 * getScroll as rows reach the top.
	 */
	private Dictionary<Integer, Integer> itemHeights = new Hashtable<Integer, Integer>();

	private int slideThreshold = 30;

	private int touchSlop;

	private int lastX;
	private int downX;
	private int upX;

	private int downY;
	private int upY;

	private long lastTime;

	private int width;

	private float moveRate;

	private int dragDistance;

	private Scroller scroller;
	private float edgeWidth;

	ViewGroup mViewLeft;

	private ScrollInterceptListener touchInterceptListener;

	OuterStateListener slidingFinishListener;

	/**
	 * While true, rightward drags are handled, the indicator is not re-aligned during moves, and
	 * moveIndicatorTo leaves the panel where it is.
	 */
	boolean isReturning = false;

	public AnimationSildingLayoutOuter(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnimationSildingLayoutOuter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration mViewConfig = ViewConfiguration.get(context);
		touchSlop = mViewConfig.getScaledTouchSlop();
		scroller = new Scroller(context);
		// Width of the strip of panel that peeks in from the right edge when a drag starts.
		edgeWidth = context.getResources().getDimension(R.dimen.inlayer_area_width);
		leftWidth = context.getResources().getDimension(R.dimen.pokemon_layout_width);
		String message = "SildingLayout() mTouchSlop:" + touchSlop;
	}

	/**
	 * Animates the x property of v over 300 ms with deceleration; OuterCallback gets every frame
	 * and the caller's listener handles the end.
	 */
	private void animateView(float from, float to, View v, AnimatorListenerAdapter listener) {
		float curTranslationX = from;
		float toTranslationX = to;
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("x",
				new float[] { curTranslationX, toTranslationX })).setDuration(300);
		animator.addUpdateListener(new OuterCallback(this));
		animator.addListener(listener);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.start();
	}

	/**
	 * Skips the notify when the adapter is already truncated, so repeated calls cause no redraw;
	 * enableRightListSelect always notifies.
	 */
	static void disableRightListSelect(AnimationSildingLayoutOuter outer) {
		TruncatedTextAdapter adapter = (TruncatedTextAdapter) outer.innerLayer.getRightListView().getAdapter();
		if (!adapter.isTruncated()) {
			adapter.setTruncated(true);
			adapter.notifyDataSetChanged();
		}
	}

	static void enableRightListSelect(AnimationSildingLayoutOuter outer) {
		TruncatedTextAdapter adapter = (TruncatedTextAdapter) outer.innerLayer.getRightListView().getAdapter();
		adapter.setTruncated(false);
		adapter.notifyDataSetChanged();
	}

	static void markReturning(AnimationSildingLayoutOuter outer) {
		outer.isReturning = true;
	}

	/**
	 * Estimates the right list's vertical scroll as the hidden part of the first child plus the
	 * cached heights of all earlier positions. Example: first visible position 2 with top -30 and
	 * cached heights 80 and 90 gives 30 + 170 = 200. Positions never cached add nothing, so the
	 * value can be low until those rows have been seen. The list needs at least one child here.
	 */
	final int getScroll() {
		View c = innerLayer.getRightListView().getChildAt(0);

		// 判断是否滚动过
		int scrollY = -c.getTop();

		// Cache this row's height so that later calls can add it once the row has scrolled above
		// the top.
		itemHeights.put(innerLayer.getRightListView().getFirstVisiblePosition(), c.getHeight());

		for (int i = 0; i < innerLayer.getRightListView().getFirstVisiblePosition(); i++) {
			if (itemHeights.get(i) != null)
				scrollY += itemHeights.get(i);
		}

		return scrollY;
	}

	static void refreshVisibleItems(AnimationSildingLayoutOuter outer) {
		int firstVisiblePosition = outer.innerLayer.getRightListView().getFirstVisiblePosition();
		int lastVisiblePosition = outer.innerLayer.getRightListView().getLastVisiblePosition();
		int selected = outer.selectedPosition;
		for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
			View child = outer.innerLayer.getRightListView().getChildAt(i);
			if (child != null && child.getTag() != null) {
				child.getTag();
			}
		}
	}

	/**
	 * Hides the panel by sliding mViewLeft from its current x to width, just past the right edge.
	 * View.getX needs Honeycomb, so on older versions the start is taken as 0.
	 */
	public final void resetPosition() {
		isReturning = false;
		if (slidingFinishListener != null) {
			slidingFinishListener.onOuterStateChanged(false);
		}
		animateView(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? (int) mViewLeft.getX() : 0,
				width, mViewLeft, new OuterHideAnimatorListener(this));
	}

	/**
	 * The position must be on screen, because its row view is found by its offset from the first
	 * visible position.
	 */
	public final void moveIndicatorTo(int position) {
		selectedPosition = position;
		View v = innerLayer.getRightListView().getChildAt(
				position - innerLayer.getRightListView().getFirstVisiblePosition());
		// Without property animation, the indicator jumps into place through its top margin
		// instead.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			int cT = v.getTop();
			int cB = v.getBottom();
			// Centre of the row, used as the indicator's top; for example, top 100 and bottom 181
			// give 140 with integer division.
			int top = (cT + cB) / 2;
			View actionView = indicatorImage;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					actionView.getLayoutParams());
			lp.setMargins(0, top, 0, 0);
			actionView.setLayoutParams(lp);
			imageTop = top;
		} else {
			// 平移动画
			float from = indicatorImage.getY();
			int cT = v.getTop();
			int cB = v.getBottom();
			float to = (cT + cB) / 2;
			ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(indicatorImage,
					PropertyValuesHolder.ofFloat("y", new float[] { from, to }))
					.setDuration(300);
			animator.setInterpolator(new DecelerateInterpolator());
			animator.start();
		}
		// scroll
		scroll = getScroll();

		// Slide the panel in from the right edge to x 0 only when it is not already open.
		if (!isReturning)
			animateView(width, 0, mViewLeft, new OuterOpenListener(this));
	}

	/**
	 * Must run before the first changed layout, because onLayout reads leftListView's parent. The
	 * panel starts invisible and is shown by the first move in onTouchEvent.
	 */
	public final void bind(AnimationSildingLayoutInlayer innerLayer, ListView leftListView) {
		this.innerLayer = innerLayer;
		this.leftListView = leftListView;
		mViewLeft = ((ViewGroup) leftListView.getParent());
		mViewLeft.setVisibility(INVISIBLE);
		indicatorImage = (ImageView) findViewById(R.id.imageIndicator);
		innerLayer.getRightListView().setOnScrollListener(
				new OuterScrollListener(this, innerLayer));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = (int) event.getRawX();
			downY = (int) event.getRawY();
			lastTime = System.currentTimeMillis();
			break;

		case MotionEvent.ACTION_UP:
			upX = (int) event.getRawX();
			upY = (int) event.getRawY();

			break;

		case MotionEvent.ACTION_MOVE:
			int rawX = (int) event.getRawX();
			int rawY = (int) event.getRawY();

			// Claim the gesture only when it has moved past the touch slop horizontally and more
			// horizontally than vertically, for example dx 40 and dy 10 with a slop of 16. The
			// listener must already be set, and it decides from the down y and the signed x
			// offset.
			if (Math.abs(rawX - downX) > touchSlop && Math.abs(rawX - downX) > Math.abs(rawY - downY)) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					int deltaX = rawX - downX;
					return touchInterceptListener.onScrollIntercept(downY, deltaX);
				}
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (changed) {
			mViewLeft = ((ViewGroup) leftListView.getParent());

			width = getWidth();

			// For example, width 1080 and edgeWidth 120 give 120 / 960 = 0.125.
			moveRate = edgeWidth / (width - edgeWidth);
			String message = "SildingLayout：onLayout: leftlist_move_rate" + moveRate;
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dragging relies on View.setX and getX, so below Honeycomb touches are consumed without
		// moving anything.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: {// move
				if (mViewLeft.getVisibility() == INVISIBLE) {
					mViewLeft.setVisibility(VISIBLE);
					mViewLeft.setX(width - edgeWidth);
				}
				int rawx = (int) event.getRawX();
				// Positive when the finger moves left, toward opening the panel.
				int deltaX = lastX - rawx;
				dragDistance += deltaX;

				lastTime = System.currentTimeMillis();
				lastX = rawx;
				// Leftward moves are ignored once the panel's x is below a quarter of the width,
				// and rightward moves are ignored while the panel is closed.
				if (deltaX > 0 && mViewLeft.getX() < width / 4 || (deltaX < 0 && !isReturning))
					break;
				if (Math.abs(rawx - downX) > touchSlop) {
					isDragging = true;
				}
				if (isDragging) {
					if (!isReturning) {
						if (deltaX > 0) {
							// dataChangedListener must be set, because it is called on every
							// leftward step of a drag on the closed panel.
							dataChangedListener.onOuterAnimationEnd();
						}
					}
				}

				// Keep the indicator on the selected row's centre while the list underneath may
				// have shifted.
				if (!isReturning) {
					View v = innerLayer.getRightListView().getChildAt(
							selectedPosition - innerLayer.getRightListView().getFirstVisiblePosition());
					if (v != null) {
						int cT = v.getTop();
						int cB = v.getBottom();
						int top = (cT + cB) / 2;
						indicatorImage.setY(top);
					}
				}
				if (isDragging) {
					mViewLeft.setX(mViewLeft.getX() - deltaX);
				}

				break;
			}
			case MotionEvent.ACTION_UP:
				if (isDragging) {
					dragDistance = 0;
					isDragging = false;
					// With a width of 1080, a panel released at x 300 (at least 270) is hidden
					// again, while one released at x 200 is animated fully open to 0.
					if (mViewLeft.getX() >= width / 4) {
						resetPosition();
						break;
					} else {
						isReturning = true;
						if (slidingFinishListener != null) {
							slidingFinishListener.onOuterStateChanged(true);
						}
						animateView((int) mViewLeft.getX(), 0, mViewLeft, new OuterAnimEndListener(this));
					}
				}
				break;
			}
		}

		// Always consumes the event so that the rest of the gesture keeps arriving here.
		return true;
	}

	public void setOnDataChangedListener(
			OuterAnimationListener listener) {
		this.dataChangedListener = listener;
	}

	public void setOnSildingFinishListener(
			OuterStateListener slidingFinishListener) {
		this.slidingFinishListener = slidingFinishListener;
	}

	public void setOnTouchInterceptedListener(ScrollInterceptListener interceptScrollListener) {
		this.touchInterceptListener = interceptScrollListener;
	}

	/**
	 * Only records the row; unlike moveIndicatorTo, it moves neither the indicator nor the panel.
	 */
	public void setSelectItemPosition(int position) {
		selectedPosition = position;
	}

}
