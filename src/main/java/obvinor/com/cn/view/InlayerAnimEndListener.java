package obvinor.com.cn.view;

/**
 * @描述:动画结束时所需执行的操作
 */
final class InlayerAnimEndListener extends com.c.a.c_2 {
	final AnimationSildingLayoutInlayer inlayer;

	InlayerAnimEndListener(AnimationSildingLayoutInlayer inlayer) {
		this.inlayer = inlayer;
	}

	@Override
	public final void b(com.c.a.a_2 arg0) {
		super.b(arg0);
		inlayer.removeIndicatorImage();
		inlayer.reissue();
	}
}
