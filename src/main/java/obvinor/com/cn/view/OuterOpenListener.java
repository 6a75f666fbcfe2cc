package obvinor.com.cn.view;

import android.view.View;

/**
 * @描述:滑动视图呼出动画的监听
 */
final class OuterOpenListener extends com.c.a.c_2 {
	final AnimationSildingLayoutOuter outer;

	OuterOpenListener(AnimationSildingLayoutOuter outer) {
		this.outer = outer;
	}

	@Override
	public final void a(com.c.a.a_2 animator) {
		super.a(animator);
		outer.slidingView.setVisibility(View.VISIBLE);
		outer.reissue();
	}

	@Override
	public final void b(com.c.a.a_2 animator) {
		super.b(animator);
		outer.setScroll();
		if (outer.slidingFinishListener != null)
			outer.slidingFinishListener.onOuterStateChanged(true);
	}
}
