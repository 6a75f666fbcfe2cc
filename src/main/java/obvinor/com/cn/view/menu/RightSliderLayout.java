/*
 * Lays out a main child over a menu child placed off the right edge, and reveals the menu by
 * scrolling the content left. onInterceptTouchEvent decides when a drag is horizontal and claims
 * it. onTouchEvent then follows the finger between 0 and the menu width, and on release animates
 * to fully open or fully closed through the Scroller and computeScroll. setState records the
 * result in mIsOpen and mSaveScrollX, which onMeasure reapplies, and tells the listener. open,
 * close and the back key use the same animated path, and all sliding needs setIsSlide(true).
 */
package obvinor.com.cn.view.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 右侧滑动带有阴影效果的布局类
 * 子布局最多保留两个，多余的会被移除
 * 第一个为右侧滑动出来的菜单布局，宽度为本布局的三分之二
 * 第二个为主布局
 */
public class RightSliderLayout extends ViewGroup {
	
	private static String TAG = RightSliderLayout.class.getSimpleName();	
	
	private VelocityTracker mVelocityTracker;
	private Scroller mScroller;
	private Bitmap mShadow = null;
	private int mDefShadowWidth;
	private int mVelocityUnits;
	private int mSlidingWidth;
	private int mTouchSlop;
	/**
	 * Either REST or SCROLLING; onInterceptTouchEvent sets it, and it goes back to REST when a
	 * slide finishes.
	 */
	private int mTouchState = TOUCH_STATE_REST;
	
	private boolean mbShowShadow = false;
	/**
	 * Set when a slide ends; until the next ACTION_DOWN, onTouchEvent refuses touches outside the
	 * main child.
	 */
	private boolean mIsTouchEventDone = false;
	
	private boolean mIsOpen = false;
	/**
	 * Scroll offset restored on each measure: the live offset while dragging, then 0 or the
	 * maximum once a state is set.
	 */
	private int mSaveScrollX = 0;
	
	private boolean mEnableSlide = false;
	private View mMainChild = null;
	private View mMenuChild = null;
	
    private OnRightSliderLayoutStateListener mListener = null;
    
    private static final int VELOCITY_UNITS = 1000;
	private static final float SLIDING_WIDTH = 100f;
	private static final float MINOR_VELOCITY = 150f;
	private static final float DEF_SHADOW_WIDTH = 10f;
	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;
	
	private int mMinorVelocity;
	private float mLastMotionX;
	private float mLastMotionY;
	private RectF mRectF = new RectF();
    private Paint mPaint = new Paint();
    
	public RightSliderLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mScroller = new Scroller(context);
		
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		
		final float density = getResources().getDisplayMetrics().density;
		
		// Converts dip values to pixels with rounding; for example, density 2 gives mMinorVelocity
		// 300 and mSlidingWidth 200 until onLayout replaces it.
		mVelocityUnits = (int) (VELOCITY_UNITS * density + 0.5f);
		mMinorVelocity = (int) (MINOR_VELOCITY * density + 0.5f);
		mSlidingWidth  = (int) (SLIDING_WIDTH * density + 0.5f);
        mPaint.setAntiAlias(true);	
	}

	public RightSliderLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
    
	public void setMenuView(View view)
	{
	}
	
	public void setShowShadow(boolean bShowShadow)
	{
		if(mbShowShadow != bShowShadow)
		{
			mbShowShadow = bShowShadow;
			this.invalidate();
		}
	}
	
	public void setMenuWidth(int nMenuWidth)
	{
		// onLayout overwrites this whenever a menu child is present.
		mSlidingWidth = nMenuWidth;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);	
		
		final int MainWidthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int MainChildWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		
		int nCount = getChildCount();
		// Keeps only index 0 (menu) and index 1 (main), removing later children from last to first
		// so the indices stay valid.
		for(int idx = nCount - 1; idx >= 2; idx --)
			this.removeViewAt(idx);
		
		nCount = getChildCount();
		
		// 菜单宽度为本布局宽度的三分之二
		final int ChildWidthMode = MeasureSpec.makeMeasureSpec(MainWidthSize * 2 / 3, MeasureSpec.EXACTLY);
		
		if(nCount > 0)
		{
			if(nCount > 1)
			{
				mMainChild = getChildAt(1);
				mMenuChild = getChildAt(0);
				mMenuChild.measure(ChildWidthMode, heightMeasureSpec);
			}
			else
				mMainChild = getChildAt(0);
			mMainChild.measure(widthMeasureSpec, heightMeasureSpec);
		}
		
        // Reapplies the saved offset, so a re-measure keeps the menu open or part-way open.
        scrollTo(mSaveScrollX, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		final int nCount = getChildCount();
		View childView = null;
		if(nCount > 0)
		{
			if(mMainChild != null)
			{
				mMainChild.layout(0, 0, mMainChild.getMeasuredWidth(), mMainChild.getMeasuredHeight());
			}
			if(nCount > 1)
			{
				childView = getChildAt(0);
				LayoutParams layoutParams = childView.getLayoutParams();
				
				int nRightChildWidth = 0;
				// MATCH_PARENT and WRAP_CONTENT take the measured width (two thirds of this
				// layout); a fixed width is used as given.
				if(layoutParams.width == LayoutParams.MATCH_PARENT || layoutParams.width == LayoutParams.WRAP_CONTENT)
					nRightChildWidth = childView.getMeasuredWidth();
				else
					nRightChildWidth = layoutParams.width;
				
				// 菜单布局放在主布局右侧屏幕外
				childView.layout(r - l + mDefShadowWidth, 0, r - l + mDefShadowWidth + nRightChildWidth, childView.getMeasuredHeight());
				// The menu width becomes the maximum scroll, so scrolling by that amount brings
				// the menu fully into view.
				mSlidingWidth = nRightChildWidth;
				mSlidingWidth += mbShowShadow ? 0 :  mDefShadowWidth;
			}
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		if(mbShowShadow && mShadow != null)
		{
			// Drawn just past the right edge in content coordinates, so it shows only as the
			// content scrolls left.
			mRectF.left = getWidth();
			mRectF.right = mRectF.left + mDefShadowWidth;
			mRectF.bottom = getHeight();
			canvas.drawBitmap(mShadow, null, mRectF, mPaint); 
		}
	}

	@Override
	public void computeScroll() {
		// Each frame of a scrollByWithAnim animation moves the content and asks for another frame
		// until the Scroller finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
    public boolean onTouchEvent(MotionEvent event) {
		
		int nCurScrollX = getScrollX();
		if(mMainChild != null)
		{
			if(mTouchState != TOUCH_STATE_SCROLLING)
			{
				// After a completed slide, a new touch that misses the main child is refused;
				// adding the scroll offset turns the view x into content coordinates to match the
				// hit rect.
				if(mIsTouchEventDone)
				{
					Rect rect = new Rect();
					mMainChild.getHitRect(rect);
					
					int nX = (int)event.getX() + nCurScrollX;
					int nY = (int)event.getY();
					
					if(!rect.contains(nX, nY))
					{
						return false;
					}
				}
			}
		}
		
	     if (mVelocityTracker == null) {
	            mVelocityTracker = VelocityTracker.obtain();
	     }
	     mVelocityTracker.addMovement(event);
		
		final int action = event.getAction();
		final float x = event.getX();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            mIsTouchEventDone = false;
            mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(mEnableSlide)
			{
				final VelocityTracker velocityTracker = mVelocityTracker; 
				velocityTracker.computeCurrentVelocity(mVelocityUnits);
				
				int maxScrollX = getMaxScrollX();
				// Negative velocity means the finger moved left, toward opening. For example, with
				// max 240, offset 130 and a slow release, 130 >= 120, so it animates 110 px to
				// open.
				if (nCurScrollX > 0) 
				{
					int velocityX = (int) velocityTracker.getXVelocity();
					if (velocityX < -mMinorVelocity) {
						scrollByWithAnim(maxScrollX - nCurScrollX);
						setState(true);
					}
					
					else if (velocityX > mMinorVelocity) {
						scrollByWithAnim(0 - nCurScrollX);
						setState(false);
					}
					
					else if (nCurScrollX >= maxScrollX / 2) {
						scrollByWithAnim(maxScrollX - nCurScrollX);
						setState(true);
					}
					else {
						scrollByWithAnim(0 - nCurScrollX);
						setState(false);
					}
				} 
				
				else 
				{
					// At offset 0 there is nothing to settle, so it only reports the layout as
					// closed.
					scrollByWithAnim(0 - nCurScrollX);
					setState(false);
				}

                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }

                mTouchState = TOUCH_STATE_REST;
                mIsTouchEventDone = true;
			}

			break;
		case MotionEvent.ACTION_MOVE:
			if(mEnableSlide)
			{
				// Positive when the finger moves left, which opens the menu.
				int deltaX = (int) (mLastMotionX - x);
				
				// On a clamped move, mLastMotionX advances only by the part applied, which keeps
				// the finger anchored to the content. For example, with offset 230, max 240, last
				// 300 and x 280, delta 20 becomes 10 and last becomes 290.
				if(nCurScrollX + deltaX < getMinScrollX())
				{
					deltaX = getMinScrollX() - nCurScrollX;
					mLastMotionX -= deltaX;
				}
				else if(nCurScrollX + deltaX > getMaxScrollX()) 
				{
					deltaX = getMaxScrollX() - nCurScrollX;
					mLastMotionX -= deltaX;
				}
				else 
				{
					mLastMotionX = x;
				}
				
				if(deltaX != 0)
					scrollBy(deltaX, 0);
				
				mSaveScrollX = getScrollX();
			}

			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		boolean bEventBlocked = false;
		final int action = ev.getAction();
		
		// A listener returning false stops interception; with no listener, interception is always
		// considered.
		if(mListener == null || mListener.OnRightSliderLayoutInterceptTouch(ev))
		{
			// Once a drag or animation is in progress, moves are claimed without further checks.
			if(action == MotionEvent.ACTION_MOVE && mTouchState != TOUCH_STATE_REST)
			{
				bEventBlocked = true;
			}
			else
			{
				final float x = ev.getX();
				final float y = ev.getY();

	            switch (action) {
				case MotionEvent.ACTION_DOWN:
					mLastMotionX = x;
					mLastMotionY = y;
					// A touch during an unfinished animation is claimed at once, so the moving
					// content can be caught.
					mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
                    mTouchState = TOUCH_STATE_REST;
					break;
				case MotionEvent.ACTION_MOVE:
					final int xDiff = (int) Math.abs(mLastMotionX - x);
					// 水平移动超过阈值且以水平方向为主时开始滑动
					if (xDiff > mTouchSlop) {
						// A ratio under 1 means mostly horizontal: dx 20 and dy 10 give 0.5 and
						// start a slide, while dy 30 leaves the event to the children. xDiff above
						// the slop keeps the divisor nonzero.
						if(Math.abs(mLastMotionY - y) / Math.abs(mLastMotionX - x) < 1.0f)
						{
							mTouchState = TOUCH_STATE_SCROLLING;
						}
					}
					break;
				}
	            
	            bEventBlocked = mTouchState != TOUCH_STATE_REST;
			}
		}
		
		return bEventBlocked;
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event)	
	{
		boolean bHandle = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes an open menu and consumes the key; otherwise the key gets default
			// handling.
			if(mIsOpen)
			{
				close();
				bHandle = true;
				break;
			}
			return super.onKeyDown(keyCode, event);

		default:
			return super.onKeyDown(keyCode, event);
		}
		return bHandle;
	}

	public View getMainView()
	{
		return mMainChild;
	}
	
	public View getMenuView()
	{
		return mMenuChild;
	}
	
	void scrollByWithAnim(int dx) {
		if (dx != 0) {
			// Duration equals distance in milliseconds, so 240 px takes 240 ms.
			mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
			invalidate();
		}
	}

	private int getMaxScrollX() {
		return mSlidingWidth;
	}

	private int getMinScrollX() {
		return 0;
	}
	
	public void open() {
		if (mEnableSlide) 
		{
			scrollByWithAnim(getMaxScrollX() - getScrollX());
			setState(true);
		}
	}
	
	public void close() {
		if (mEnableSlide) {
			// The state and mSaveScrollX change at once, before the animation ends.
			scrollByWithAnim(getScrollX() * -1);
			setState(false);
		}
	}
	
	public boolean isOpen()
	{
		return mIsOpen;
	}
	
	private void setState(boolean bOpen)
	{
		boolean bStateChanged = false;
		// The listener hears only real changes, so a repeated close stays silent.
		if(mIsOpen && !bOpen)
		{
			bStateChanged = true;
		}
		else if(!mIsOpen && bOpen)
		{
			bStateChanged = true;
		}
		
		mIsOpen = bOpen;
		if(mIsOpen)
			mSaveScrollX = getMaxScrollX();
		else
			mSaveScrollX = 0;
		
		if(bStateChanged && mListener != null)
		{
			mListener.OnRightSliderLayoutStateChanged(bOpen);
		}
	}
	
	public void setIsSlide(boolean bEnable)
	{
		mEnableSlide = bEnable;
	}
	
	public void setOnRightSliderLayoutListener(OnRightSliderLayoutStateListener listener)
	{
		mListener = listener;
	}
	
	public interface OnRightSliderLayoutStateListener
	{
		public void OnRightSliderLayoutStateChanged( boolean bIsOpen );
		/**
		 * Return false to keep the layout from intercepting this event.
		 */
		public boolean OnRightSliderLayoutInterceptTouch( MotionEvent ev );
	}

} // end class
