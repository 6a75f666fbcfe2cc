/*
 * Pager adapter for SlideShowView that presents its image views as a practically endless sequence.
 * Each page is built by wrapping its position around the image list and gets a click listener that
 * knows that position. Saving and restoring state do nothing.
 */
package obvinor.com.cn.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class SlideShowPagerAdapter extends PagerAdapter {
	final SlideShowView slideShowView;

	SlideShowPagerAdapter(SlideShowView slideShowView) {
		this.slideShowView = slideShowView;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {

	}

	@Override
	public final void finishUpdate(View container) {

	}

	@Override
	public final int getCount() {
		// The very large count lets the pager keep moving forward, and instantiateItem folds every
		// position back into the image list.
		return Integer.MAX_VALUE;
	}

	@Override
	public final Object instantiateItem(View container, int position) {

		// For example, with 4 image views, position 9 reuses the view at index 1.
		View imageView = slideShowView.imageViews.get(position % slideShowView.imageViews.size());
		imageView.setOnClickListener(new SlideShowItemClickListener(this, position));
		try {
			((ViewPager)container).addView(imageView, 0);
		} catch (Exception e) {

		}

		return imageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {

	}

}
