/*
 * Watches touches on BaseActivity's search field and calls onClearClick when the touch lies over
 * the right-hand drawable. It always returns false, so the field still handles the touch itself.
 */
package obvinor.com.cn.activity.base;

import android.view.MotionEvent;
import android.view.View;

final class SearchClearTouchListener implements View.OnTouchListener
{
	final BaseActivity activity;

	SearchClearTouchListener(BaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// Touch inside the right-hand drawable of the search field
		int insideClearIcon;
		// With a width of 400, a total right padding of 60 and a right padding of 10, a touch at x
		// between 340 and 390 counts as the icon.
		if ((event.getX() > this.activity.searchEdit.getWidth() - this.activity.searchEdit.getTotalPaddingRight()) && (event.getX() < this.activity.searchEdit.getWidth() - this.activity.searchEdit.getPaddingRight()))
			insideClearIcon = 1;
		else
			insideClearIcon = 0;
		if (insideClearIcon != 0)
			this.activity.onClearClick();
		return false;
	}
}
