/*
 * Responds to a picked index letter by scrolling the activity's list to that letter's group,
 * showing the group name in an overlay, and scheduling the overlay to hide; letters with no group
 * are ignored.
 */
package obvinor.com.cn.activity.brand;

import android.view.View;

import obvinor.com.cn.view.TextCallback;

final class BrandLetterListener implements TextCallback
{
	final BrandListActivity activity;
	
	BrandLetterListener(BrandListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResult(String letter) 
	{
		if(activity.mAdapter.getGroupPosition(letter) != null)
		{
			int index = activity.mAdapter.getGroupPosition(letter);
			activity.mListView.setSelection(index);
			activity.mOverlay.setText(activity.mAdapter.getGroupName(index));
			activity.mOverlay.setVisibility(View.VISIBLE);
			// Cancelling any pending hide first keeps the overlay up until 1500 ms after the
			// latest pick when letters are picked quickly.
			activity.mHandler.removeCallbacks(activity.mOverlayThread);
			activity.mHandler.postDelayed(activity.mOverlayThread, 1500);
		}
	}

}
