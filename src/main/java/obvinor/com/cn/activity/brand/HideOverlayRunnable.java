/*
 * Hides the activity's letter overlay; the letter listener posts it after a delay.
 */
package obvinor.com.cn.activity.brand;

import android.view.View;

final class HideOverlayRunnable implements Runnable
{
	final BrandListActivity activity;
	
	HideOverlayRunnable(BrandListActivity aty)
	{
		activity = aty;
	}
	
	@Override
	public final void run() 
	{
		activity.mOverlay.setVisibility(View.GONE);
	}

}
