package com.calnotor.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 标题栏左边的按钮（返回）：文字加底图
 */
public class TitleButton extends Button {

	public TitleButton(Context context) {
		super(context);
	}

	public TitleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 换按钮的底图（带或不带箭头） **/
	public void setImageResource(int resId) {
		setBackgroundResource(resId);
	}
}
