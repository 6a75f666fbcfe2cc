/*
 * Decides whether the outer slider takes a touch, and records which row was touched before a slide
 * starts.
 */
package obvinor.com.cn.activity.assortment;

import obvinor.com.cn.view.ScrollInterceptListener;

final class OuterTouchInterceptListener implements ScrollInterceptListener {

	OuterTouchInterceptListener( final AssortmentFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final boolean onScrollIntercept( final int distance,
											final int distanceXZero )
	{
		// With the inner layer closed, the touched grid row becomes levelOneIndex and the touch is
		// not taken.
		if ( !fragment.innerExpanded ) {
			fragment.levelOneIndex = fragment.findRefreshItemIndex( fragment.refreshList,
																distance );
			return false;
		}
		else if ( ( fragment.innerExpanded )
				&& ( distanceXZero > 0 )
				&& ( !fragment.outerExpanded ) )
			return false;
		else if ( ( fragment.innerExpanded ) && ( distanceXZero < 0 ) ) {
			// With the inner layer open, a negative distanceXZero takes the touch and records the
			// touched levelOneList row as levelTwoIndex; zero, or positive with the outer layer
			// open, takes the touch as well.
			fragment.levelTwoIndex = fragment.findItemIndex( fragment.levelOneList,
															distance );
			return true;
		}
		return true;
	}

	private final AssortmentFragment fragment;
}
