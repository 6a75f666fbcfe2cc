/*
 * An expandable list that paints its own dividers over the rows after the normal drawing pass.
 * Group rows get full-width dividers above and below, and child rows get one above, indented by
 * childLeft. Once the end of the list is on screen, a divider is also drawn at the bottom of the
 * last row. setMenuDivider sets both the drawable and the gap the list leaves between rows, so the
 * painted dividers land in space the list has already reserved.
 */
package obvinor.com.cn.view.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import com.obnonia.commonlibs.view.BaseExpandableListView;

import obvinor.com.cn.R;

public class MenuListView extends BaseExpandableListView {
	private Drawable divider;
	private int childLeft = 0;

	public MenuListView(Context context) {
		super(context);
		init();
	}

	public MenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init(){
		 setFooterDividersEnabled(true);
		 setHeaderDividersEnabled(true);
		 // All three constructors run this, so every instance starts with the menu divider and
		 // uses the normal margin as the child indent.
		 setMenuDivider(getResources().getDrawable(R.drawable.menu_divider));
		 setChildLeft(getResources().getDimensionPixelSize(R.dimen.normal_margin));
	 }

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		int count = getChildCount();

		int firstPosition = getFirstVisiblePosition();
		for (int i = 0; i < count; i++) {
			// Visible child i sits at flat position firstPosition + i; unpacking that position
			// tells whether the row is a group or a child.
			long position = getExpandableListPosition(i + firstPosition);
			int type = ExpandableListView.getPackedPositionType(position);
			View child = getChildAt(i);
			int x1 = getLeft() + getPaddingLeft();

			if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
				// group rows get a divider above and below; the next row is skipped
				if (divider != null) {
					// With a 2-pixel divider and a row top of 100, the band spans y 98 to 100,
					// which is the gap the list leaves above the row.
					divider.setBounds(x1, child.getTop() - getDividerHeight(),
							child.getRight(), child.getTop());
					divider.draw(canvas);

					divider.setBounds(x1, child.getBottom(), child.getRight(),
							child.getBottom() + getDividerHeight());
					divider.draw(canvas);
				}

				i = i + 1;
			} else {
				// child rows get an indented divider above
				if (divider != null) {
					divider.setBounds(x1 + childLeft, child.getTop()
							- getDividerHeight(), child.getRight(),
							child.getTop());
					divider.draw(canvas);
				}
			}
		}

		// This runs only when the last adapter row is visible; the band lies inside that row's
		// lowest divider-height-plus-one pixels and starts at x 0 rather than at x1.
		if (getCount() - 1 == getLastVisiblePosition()) {
			View lastChildView = getChildAt(getChildCount() - 1);
			if (divider != null && lastChildView != null) {
				divider.setBounds(0, lastChildView.getBottom()
						- getDividerHeight() - 1, lastChildView.getRight(),
						lastChildView.getBottom());
				divider.draw(canvas);
			}
		}
	}

	public void setChildLeft(int left) {
		this.childLeft = left;
	}

	public void setMenuDivider(Drawable mDivider) {
		this.divider = mDivider;
		if (divider != null) {
			// The list reserves exactly the drawable's own height between rows; a null divider
			// reserves no gap and dispatchDraw paints nothing.
			setDividerHeight(this.divider.getIntrinsicHeight());
		} else {
			setDividerHeight(0);
		}
	}
}
