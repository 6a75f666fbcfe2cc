/*
 * Draws a row of tab titles as a decoration inside a ViewPager, with one clickable TextView per
 * adapter page and an indicator bar under the tab that follows page scrolling. When attached, it
 * registers one shared PageListener with the parent pager and with the pager's adapter. Adapter
 * data changes rebuild the tabs through updateTabs, scroll callbacks move the indicator through
 * mCurrentScrollTab and mLastOffset, and page selections made while the pager is idle mark the
 * selected tab. Clicking or focusing a tab sends the pager to that page, so selection flows both
 * ways. Styling given to the setters is stored so that tabs created later inherit it.
 */
package android.support.v4.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PagerTabWidget extends LinearLayout implements ViewPager.Decor, View.OnFocusChangeListener {
    private static final int INDICATOR_HEIGHT = 3;
    /**
     * The constructor reads indices 0, 1 and 2 of the styled array by position, so the order of
     * this array must match those reads.
     */
    private static final int[] ATTRS = {android.R.attr.textAppearance, android.R.attr.textSize,
            android.R.attr.textColor, android.R.attr.tabStripLeft};
    private PagerAdapter mAdapter;
    private Drawable mDrawDivider;
    ViewPager mPager;
    private ColorStateList mTextColor;
    private int mIndicatorHeight;
    /**
     * Index of the child marked selected, or -1 for none; removeAllViews and updateAdapter reset
     * it to -1.
     */
    private int mSelectedTab = -1;
    /**
     * Tab whose left edge the indicator starts from, written by setCurrentTab and by
     * PageListener.onPageScrolled.
     */
    int mCurrentScrollTab = -1;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fraction of the way from mCurrentScrollTab to the next page; dispatchDraw shifts the
     * indicator by this fraction of the tab's width.
     */
    float mLastOffset = 0.0f;
    private final Rect mBounds = new Rect();
    private final PageListener mPageListener = new PageListener(this);
    /**
     * An int color of -1 has all ARGB bits set, so the indicator is opaque white until a
     * setTextColor call replaces it.
     */
    private int mIndicatorColor = -1;
    private int mTextAppearance = 0;
    private int mTextSize = 0;
    /**
     * Unit passed with mTextSize to TextView.setTextSize; 0 equals TypedValue.COMPLEX_UNIT_PX.
     */
    private int mUni = 0;

    public PagerTabWidget(Context context) {
        this(context, null);
    }

    public PagerTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds 3dp to whole pixels, e.g. density 2.0 gives 6.5, which truncates to 6. This
        // height is also used as the top and bottom padding of every title.
        this.mIndicatorHeight = (int) ((3.0f * density) + 0.5f);
        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
        int textAppearance = ta.getResourceId(0, 0);
        if (textAppearance != 0) {
            setTextAppearance(textAppearance);
        }
        // getDimensionPixelSize already returns pixels, so the size is passed with the PX unit to
        // avoid scaling it twice.
        int size = ta.getDimensionPixelSize(1, 0);
        if (size != 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        if (ta.hasValue(2)) {
            ColorStateList colors = ta.getColorStateList(2);
            // The ColorStateList overload also derives the indicator color from the list.
            setTextColor(colors);
        }
        // The styled array must be recycled after the reads and is not touched afterwards.
        ta.recycle();
        initTabWidget();
    }

    private void initTabWidget() {
        // Enables the getChildDrawingOrder override, which draws the selected tab last.
        setChildrenDrawingOrderEnabled(true);
        setFocusable(true);
        // Lets onFocusChange pass focus from the strip itself to the selected tab.
        setOnFocusChangeListener(this);
    }

    /**
     * Ignores out-of-range positions, which covers every call while there are no tabs. It clears
     * the old selection before marking the new one, so at most one child is selected at a time.
     */
    final void setCurrentTab(int position) {
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        String tostr = "current index=" + position;
        // Guards against deselecting child -1 when nothing is selected yet.
        if (this.mSelectedTab != -1) {
            getChildTabViewAt(this.mSelectedTab).setSelected(false);
        }
        this.mCurrentScrollTab = position;
        this.mSelectedTab = position;
        getChildTabViewAt(this.mSelectedTab).setSelected(true);
        if (isShown()) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    /**
     * Moves the data observer from the old adapter to the new one, so only the current adapter
     * triggers rebuilds; passing null only detaches.
     */
    final void updateAdapter(PagerAdapter adapter) {
        if (this.mAdapter != null) {
            this.mAdapter.unregisterDataSetObserver(this.mPageListener);
            this.mAdapter = null;
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(this.mPageListener);
            this.mAdapter = adapter;
        }
        // Tabs are rebuilt only while attached to a pager, because updateTabs reads the pager's
        // current item.
        if (this.mPager != null) {
            this.mSelectedTab = -1;
            this.mLastOffset = -1.0f;
            updateTabs();
            requestLayout();
        }
    }

    /**
     * Replaces every child with a fresh title view per adapter page and then reselects the pager's
     * current item; with no adapter it only clears the row.
     */
    final void updateTabs() {
        if (this.mAdapter != null) {
            int curItem = this.mPager.getCurrentItem();
            int tabCount = this.mAdapter.getCount();
            ArrayList<View> views = new ArrayList<>(tabCount);
            int childCount = getChildCount();
            if (childCount > 0) {
                int i = 0;
                while (i < childCount && i < tabCount) {
                    views.add(getChildAt(i));
                    i++;
                }
                // removeAllViews also resets both tab indices to -1, so the setCurrentTab call
                // below does not try to deselect a removed view.
                removeAllViews();
            }
            for (int position = 0; position < tabCount; position++) {
                if (position < childCount) {
                    views.get(position);
                }
                CharSequence title = this.mAdapter.getPageTitle(position);
                // Title views are always created fresh
                View tabView = getTitleView(title, null);
                // The overridden addView gives each new tab its layout, focus and click handling.
                addView(tabView);
            }
            // With an empty adapter this selects nothing, because setCurrentTab rejects every
            // position.
            setCurrentTab(curItem);
            return;
        }
        removeAllViews();
    }

    @Override // android.view.ViewGroup
    public void addView(View child) {
        if (child.getLayoutParams() == null) {
            // Zero width with weight 1 splits the row equally, e.g. three tabs in 300 px get 100
            // px each.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
            lp.setMargins(0, 0, 0, 0);
            child.setLayoutParams(lp);
        }
        child.setFocusable(true);
        child.setClickable(true);
        super.addView(child);
        // Read after super.addView, so this is the new child's index; it matches the page only
        // because tabs are appended in page order.
        final int tabIndex = getTabCount() - 1;
        child.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                PagerTabWidget.this.mPager.setCurrentItem(tabIndex, true);
            }
        });
        child.setOnFocusChangeListener(this);
    }

    @Override // android.view.ViewGroup
    public void childDrawableStateChanged(View child) {
        // When nothing is selected, getChildAt(-1) returns null and never matches a child.
        if (getTabCount() > 0 && child == getChildTabViewAt(this.mSelectedTab)) {
            invalidate();
        }
        super.childDrawableStateChanged(child);
    }

    @Override // android.view.ViewGroup
    public void dispatchDraw(Canvas canvas) {
        // Children draw first, so the dividers and the indicator are painted on top of them.
        super.dispatchDraw(canvas);
        if (getTabCount() == 0) {
            return;
        }
        Rect bounds = this.mBounds;
        int height = getHeight();
        if (this.mDrawDivider != null) {
            int childCount = getChildCount();
            // Draws a full-height vertical divider at the right edge of every tab except the last,
            // as wide as the drawable's intrinsic width.
            for (int i = 0; i < childCount - 1; i++) {
                View c = getChildAt(i);
                int left = c.getRight();
                bounds.left = left;
                bounds.right = bounds.left + this.mDrawDivider.getIntrinsicWidth();
                bounds.top = 0;
                bounds.bottom = height;
                this.mDrawDivider.setBounds(bounds);
                this.mDrawDivider.draw(canvas);
            }
            // Then draws a line across the bottom whose thickness is the same intrinsic width.
            bounds.left = 0;
            bounds.right = getWidth();
            bounds.bottom = height;
            bounds.top = height - this.mDrawDivider.getIntrinsicWidth();
            this.mDrawDivider.setBounds(bounds);
            this.mDrawDivider.draw(canvas);
        }
        View currentTab = getChildTabViewAt(this.mCurrentScrollTab);
        // E.g. a 120 px tab with mLastOffset 0.25 shifts the bar 30 px right, so it spans left+30
        // to right+30 along the bottom mIndicatorHeight pixels.
        int offset = (int) (currentTab.getWidth() * this.mLastOffset);
        bounds.left = offset + currentTab.getLeft();
        bounds.right = offset + currentTab.getRight();
        bounds.top = height - this.mIndicatorHeight;
        bounds.bottom = height;
        this.mPaint.setColor(this.mIndicatorColor);
        canvas.drawRect(bounds, this.mPaint);
    }

    public void focusCurrentTab(int index) {
        // Captured before the pager call, because the page callbacks it triggers can change
        // mSelectedTab.
        int oldTab = this.mSelectedTab;
        this.mPager.setCurrentItem(index, true);
        if (oldTab != index) {
            View tabView = getChildTabViewAt(index);
            tabView.requestFocus();
        }
    }

    @Override // android.view.ViewGroup
    protected int getChildDrawingOrder(int childCount, int i) {
        if (this.mSelectedTab != -1) {
            if (i == childCount - 1) {
                return this.mSelectedTab;
            } else if (i >= this.mSelectedTab) {
                return i + 1;
            }
        }
        return i;
    }

    public View getChildTabViewAt(int index) {
        return getChildAt(index);
    }

    public int getTabCount() {
        return getChildCount();
    }

    /**
     * With a null view it builds a centered TextView, applying the stored appearance first so that
     * the stored color and size override it. A passed view only gets new padding and text and must
     * be a TextView. The vertical padding equals the indicator height so the text clears the bar.
     */
    protected View getTitleView(CharSequence text, View v) {
        if (v == null) {
            v = new TextView(getContext());
            ((TextView) v).setGravity(Gravity.CENTER);
            if (this.mTextAppearance != 0) {
                ((TextView) v).setTextAppearance(getContext(), this.mTextAppearance);
            }
            if (this.mTextColor != null) {
                ((TextView) v).setTextColor(this.mTextColor);
            }
            if (this.mTextSize > 0) {
                ((TextView) v).setTextSize(this.mUni, this.mTextSize);
            }
        }
        v.setPadding(0, this.mIndicatorHeight, 0, this.mIndicatorHeight);
        ((TextView) v).setText(text);
        return v;
    }

    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (!(parent instanceof ViewPager)) {
            throw new IllegalStateException("PagerTitleStrip must be a direct child of a ViewPager.");
        }
        ViewPager pager = (ViewPager) parent;
        pager.setInternalPageChangeListener(this.mPageListener);
        pager.setOnAdapterChangeListener(this.mPageListener);
        this.mPager = pager;
        updateAdapter(pager.getAdapter());
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        // updateAdapter(null) runs while mPager is still set, so updateTabs also empties the row
        // before the pager reference is dropped.
        super.onDetachedFromWindow();
        if (this.mPager != null) {
            this.mPager.setInternalPageChangeListener(null);
            this.mPager.setOnAdapterChangeListener(null);
            updateAdapter(null);
            this.mPager = null;
        }
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == this && hasFocus && getTabCount() > 0) {
            getChildTabViewAt(this.mSelectedTab).requestFocus();
        } else if (hasFocus) {
            int tabCount = getTabCount();
            for (int i = 0; i < tabCount; i++) {
                if (getChildTabViewAt(i) == v) {
                    this.mPager.setCurrentItem(i, true);
                    if (isShown()) {
                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override // android.view.ViewGroup
    public void removeAllViews() {
        super.removeAllViews();
        this.mSelectedTab = -1;
        this.mCurrentScrollTab = -1;
    }

    @Override // android.view.View
    public void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        // TYPE_VIEW_FOCUSED events are recycled instead of sent while the strip itself holds focus.
        if (event.getEventType() != AccessibilityEvent.TYPE_VIEW_FOCUSED || !isFocused()) {
            super.sendAccessibilityEventUnchecked(event);
        } else {
            event.recycle();
        }
    }

    public void setDividerDrawable(int resId) {
        setDividerDrawable(getResources().getDrawable(resId));
    }

    @Override // android.widget.LinearLayout
    public void setDividerDrawable(Drawable drawable) {
        this.mDrawDivider = drawable;
    }

    @Override // android.view.View
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            getChildTabViewAt(i).setEnabled(enabled);
        }
    }

    /**
     * Stored for tabs that getTitleView creates later and applied to current children, which are
     * all cast to TextView.
     */
    public void setTextAppearance(int resId) {
        this.mTextAppearance = resId;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView title = (TextView) getChildAt(i);
            title.setTextAppearance(getContext(), resId);
        }
    }

    public void setTextColor(int color) {
        this.mTextColor = ColorStateList.valueOf(color);
        // A single color serves both the titles and the indicator bar.
        this.mIndicatorColor = color;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView title = (TextView) getChildAt(i);
            title.setTextColor(color);
        }
    }

    public void setTextColor(ColorStateList colors) {
        this.mTextColor = colors;
        // The indicator takes the list's color for the selected and enabled state, or -1 if no
        // state matches.
        this.mIndicatorColor = colors.getColorForState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, -1);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView title = (TextView) getChildAt(i);
            title.setTextColor(colors);
        }
    }

    /**
     * getTitleView applies the stored size only when it is positive.
     */
    public void setTextSize(int uni, int size) {
        this.mTextSize = size;
        this.mUni = uni;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView title = (TextView) getChildAt(i);
            title.setTextSize(uni, size);
        }
    }

    /**
     * One object serves as the adapter's data observer, the pager's adapter change listener and
     * its page change listener, forwarding each event to the widget it was built for.
     */
    static class PageListener extends DataSetObserver implements ViewPager.OnAdapterChangeListener, ViewPager.OnPageChangeListener {
        final PagerTabWidget tabWidget;
        private int mScrollState;

        PageListener(PagerTabWidget psl) {
            this.tabWidget = psl;
        }

        @Override // android.support.v4.view.ViewPager.OnAdapterChangeListener
        public void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            this.tabWidget.updateAdapter(newAdapter);
        }

        @Override // android.database.DataSetObserver
        public void onChanged() {
            super.onChanged();
            // Any change in adapter data rebuilds the whole tab row.
            this.tabWidget.updateTabs();
        }

        @Override // android.support.v4.view.ViewPager.OnPageChangeListener
        public void onPageScrollStateChanged(int state) {
            // Kept so that onPageSelected can tell whether the pager is still scrolling.
            this.mScrollState = state;
        }

        @Override // android.support.v4.view.ViewPager.OnPageChangeListener
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // E.g. halfway from page 2 to page 3 gives position 2 and offset 0.5; invalidate makes
            // dispatchDraw move the bar there.
            this.tabWidget.mCurrentScrollTab = position;
            this.tabWidget.mLastOffset = positionOffset;
            this.tabWidget.invalidate();
        }

        @Override // android.support.v4.view.ViewPager.OnPageChangeListener
        public void onPageSelected(int position) {
            // Selection is applied only when the recorded scroll state is idle. During a scroll the
            // indicator follows onPageScrolled.
            if (this.mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                this.tabWidget.setCurrentTab(position);
            }
        }
    }
}
