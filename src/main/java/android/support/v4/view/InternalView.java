/*
 * Draws another view's content in its own place: when drawView is set, that view is painted onto
 * this view's canvas after any children, and this view takes that view's measured size. This lets
 * a page view that is already attached elsewhere still show in a second pager slot.
 */
package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

class InternalView extends View {

	View drawView;
	final LoopViewPager pager;
	
	public InternalView(LoopViewPager pager, Context context) {
		super(context);
		this.pager = pager;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (drawView != null) {
			drawView.draw(canvas);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (drawView != null) {
			setMeasuredDimension(drawView.getMeasuredWidth(), drawView.getMeasuredHeight());
		}
	}
	
}
