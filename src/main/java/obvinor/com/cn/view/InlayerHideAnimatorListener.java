/*
 * Makes the inlayer's sliding view invisible once its hide animation has finished.
 */
package obvinor.com.cn.view;

import android.os.Build;
import android.view.View;

/**
 * @描述:滑动视图隐藏动画的监听
 */
final class InlayerHideAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final AnimationSildingLayoutInlayer inlayer;

	InlayerHideAnimatorListener(AnimationSildingLayoutInlayer inlayer) {
		this.inlayer = inlayer;
	}

	@Override
	public final void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationStart(animation);
		// Below Honeycomb the view is hidden as soon as the animation starts. On newer versions it
		// stays visible while animating and is hidden only in onAnimationEnd.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			inlayer.slidingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationEnd(animation);
		inlayer.slidingView.setVisibility(View.INVISIBLE);
	}
}
