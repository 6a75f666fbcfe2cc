package com.obnonia.commonlibs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 可展开列表的基类
 */
public class BaseExpandableListView extends ExpandableListView {

	public BaseExpandableListView(Context context) {
		super(context);
	}

	public BaseExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
