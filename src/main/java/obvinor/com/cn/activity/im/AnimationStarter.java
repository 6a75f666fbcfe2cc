/*
 * Wraps an AnimationDrawable in a Runnable whose run() only calls start(); the stored activity
 * reference is not used by run().
 */
package obvinor.com.cn.activity.im;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStarter implements Runnable {

	final PictureScanActivity activity;

	private final AnimationDrawable animation;

	AnimationStarter(PictureScanActivity activity,
			AnimationDrawable animation) {
		
		this.activity = activity;
		this.animation = animation;

	}

	@Override
	public final void run() {
		animation.start();
	}

}
