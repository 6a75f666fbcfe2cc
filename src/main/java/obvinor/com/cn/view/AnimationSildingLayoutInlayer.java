package obvinor.com.cn.view;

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

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

import java.util.Dictionary;
import java.util.Hashtable;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.IconGridAdapter;

/**
 * @描述:二级分类的滑动层，内层兄弟视图为AnimationSildingLayoutOuter。下拉列表在底层，
 *      右侧列表所在的面板从右边滑出，指示图标指向下拉列表中选中的行
 */
public class AnimationSildingLayoutInlayer extends RelativeLayout {

	int scroll;

	private InlayerAnimationListener dataChangedListener;

	private boolean isDragging;

	ImageView indicatorImage;
	private int selectedPosition;

	// 面板下方的下拉列表
	private PullRefreshListView refreshListView;
	// 面板中的列表
	private ListView rightListView;

	/** 按行缓存的行高，getScroll累加 */
	private Dictionary<Integer, Integer> itemHeights = new Hashtable<Integer, Integer>();

	private int touchSlop;

	private int lastX;
	private int downX;
	private int downY;

	private int width;

	private float edgeWidth;

	ViewGroup slidingView;

	InlayerStateListener slidingFinishListener;

	/** 面板停在x = 0（呼出）后为true，resetPosition时清除 */
	private boolean isReturning = false;

	public AnimationSildingLayoutInlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnimationSildingLayoutInlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		edgeWidth = context.getResources().getDimension(R.dimen.inlayer_area_width);
	}

	private void animateView(float from, float to, View v, AnimatorListenerAdapter listener) {
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
				PropertyValuesHolder.ofFloat("x", new float[] { from, to })).setDuration(300);
		animator.addUpdateListener(new InlayerCallback(this));
		animator.addListener(listener);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.start();
	}

	/** 面板中的列表，外层滑动视图以它为底层列表 */
	public final ListView getRightListView() {
		return rightListView;
	}

	/** 与AnimationSildingLayoutOuter.getScroll相同，估算下拉列表的滚动距离 */
	final int getScroll() {
		View c = refreshListView.getChildAt(0);
		int scrollY = -c.getTop();
		itemHeights.put(refreshListView.getFirstVisiblePosition(), c.getHeight());
		for (int i = 0; i < refreshListView.getFirstVisiblePosition(); i++) {
			if (itemHeights.get(i) != null)
				scrollY += itemHeights.get(i);
		}
		return scrollY;
	}

	/** 面板已呼出 */
	final void setScroll() {
		isReturning = true;
	}

	/** 面板呼出后隐藏下拉列表的文字，只在状态变化时刷新 */
	final void reissue() {
		IconGridAdapter adapter = refreshListView.getAdapter();
		if (adapter != null && !adapter.isHidden()) {
			adapter.setHidden(true);
			adapter.notifyDataSetChanged();
		}
	}

	/** 把指示图标移到选中行的中间 */
	final void removeIndicatorImage() {
		View v = refreshListView.getChildAt(selectedPosition - refreshListView.getFirstVisiblePosition());
		if (v != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			indicatorImage.setY((v.getTop() + v.getBottom()) / 2);
		}
	}

	/** 动画的每一帧都让指示图标跟着选中行 */
	final void updateOffset() {
		if (!isReturning)
			removeIndicatorImage();
	}

	public final void resetPosition() {
		isReturning = false;
		IconGridAdapter adapter = refreshListView.getAdapter();
		if (adapter != null) {
			adapter.setHidden(false);
			adapter.notifyDataSetChanged();
		}
		if (slidingFinishListener != null) {
			slidingFinishListener.onInlayerStateChanged(false);
		}
		animateView(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? (int) slidingView.getX() : 0,
				width, slidingView, new InlayerHideAnimatorListener(this));
	}

	/**
	 * 必须在第一次布局前调用。面板在第一次拖动前不可见
	 */
	public final void bind(PullRefreshListView refreshListView, ListView rightListView) {
		this.refreshListView = refreshListView;
		this.rightListView = rightListView;
		slidingView = (ViewGroup) rightListView.getParent();
		slidingView.setVisibility(INVISIBLE);
		indicatorImage = (ImageView) findViewById(R.id.imageIndicator);
		refreshListView.setOnScrollListener(new InlayerScrollListener(this, refreshListView));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = (int) event.getRawX();
			downY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int rawX = (int) event.getRawX();
			int rawY = (int) event.getRawY();
			// 横向拖动超过触摸阈值且大于纵向移动时拦截
			if (Math.abs(rawX - downX) > touchSlop && Math.abs(rawX - downX) > Math.abs(rawY - downY)) {
				return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			width = getWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				// 第一次移动时面板出现，只露出边缘
				if (slidingView.getVisibility() == INVISIBLE) {
					slidingView.setVisibility(VISIBLE);
					slidingView.setX(width - edgeWidth);
				}
				int rawx = (int) event.getRawX();
				// deltaX为正表示手指向左移动
				int deltaX = lastX - rawx;
				lastX = rawx;
				if (deltaX > 0 && slidingView.getX() < width / 4 || (deltaX < 0 && !isReturning))
					break;
				if (Math.abs(rawx - downX) > touchSlop) {
					isDragging = true;
				}
				if (isDragging && !isReturning && deltaX > 0) {
					dataChangedListener.onInlayerAnimationEnd();
				}
				if (!isReturning) {
					removeIndicatorImage();
				}
				if (isDragging) {
					slidingView.setX(slidingView.getX() - deltaX);
				}
				break;
			}
			case MotionEvent.ACTION_UP:
				if (isDragging) {
					isDragging = false;
					// 超过四分之一宽度时收回，否则停在0
					if (slidingView.getX() >= width / 4) {
						resetPosition();
						break;
					} else {
						isReturning = true;
						if (slidingFinishListener != null) {
							slidingFinishListener.onInlayerStateChanged(true);
						}
						animateView((int) slidingView.getX(), 0, slidingView, new InlayerAnimEndListener(this));
					}
				}
				break;
			}
		}
		return true;
	}

	public void setOnDataChangedListener(InlayerAnimationListener listener) {
		this.dataChangedListener = listener;
	}

	public void setOnSildingFinishListener(InlayerStateListener slidingFinishListener) {
		this.slidingFinishListener = slidingFinishListener;
	}

	public void setSelectItemPosition(int position) {
		selectedPosition = position;
	}
}
