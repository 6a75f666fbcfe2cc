package obvinor.com.cn.view;

final  class OuterCallback implements com.c.a.aj{
	final AnimationSildingLayoutOuter outer;

	OuterCallback(AnimationSildingLayoutOuter outer) {
		this.outer = outer;
	}

	@Override
	public final void a() {
		outer.updateOffset();
	}
}
