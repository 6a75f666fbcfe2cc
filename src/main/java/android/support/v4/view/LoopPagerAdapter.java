/*
 * Base class for adapters used with LoopViewPager. Subclasses supply each page through getView,
 * and both instantiateItem overloads are final and route to it. The final isViewFromObject always
 * returns false, and getCount returns 0 unless overridden.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class LoopPagerAdapter extends PagerAdapter{

	@Override
	public int getCount() {
    	return 0;
    }

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return false;
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		return getView(container,position);
	}
	
	@Override
	public final Object instantiateItem(View container, int position) {
		return getView((ViewGroup)container,position);
	}
	
	 public abstract  View getView (ViewGroup container,int position);
}
