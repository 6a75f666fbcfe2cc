/*
 * Records the inner slider's open state in the fragment; while the slider is closed the grid goes
 * full screen and the title returns to the category menu name.
 */
package obvinor.com.cn.activity.assortment;

import obvinor.com.cn.R;
import obvinor.com.cn.view.InlayerStateListener;

final class InlayerSlidingListener implements  InlayerStateListener {

	InlayerSlidingListener( final AssortmentFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void onInlayerStateChanged( final boolean expanded )
	{
		fragment.innerExpanded = expanded;
		fragment.refreshList.setFullSreen( !fragment.innerExpanded ? true : false );
		if ( !expanded )
			fragment.setTitle( R.string.menu_name_assortment );
	}

	private final AssortmentFragment fragment;
}
