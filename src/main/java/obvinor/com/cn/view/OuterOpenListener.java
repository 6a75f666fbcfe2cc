/*
 * Listens to the outer layout's open animation. At the start, the left view is shown and selection
 * in the right list is turned off for the length of the slide. At the end, markReturning is called
 * and any slidingFinishListener is told the list is visible (true).
 */
package obvinor.com.cn.view;

import android.view.View;

/**
 * @描述:滑动视图呼出动画的监听
 */
final class OuterOpenListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final AnimationSildingLayoutOuter outer;

	OuterOpenListener(AnimationSildingLayoutOuter outer) {
		this.outer = outer;
	}

	@Override
	public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		super.onAnimationStart(animator);
		outer.mViewLeft.setVisibility(View.VISIBLE);
		AnimationSildingLayoutOuter.disableRightListSelect(outer);
	}

	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		super.onAnimationEnd(animator);
		AnimationSildingLayoutOuter.markReturning(outer);
		if (outer.slidingFinishListener != null)
			outer.slidingFinishListener.onOuterStateChanged(true);
	}
}
