package obvinor.com.cn.view;

import android.view.View;

/**
 * @描述:滑动视图呼出动画的监听
 */
final class InlayerOpenListener extends com.c.a.c_2 {
	final AnimationSildingLayoutInlayer inlayer;

	InlayerOpenListener(AnimationSildingLayoutInlayer inlayer) {
		this.inlayer = inlayer;
	}

	@Override
	public final void a(com.c.a.a_2 arg0) {
		super.a(arg0);
		inlayer.slidingView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void b(com.c.a.a_2 arg0) {
		super.b(arg0);
		inlayer.setScroll();
		if (inlayer.slidingFinishListener != null)
			inlayer.slidingFinishListener.onInlayerStateChanged(true);
		inlayer.reissue();
	}
}
