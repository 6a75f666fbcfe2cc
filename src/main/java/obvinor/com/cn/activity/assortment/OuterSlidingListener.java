/*
 * Records the outer slider's open state; on close it restores the title to the chosen top-level
 * name, or to the category menu name when no name is stored.
 */
package obvinor.com.cn.activity.assortment;

import obvinor.com.cn.R;
import obvinor.com.cn.view.OuterStateListener;

final class OuterSlidingListener implements OuterStateListener {

	OuterSlidingListener( final AssortmentFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void onOuterStateChanged( final boolean expanded )
	{
		fragment.outerExpanded = expanded;
		if ( !expanded ) {
			if ( ( fragment.currentCategoryName != null )
					&& ( !"".equals( fragment.currentCategoryName ) ) )
				fragment.setTitle( fragment.currentCategoryName );
			else
				fragment.setTitle( R.string.menu_name_assortment );
		}
	}

	private final AssortmentFragment fragment;
}
