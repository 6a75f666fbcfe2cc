/*
 * Page indicator drawn as a row of copies of one selector drawable, one per real page, with the
 * current page's copy in the selected state. It attaches to a ViewPager through setViewPager, or
 * by itself when its parent is a ViewPager, and follows adapter swaps, data changes and page
 * selections through a PageListener. updateTabs sets the dot count and the selected dot, onMeasure
 * sizes the row from the drawable and the margin, and onDraw centres the row horizontally.
 */
package android.support.v4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

public class PagerLanchWidget extends View implements ViewPager.Decor {

	  private static final int[] ATTRS = {
	    	android.R.attr.listSelector,
	        android.R.attr.drawablePadding,
	    };
	
	PagerAdapter mAdapter;
	
	ViewPager mPager;
	
	private int mSelectedTab  = -1;
	
	private final PageListener mPageListener = new PageListener(this);
	
	private Drawable mDrawDivider;
	private Rect mDrawRect = new Rect();
	
	private int mSelectorHeight = 0;
	private int mSelectorWidth = 0;

	private int mnCount = 0;
	
	private int mMargin = 5;
	
	private int mMeasureItemWidth = 0;
	
	public PagerLanchWidget(Context context) {
		this(context,null);
	}
	
    public PagerLanchWidget(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	TypedArray a =
    			context.obtainStyledAttributes(attrs, ATTRS);
    	// Index 1 (drawablePadding) is the gap between dots, defaulting to 5 pixels; index 0
    	// (listSelector) becomes the dot drawable.
    	mMargin = a.getDimensionPixelSize(1,5);
    	Drawable selector = a.getDrawable(0);
    	if (selector != null) {
    		setListSelector(selector);
    	}
    	a.recycle();
    }
    
    final void setCurrentTab(int position) {
        // Out-of-range positions are ignored, including every position when there are no dots, so
        // the previous selection stays.
        if (position < 0 || position >= mnCount) {
            return;
        }
        mSelectedTab = position;
        invalidate();
        if (isShown()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

	
	/**
	 * The observer moves from the old adapter to the new one, so data changes are only heard from
	 * the current adapter.
	 */
	final void updateAdapter(PagerAdapter newAdapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mPageListener);
			mAdapter = null;
		}
		
		if (newAdapter != null) {
			newAdapter.registerDataSetObserver(mPageListener);
			mAdapter = newAdapter;
		}
		
		if (mPager != null) {
			// Clearing to -1 means no dot is lit until updateTabs reads the pager's current item.
			mSelectedTab = -1;
			updateTabs();
			requestLayout();
		}
	}
	
	final void updateTabs() {
		// Moving this view to the end of its parent's children makes it draw above pages the pager
		// has added since.
		bringToFront();
		if (mAdapter != null) {
			mnCount = mAdapter.getCount();
			if (mAdapter instanceof LoopInternalAdapter) {
				// The looping wrapper reports three slots, so its real page count is used as the
				// dot count.
				mnCount = ((LoopInternalAdapter)mAdapter).getActureCount();
			}
			// A LoopViewPager already returns the real index here.
			setCurrentTab(mPager.getCurrentItem());
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ViewParent parent = getParent();
		// This lets the widget be placed inside a pager as a decor view without an explicit
		// setViewPager call.
		if (parent instanceof ViewPager) {
			setViewPager((ViewPager) parent);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mDrawDivider == null) {
			return;
		}
		
		// This horizontal offset centres the row. For example, with a width of 300 and a row of
		// 60, the row starts at 120.
		int left =  (getMeasuredWidth() - mMeasureItemWidth) / 2;
		for (int i = 0 ; i < mnCount; i++) {
			mDrawDivider.setState(EMPTY_STATE_SET);
			// Dot i starts at i * (dot width + margin) from the row start. With 10-pixel dots and
			// a margin of 5, dot 2 starts 30 pixels in.
			mDrawRect.left = (mMargin + mSelectorWidth)  * i + left;
			mDrawRect.top = getPaddingTop();
			mDrawRect.bottom = mDrawRect.top + mSelectorHeight;
			mDrawRect.right = mDrawRect.left + mSelectorWidth;
			mDrawDivider.setBounds(mDrawRect);
			// The state is reset to empty at the top of each pass, so only the selected dot draws
			// as selected.
			if (i == mSelectedTab) {
				mDrawDivider.setState(SELECTED_STATE_SET);
			}
			mDrawDivider.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		// The row holds n dots and n - 1 gaps, plus horizontal padding. For example, 4 dots of 10
		// with a margin of 5 give 55. That width is used only when the width spec is UNSPECIFIED;
		// the height is always the dot height plus vertical padding.
		mMeasureItemWidth  = mnCount * (mSelectorWidth + mMargin) - mMargin + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(widthSpecMode == MeasureSpec.UNSPECIFIED ? mMeasureItemWidth : widthSpecSize,
				mSelectorHeight + getPaddingBottom() + getPaddingTop());
	}
	
    @Override
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_FOCUSED &&
                isFocused()) {
            // Don't fire selections in response to focus gained events on the group itself.
            event.recycle();
            return;
        }
        super.sendAccessibilityEventUnchecked(event);
    }

    public void setDrawableMargin(int margin) {
    	mMargin = margin;
    	requestLayout();
    }
    
	public void setListSelector(Drawable drawable) {
		mDrawDivider = drawable;
		// Dot size comes from the drawable's intrinsic size, so a drawable without one gives no
		// usable size.
		mSelectorHeight = mDrawDivider.getIntrinsicHeight();
		mSelectorWidth = mDrawDivider.getIntrinsicWidth();
		requestLayout();
	}
    
	public void setViewPager(ViewPager pager) {
		// The internal page listener is used rather than the public one, so an app's own page
		// listener is not replaced.
		pager.setInternalPageChangeListener(mPageListener);
		pager.setOnAdapterChangeListener(mPageListener);
		mPager = pager;
		updateAdapter(mPager.getAdapter());
	}
	
}
