/*
 * A LinearLayout whose only override, onMeasure, passes straight to LinearLayout, so it measures
 * and lays out exactly like its parent class.
 */
package com.alipay.android.mini.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MiniRootLayout extends LinearLayout {

    public MiniRootLayout(Context context) {
        super(context);
    }

    public MiniRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
