/*
 * Moves the brand list to the group for a chosen index text and shows that group's name in an
 * overlay. It then schedules the fragment's mOverlayThread to run after 1.5 seconds.
 */
package obvinor.com.cn.activity.buy;

import android.view.View;

import obvinor.com.cn.view.TextCallback;

final class BrandIndexListener implements TextCallback {

	final BrandFragment fragment;

	private BrandIndexListener(BrandFragment fragment) {
		this.fragment = fragment;
	}

	BrandIndexListener(BrandFragment fragment, byte unused) {
		this(fragment);
	}

	@Override
	public void onResult(String text) {
		// A null position means no group matches the text, so the call does nothing.
		if (fragment.mBrandListAdapter.getGroupPosition(text) != null) {
			int section = fragment.mBrandListAdapter.getGroupPosition(text);
			fragment.mBrandListView.setSelection(section);
			fragment.mOverlay.setText(fragment.mBrandListAdapter.getGroupName(section));
			fragment.mOverlay.setVisibility(View.VISIBLE);
			// The pending run is cancelled first, so quick repeated choices restart the full 1500
			// ms delay.
			fragment.mHandler.removeCallbacks(fragment.mOverlayThread);
			fragment.mHandler.postDelayed(fragment.mOverlayThread, 1500);
		}
	}
}
