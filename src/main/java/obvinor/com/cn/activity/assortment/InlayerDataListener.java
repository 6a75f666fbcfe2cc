/*
 * Runs when the inner slider's animation ends. It marks the chosen top-level category in the grid
 * and points the inner slider at it. It then fills levelOneList with that category's second-level
 * names and retitles the screen with the category's name.
 */
package obvinor.com.cn.activity.assortment;

import obvinor.com.cn.adapter.TruncatedTextAdapter;
import obvinor.com.cn.protocol.clazz.AssortmentList;
import obvinor.com.cn.view.InlayerAnimationListener;

final class InlayerDataListener implements InlayerAnimationListener
{

	InlayerDataListener( final AssortmentFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void onInlayerAnimationEnd()
	{
		fragment.categoryAdapter.setSelectedIndex( fragment.levelOneIndex );
		// The slider receives levelOneIndex plus one; for example, the third category, at index 2,
		// passes position 3.
		fragment.innerSlider.setSelectItemPosition( fragment.levelOneIndex
				+ 1 );
		String[] levelOneData = fragment.getLevelNames( 1 );
		fragment.levelOneAdapter = new TruncatedTextAdapter( fragment.activity,
				levelOneData );
		fragment.levelOneList.setAdapter( fragment.levelOneAdapter );
		if ( ( fragment.assortmentData != null )
				&& ( fragment.assortmentData.data != null ) ) {
			AssortmentList.OneLevel oneLevel = fragment.assortmentData.data
					.get( fragment.levelOneIndex );
			if ( oneLevel != null ) {
				String levelOneName = oneLevel.name;
				// The name is stored even when null or empty; in that case OuterSlidingListener
				// falls back to the default menu title.
				fragment.currentCategoryName = levelOneName;
				if ( ( levelOneName != null ) && ( !"".equals( levelOneName ) ) )
					fragment.setTitle( levelOneName );
			}
		}
	}

	private final AssortmentFragment fragment;
}
