package obvinor.com.cn.view;

final  class OuterAnimEndListener  extends com.c.a.c_2 {
	final AnimationSildingLayoutOuter outer;

	OuterAnimEndListener(AnimationSildingLayoutOuter outer) {
		this.outer = outer;
	}

	@Override
	public final void b(com.c.a.a_2 animator) {
		super.b(animator);
		outer.reissue();
	}
}
