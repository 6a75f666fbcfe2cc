/*
 * A ScrollView that posts a ScrollTask to run 300 ms later whenever its height shrinks.
 * scrollToEditText scrolls so that a given EditText sits near its top edge.
 */
package com.alipay.android.mini.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    private static final int TIMEOUT = 300;

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh - h > 0)
            scrollLater();
    }

    public void scrollLater() {
        ScrollTask task = new ScrollTask(this);
        postDelayed(task, TIMEOUT);
    }

    final void scrollToEditText(EditText view) {
        // With no child there is nothing to scroll, so the call does nothing.
        if (getChildCount() > 0) {
            int[] location = new int[2];

            getLocationInWindow(location);
            int top = location[1];

            view.getLocationInWindow(location);

            // The difference in window coordinates places the field 6 px below this view's top.
            // For example, view top 100, field top 400 and scrollY 50 give y 294, so the view
            // scrolls to 344.
            int y = location[1] - top - 6;

            scrollTo(getScrollX(), y + getScrollY());
        }
    }
}
