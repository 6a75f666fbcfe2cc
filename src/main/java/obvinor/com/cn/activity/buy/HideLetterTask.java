/*
 * Runnable that hides the brand fragment's overlay by setting it to GONE.
 */
package obvinor.com.cn.activity.buy;

import android.view.View;

final class HideLetterTask implements Runnable {

	final BrandFragment fragment;

	HideLetterTask(BrandFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.mOverlay.setVisibility(View.GONE);
	}
}
