/*
 * When an outer layout animation ends, turns off selection in the right list through
 * AnimationSildingLayoutOuter.disableRightListSelect.
 */
package obvinor.com.cn.view;

final  class OuterAnimEndListener  extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final AnimationSildingLayoutOuter outer;

	OuterAnimEndListener(AnimationSildingLayoutOuter outer) {
		this.outer = outer;
	}

	@Override
	public final void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		super.onAnimationEnd(animator);
		AnimationSildingLayoutOuter.disableRightListSelect(outer);
	}
}
