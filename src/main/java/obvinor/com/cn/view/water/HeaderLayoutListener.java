/*
 * Measures the header content once after its first layout, stores that height in the list's
 * headerHeight as the release threshold, then unregisters itself.
 */
package obvinor.com.cn.view.water;

import android.view.ViewTreeObserver;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final WaterPullListView owner;

	HeaderLayoutListener(WaterPullListView owner) {
		this.owner = owner;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onGlobalLayout() {
		owner.headerHeight = owner.headerContent.getHeight();
		owner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
