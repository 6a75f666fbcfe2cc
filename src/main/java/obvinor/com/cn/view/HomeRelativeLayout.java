/*
 * RelativeLayout that draws its children in reverse order, so the first child in the layout is
 * painted last and appears on top.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HomeRelativeLayout extends RelativeLayout {

	public HomeRelativeLayout(Context context) {
		super(context);
	}

	public HomeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		// 逆序绘制子View
		return childCount - i - 1;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// getChildDrawingOrder is only consulted once custom drawing order is switched on here.
		setChildrenDrawingOrderEnabled(true);
	}
}
