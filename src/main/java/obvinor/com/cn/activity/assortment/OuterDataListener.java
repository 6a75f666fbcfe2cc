/*
 * Runs when the outer slider's animation ends. It points the outer slider at levelTwoIndex and
 * fills levelTwoList with the chosen second-level category's third-level names, behind a leading
 * all entry. It then titles the screen with that second-level name.
 */
package obvinor.com.cn.activity.assortment;

import java.util.List;

import obvinor.com.cn.adapter.TextAdapter;
import obvinor.com.cn.protocol.clazz.AssortmentList;
import obvinor.com.cn.view.OuterAnimationListener;

final class OuterDataListener implements  OuterAnimationListener {

	OuterDataListener( final AssortmentFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void onOuterAnimationEnd()
	{
		// Unlike the inner slider, this position gets no plus-one offset.
		fragment.outerSlider.setSelectItemPosition( fragment.levelTwoIndex );
		String[] levelTwoData = fragment.getLevelNames( 2 );
		fragment.levelTwoAdapter = new TextAdapter( fragment.activity,
													levelTwoData );
		fragment.levelTwoList.setAdapter( fragment.levelTwoAdapter );
		if ( ( fragment.assortmentData != null )
				&& ( fragment.assortmentData.data != null ) ) {
			AssortmentList.OneLevel OneLevel = fragment.assortmentData.data.get( fragment.levelOneIndex );
			if ( OneLevel != null ) {
				List< AssortmentList.OneLevel.TowLevel > list = OneLevel.findList();
				if ( list != null ) {
					// levelTwoIndex must lie within the second-level list or get throws;
					// currentCategoryName is not changed here, so closing the outer layer brings
					// back the top-level title.
					AssortmentList.OneLevel.TowLevel TwoLevel = list.get( fragment.levelTwoIndex );
					if ( TwoLevel != null ) {
						String twoLevelName = TwoLevel.category_name;
						if ( ( twoLevelName != null )
								&& ( !"".equals( twoLevelName ) ) )
							fragment.setTitle( twoLevelName );
					}
				}
			}
		}
	}

	private final AssortmentFragment fragment;
}
