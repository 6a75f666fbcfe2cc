package obvinor.com.cn.activity.brand;

import android.view.View;

import obvinor.com.cn.view.TextCallback;

/**
 * Moves the list to the touched letter's section and shows that letter in the overlay.
 */
final class BrandLetterListener implements TextCallback
{
	final BrandListActivity activity;
	
	BrandLetterListener(BrandListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResult(String s) 
	{
		// A letter with no section gives null and is ignored.
		if(activity.adapter.getPosition(s) != null)
		{
			int index = activity.adapter.getPosition(s);
			activity.listView.setSelection(index);
			activity.letterOverlay.setText(activity.adapter.getTitle(index));
			activity.letterOverlay.setVisibility(View.VISIBLE);
			// Removing the pending hide first restarts the 1500 ms timer, so the overlay stays up
			// while the finger keeps moving.
			activity.handler.removeCallbacks(activity.hideOverlayTask);
			activity.handler.postDelayed(activity.hideOverlayTask, 1500);
		}
	}

}
