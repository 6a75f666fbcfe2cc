/*
 * Listens to the outer layout's hide animation. When it ends, selection in the right list is
 * turned back on and the left view is made invisible.
 */
package obvinor.com.cn.view;

import android.os.Build;
import android.view.View;

/**
 * @描述:隐藏完成时所需要进行操作
 */
final class OuterHideAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final AnimationSildingLayoutOuter outer;

	OuterHideAnimatorListener(AnimationSildingLayoutOuter outer) {
		this.outer = outer;
	}

	@Override
	public final void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
		super.onAnimationStart(animator);
		// Below Honeycomb the left view is hidden as soon as the animation starts. Newer versions
		// keep it visible until onAnimationEnd.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			outer.mViewLeft.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		super.onAnimationEnd(animator);
		AnimationSildingLayoutOuter.enableRightListSelect(outer);
		outer.mViewLeft.setVisibility(View.INVISIBLE);
	}
}
