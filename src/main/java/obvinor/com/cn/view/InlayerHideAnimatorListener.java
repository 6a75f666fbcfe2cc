package obvinor.com.cn.view;

import android.os.Build;
import android.view.View;

/**
 * @描述:滑动视图隐藏动画的监听
 */
final class InlayerHideAnimatorListener extends com.c.a.c_2 {
	final AnimationSildingLayoutInlayer inlayer;

	InlayerHideAnimatorListener(AnimationSildingLayoutInlayer inlayer) {
		this.inlayer = inlayer;
	}

	@Override
	public final void a(com.c.a.a_2 arg0) {
		super.a(arg0);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			inlayer.slidingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void b(com.c.a.a_2 arg0) {
		super.b(arg0);
		inlayer.slidingView.setVisibility(View.INVISIBLE);
	}
}
