package obvinor.com.cn.view;

final  class InlayerCallback implements com.c.a.aj{
	final AnimationSildingLayoutInlayer inlayer;

	InlayerCallback(AnimationSildingLayoutInlayer inlayer) {
		this.inlayer = inlayer;
	}

	@Override
	public final void a() {
		inlayer.updateOffset();
	}
}
