package obvinor.com.cn.view;

import android.os.Build;
import android.view.View;

/**
 * @描述:隐藏完成时所需要进行操作
 */
final class OuterHideAnimatorListener extends com.c.a.c_2 {
	final AnimationSildingLayoutOuter outer;

	OuterHideAnimatorListener(AnimationSildingLayoutOuter outer) {
		this.outer = outer;
	}

	@Override
	public final void a(com.c.a.a_2 animator) {
		super.a(animator);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			outer.slidingView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void b(com.c.a.a_2 animator) {
		super.b(animator);
		outer.onSlideHidden();
		outer.slidingView.setVisibility(View.INVISIBLE);
	}
}
