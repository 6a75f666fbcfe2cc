package com.obnonia.commonlibs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 可展开列表的基类：设置适配器时各组都展开（菜单列表的组行只是分隔）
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

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		super.setAdapter(adapter);
		for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
			expandGroup(i);
		}
	}
}
