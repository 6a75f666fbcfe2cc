/*
 * When an inlayer animation ends, removes the indicator image and then calls reissue on the
 * inlayer, in that order.
 */
package obvinor.com.cn.view;

/**
 * @描述:动画结束时所需执行的操作
 */
final class InlayerAnimEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final AnimationSildingLayoutInlayer inlayer;

	InlayerAnimEndListener(AnimationSildingLayoutInlayer inlayer) {
		this.inlayer = inlayer;
	}

	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		super.onAnimationEnd(animation);
		inlayer.removeIndicatorImage();
		inlayer.reissue();
	}
}
