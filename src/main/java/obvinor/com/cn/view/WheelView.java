package obvinor.com.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import obvinor.com.cn.adapter.WheelAdapter;
import obvinor.com.cn.appinterface.OnWheelFinishedListener;

/**
 * 滚轮选择器：上下拖动或快速滑动后停在最近的一项，停下时通知OnWheelFinishedListener。
 * 适配器的每一项为"显示文字::完整名称"，滚轮上画显示文字，getCurrentItemName返回完整名称
 */
public class WheelView extends View {

	/** 每项的高度(dp) */
	private static final int ITEM_HEIGHT_DP = 36;
	/** 文字大小(sp) */
	private static final int TEXT_SIZE_SP = 16;
	private static final String SEPARATOR = "::";

	private WheelAdapter adapter = null;
	private int currentItem = 0;
	private int visibleItems = 5;

	private int itemHeight;
	// 当前项中心相对于视图中心的偏移，拖动中不为0
	private int scrollingOffset;
	private boolean isScrolling;
	// 本次滚动开始时的当前项
	private int scrollStartItem;
	private int lastScrollY;

	private GestureDetector gestureDetector;
	private Scroller scroller;
	private Paint textPaint;
	private Paint currentPaint;
	private Paint linePaint;

	private List<OnWheelFinishedListener> finishedListeners = new LinkedList<OnWheelFinishedListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		float scaled = context.getResources().getDisplayMetrics().scaledDensity;
		itemHeight = (int) (ITEM_HEIGHT_DP * density + 0.5f);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(TEXT_SIZE_SP * scaled);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.GRAY);
		currentPaint = new Paint(textPaint);
		currentPaint.setColor(Color.BLACK);
		currentPaint.setFakeBoldText(true);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(density);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				if (isScrolling) {
					scroller.forceFinished(true);
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollY = currentItem * itemHeight + scrollingOffset;
				int max = getItemsCount() * itemHeight;
				scroller.fling(0, lastScrollY, 0, (int) -velocityY, 0, 0, -itemHeight, max);
				postInvalidate();
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	/** 换适配器后当前项回到第0项 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		scroller.forceFinished(true);
		isScrolling = false;
		scrollingOffset = 0;
		currentItem = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 超出范围的位置被忽略 */
	public void setCurrentItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return;
		}
		scroller.forceFinished(true);
		isScrolling = false;
		scrollingOffset = 0;
		currentItem = index;
		invalidate();
	}

	/** 没有适配器或没有数据时返回null */
	public String getCurrentItemId() {
		if (getItemsCount() == 0) {
			return null;
		}
		return adapter.getItemId(currentItem);
	}

	/** 当前项"::"之后的完整名称；没有适配器或没有数据时返回null */
	public String getCurrentItemName() {
		if (getItemsCount() == 0) {
			return null;
		}
		String item = adapter.getItem(currentItem);
		if (item == null) {
			return null;
		}
		int pos = item.indexOf(SEPARATOR);
		return pos < 0 ? item : item.substring(pos + SEPARATOR.length());
	}

	public void addFinishedListener(OnWheelFinishedListener listener) {
		finishedListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private String getItemText(int index) {
		String item = adapter.getItem(index);
		if (item == null) {
			return "";
		}
		int pos = item.indexOf(SEPARATOR);
		return pos < 0 ? item : item.substring(0, pos);
	}

	private void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			scrollStartItem = currentItem;
		}
	}

	/** 按像素滚动，越过一项的高度时当前项随之改变，到两端为止 */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			scrollingOffset = 0;
			return;
		}
		scrollingOffset += delta;
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - (count - 1);
			pos = count - 1;
		}
		scrollingOffset -= steps * itemHeight;
		// 两端最多拉出半项
		if (pos == 0 && scrollingOffset > itemHeight / 2) {
			scrollingOffset = itemHeight / 2;
		}
		if (pos == count - 1 && scrollingOffset < -itemHeight / 2) {
			scrollingOffset = -itemHeight / 2;
		}
		currentItem = pos;
		invalidate();
	}

	/** 停在最近的一项，并通知结束监听 */
	private void finishScrolling() {
		if (Math.abs(scrollingOffset) > itemHeight / 2) {
			doScroll(scrollingOffset > 0 ? itemHeight - scrollingOffset : -itemHeight - scrollingOffset);
		}
		scrollingOffset = 0;
		invalidate();
		if (isScrolling) {
			isScrolling = false;
			for (OnWheelFinishedListener listener : finishedListeners) {
				listener.onFinished(this, scrollStartItem, currentItem);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(lastScrollY - y);
			lastScrollY = y;
			if (scroller.isFinished()) {
				finishScrolling();
			} else {
				postInvalidate();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return true;
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP
				&& scroller.isFinished()) {
			finishScrolling();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		int centerX = getWidth() / 2;
		// 选中区域的上下两条线
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int half = visibleItems / 2 + 1;
		float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			float y = centerY + (i - currentItem) * itemHeight + scrollingOffset - textOffset;
			canvas.drawText(getItemText(i), centerX, y, i == currentItem ? currentPaint : textPaint);
		}
	}
}
