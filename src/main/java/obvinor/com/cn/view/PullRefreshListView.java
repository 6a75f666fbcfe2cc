/*
 * List view with a pull-to-refresh header kept hidden above the first row. initHeader measures the
 * header and gives it a negative top padding equal to its height. onTouchEvent tracks the drag
 * from startY and moves state between DONE, PULL_To_REFRESH and RELEASE_TO_REFRESH, while
 * updateHeader sets the arrow, progress bar, text and padding to match. Releasing in
 * RELEASE_TO_REFRESH switches to REFRESHING and calls the ConfirmListener; onRefreshComplete must
 * then be called to hide the header. Drags are only tracked while fullScreen and refreshable are
 * both true.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.IconGridAdapter;

public class PullRefreshListView extends ListView implements
		AbsListView.OnScrollListener {

	private LayoutInflater inflater;
	// ListView头部滑动布局
	private LinearLayout headerView;

	private TextView tipText;

	private ImageView arrowImage;

	private ProgressBar progressBar;

	// 头部状态：松开刷新、下拉刷新、正在刷新、完成、加载中
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	/**
	 * Holds one of the five state constants; initHeader starts it at DONE.
	 */
	private int state;
	// 开始拖动时的Y坐标
	private int startY;
	/**
	 * Measured header height in pixels: top padding -headerHeight hides the header fully and 0
	 * shows it fully.
	 */
	private int headerHeight;
	// isBack用于松开刷新转回下拉刷新时，反转方向箭头
	private boolean isBack;
	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;

	/**
	 * 是否已记录本次拖动的起始Y坐标
	 */
	private boolean isTouching;

	private ConfirmListener refreshListener;
	private IconGridAdapter adapter;
	private boolean refreshable;
	private boolean fullScreen;

	public PullRefreshListView(Context context) {
		super(context);
		initHeader(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	/**
	 * 初始化头部视图和箭头动画
	 * 
	 * @param context
	 *            void
	 */
	private void initHeader(Context context) {
		setCacheColorHint(getResources().getColor(android.R.color.transparent));
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater
				.inflate(R.layout.refresh_header, null);

		tipText = (TextView) headerView.findViewById(R.id.tip_text);
		arrowImage = (ImageView) headerView.findViewById(R.id.arrow_image);
		arrowImage.setMinimumWidth(58);
		arrowImage.setMinimumHeight(58);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);

		// 测量头部高度，并将其隐藏在顶部之上
		View head = headerView;
		ViewGroup.LayoutParams layoutParams = head.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Measures the header with no parent constraint so its natural height is known before it
		// is attached.
		int heigetWidth = ViewGroup.getChildMeasureSpec(0, 0,
				layoutParams.width);
		int lpHeight = layoutParams.height;
		if (lpHeight > 0) {
			lpHeight = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			lpHeight = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		head.measure(heigetWidth, lpHeight);
		headerHeight = head.getMeasuredHeight();
		head.setPadding(0, headerHeight * -1, 0, 0);
		head.invalidate();
		// Added as a non-selectable header, so it is row 0 and setSelection(0) scrolls to it.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// rotateUp turns the arrow 180 degrees about its centre when the pull passes the release
		// threshold and rotateDown turns it back; setFillAfter keeps the end angle.
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		// 动画持续时间
		rotateUp.setDuration(250);
		// 动画结束后保持结束状态
		rotateUp.setFillAfter(true);
		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);
		state = DONE;
		refreshable = false;
		fullScreen = true;
	}

	/**
	 * 处理下拉刷新的拖动
	 * 
	 * @param event
	 * @return boolean
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (fullScreen && refreshable) {
			int y;
			final int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// startY comes from the first DOWN or MOVE of a gesture and is kept until UP or CANCEL.
				if (!isTouching) {
					isTouching = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// Releasing short of the threshold hides the header, releasing past it starts a
				// refresh; during REFRESHING or LOADING release changes nothing.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL_To_REFRESH) {
						state = DONE;
						updateHeader();
					}
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						updateHeader();
						// 刷新操作
						if (refreshListener != null) {
							refreshListener.onConfirm();
						}
					}
				}
				isTouching = false;
				isBack = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture never refreshes; a partly pulled header is hidden.
				if (state == PULL_To_REFRESH || state == RELEASE_TO_REFRESH) {
					state = DONE;
					updateHeader();
				}
				isTouching = false;
				isBack = false;
				break;
			case MotionEvent.ACTION_MOVE:
				y = (int) event.getY();
				if (!isTouching) {
					isTouching = true;
					startY = y;
				}
				// Pull offset is the drag distance divided by 3: with headerHeight 60, dragging 90
				// px gives padding -60 + 30 = -30, half shown, and the release threshold is
				// reached at 180 px, when the header is fully shown.
				if (state != REFRESHING && isTouching && state != LOADING) {
					// Falling back under the threshold while still below startY returns to
					// PULL_To_REFRESH; reaching or passing startY hides the header.
					if (state == RELEASE_TO_REFRESH) {
						setSelection(0);
						if (((y - startY) / 3 < headerHeight)
								&&(y - startY) > 0) {
							state = PULL_To_REFRESH;
							updateHeader();
						} else if (y - startY <= 0) {
							state = DONE;
							updateHeader();
						}
					}
					if (state == PULL_To_REFRESH) {
						setSelection(0);
						if ((y - startY) / 3 >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							// Makes updateHeader play rotateDown the next time the state returns
							// to PULL_To_REFRESH.
							isBack = true;
							updateHeader();
						} else if (y - startY <= 0) {
							state = DONE;
							updateHeader();
						}
					}
					// The checks run in sequence, so one MOVE can go from DONE to PULL_To_REFRESH
					// and have its padding set in the same call.
					if (state == DONE) {
						if (y - startY > 0) {
							state = PULL_To_REFRESH;
							updateHeader();
						}
					}
					if (state == PULL_To_REFRESH) {
						headerView.setPadding(0, headerHeight * -1
								+ (y - startY) / 3, 0, 0);
					}
					if (state == RELEASE_TO_REFRESH) {
						headerView.setPadding(0,
								(y - startY) / 3 - headerHeight, 0, 0);
					}
				}
				break;
			}
		}

		// The superclass always gets the event, so the list keeps its own scrolling.
		return super.onTouchEvent(event);
	}

	/**
	 * 根据当前状态更新头部视图
	 */
	private void updateHeader() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);

			tipText.setText(R.string.release_refresh);
			break;
		case PULL_To_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			// rotateDown plays only when coming back from RELEASE_TO_REFRESH; entering from DONE
			// shows the arrow unrotated.
			if (isBack) {
				isBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDown);
				tipText.setText(R.string.pull_to_refresh);
			} else {
				tipText.setText(R.string.pull_to_refresh);
			}
			break;
		case REFRESHING:
			// Zero top padding holds the header fully visible while refreshing.
			headerView.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText(R.string.loading_refresh);
			break;
		case DONE:
			headerView.setPadding(0, headerHeight * -1, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			tipText.setText(R.string.pull_to_refresh);
			break;
		}
	}

	/**
	 * Keeps the typed adapter so getAdapter returns it directly instead of the header wrapper
	 * ListView uses when header views are present.
	 */
	public void setAdapter(IconGridAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}
	
	@Override
	public IconGridAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Until this is called after a refresh, state stays REFRESHING and drags leave the header
	 * alone.
	 */
	public final void onRefreshComplete() {
		state = DONE;
		updateHeader();
	}

	/**
	 * Registering a listener also enables pulling.
	 */
	public void setonRefreshListener(ConfirmListener callback) {
		this.refreshListener = callback;
		refreshable = true;
	}

	public void setFullSreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}
}
