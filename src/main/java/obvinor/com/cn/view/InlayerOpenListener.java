/*
 * Listens to the inlayer's open animation. The sliding view is shown before the first frame so the
 * slide can be seen. At the end, the inlayer's scroll is set, any slidingFinishListener is told
 * the menu is fully open (true), and reissue is called.
 */
package obvinor.com.cn.view;

import android.view.View;

/**
 * @描述:滑动视图呼出动画的监听
 */
final class InlayerOpenListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final AnimationSildingLayoutInlayer inlayer;

	InlayerOpenListener(AnimationSildingLayoutInlayer inlayer) {
		this.inlayer = inlayer;
	}

	@Override
	public final void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationStart(animation);
		inlayer.slidingView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationEnd(animation);
		inlayer.setScroll();
		// The finish listener is optional; when it is null, no notification is sent.
		if (inlayer.slidingFinishListener != null)
			inlayer.slidingFinishListener.onInlayerStateChanged(true);
		inlayer.reissue();
	}
}
