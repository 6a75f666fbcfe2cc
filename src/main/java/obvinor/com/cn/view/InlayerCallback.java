/*
 * Forwards every frame of an inlayer ValueAnimator to the inlayer's updateOffset, so the offset is
 * recomputed once per animation tick.
 */
package obvinor.com.cn.view;

final  class InlayerCallback implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener{
	final AnimationSildingLayoutInlayer inlayer;

	InlayerCallback(AnimationSildingLayoutInlayer inlayer) {
		this.inlayer = inlayer;
	}

	@Override
	public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
		inlayer.updateOffset();
	}
}
