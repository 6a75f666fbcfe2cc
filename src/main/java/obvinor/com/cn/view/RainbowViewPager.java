/*
 * ViewPager that neither intercepts nor handles touch events, so user swipes never move it and its
 * pages change only when code sets the current item.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RainbowViewPager extends ViewPager {
	public RainbowViewPager(Context context) {
		super(context);
	}

	public RainbowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}
}
