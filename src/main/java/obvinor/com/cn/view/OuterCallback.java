/*
 * On every frame of an outer ValueAnimator, calls AnimationSildingLayoutOuter.refreshVisibleItems,
 * so the outer layout is refreshed once per animation tick.
 */
package obvinor.com.cn.view;

final  class OuterCallback implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener{
	final AnimationSildingLayoutOuter outer;

	OuterCallback(AnimationSildingLayoutOuter outer) {
		this.outer = outer;
	}

	@Override
	public final void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animation) {
		AnimationSildingLayoutOuter.refreshVisibleItems(outer);
	}
}
