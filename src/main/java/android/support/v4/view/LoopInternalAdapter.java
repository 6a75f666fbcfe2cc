/*
 * Maps a pager of at most three slots onto the real pages of the user's LoopPagerAdapter. Slot 1
 * is always the page at pager.mnActureIndex, and slots 0 and 1 either side of it are its wrapped
 * neighbours. Each slot's view comes from the user adapter's getView and is added to the
 * container.
 */
package android.support.v4.view;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

class LoopInternalAdapter extends PagerAdapter {

	final LoopViewPager pager;
	
	private InternalView mImageView;
	
	LoopInternalAdapter(LoopViewPager pager) {
		this.pager = pager;
	}
	
	@Override
	public int getCount() {
		// With more than one real page, exactly three slots are exposed (previous, current, next);
		// with zero or one page, the real count is used, so no looping happens.
		return pager.mAdapter == null ? 0 : (pager.mAdapter.getCount() > 1 ? 3 : pager.mAdapter.getCount()) ;
	}
	
	public int getActureCount() {
		return pager.mAdapter == null ? 0 : pager.mAdapter.getCount();
	}

	public int getActureIndex(int position) {
		Log.i("View", "get View" + position);
		// Slot 1 is the current real page, slot 0 the one before it and slot 2 the one after it.
		// With 4 pages and current index 0, slot 0 gives -1, which wraps to 3. With current index
		// 3, slot 2 gives 4 % 4 = 0. With no pages, the result is 0.
		int nIndex = pager.mnActureIndex + position - 1;
		if (nIndex < 0) {
			nIndex = pager.mAdapter.getCount();
			nIndex = nIndex == 0 ? 0  :nIndex - 1;
		} else {
			nIndex = pager.mAdapter.getCount() == 0 ? 0 : nIndex % pager.mAdapter.getCount();
			Log.i("View", "in get View" + position);
		}
		
		return nIndex;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Because of POSITION_NONE, every notifyDataSetChanged rebuilds all slots, which is what
		// remaps them after mnActureIndex moves.
		return POSITION_NONE;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return pager.mAdapter.getPageTitle(getActureIndex(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = pager.mAdapter.getView((ViewGroup)container, getActureIndex(position));
		// If the user adapter hands back a view that already has a parent, the single shared
		// InternalView is added in its place and paints it. This can happen when two slots map to
		// the same real page.
		if (view.getParent() == null)  {
			((ViewGroup)container).addView(view);
		} else {
			if (mImageView == null) {
				mImageView = new InternalView(pager, pager.getContext());
			} 
			mImageView.drawView = view;
			view.toString();
			((ViewGroup)container).addView(mImageView);
			view = mImageView;
		}
		return view;
	}
	
}
