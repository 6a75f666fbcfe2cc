/*
 * ViewPager that loops endlessly by showing only the three slots of LoopInternalAdapter and
 * keeping the real page in mnActureIndex. setAdapter wraps the user's adapter, registers an
 * observer that rebuilds the slots on data changes, and starts on middle slot 1. When a swipe
 * settles, correctPosition rebuilds the slots around the new index and jumps back to slot 1, so
 * the next swipe can go either way. The base pager's page events go to a private listener that
 * reports real indexes to the user's listener.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;

public class LoopViewPager extends ViewPager{

	LoopPagerAdapter mAdapter;
	
	/**
	 * Real page index shown in slot 1; all slot-to-page mapping is relative to it.
	 */
	int mnActureIndex = 0;
	
	ViewPager.OnPageChangeListener mChangeListener;
	
	LoopInternalAdapter mPagerAdapter = new LoopInternalAdapter(this);
	
    private DataSetObserver mDataSetObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            mPagerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            mPagerAdapter.notifyDataSetChanged();
        }
        
	};

	private OnPageChangeListener mPrivateChangeListener = new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				if (mChangeListener != null) {
					mChangeListener.onPageSelected(mPagerAdapter.getActureIndex(position));
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (mChangeListener != null) {
					mChangeListener.onPageScrolled(mPagerAdapter.getActureIndex(position), positionOffset, positionOffsetPixels);
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				// Idle means the swipe has settled; re-centring then is done without animation, so
				// the jump is not visible.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					correctPosition();
				}
				if (mChangeListener != null) {
					mChangeListener.onPageScrollStateChanged(state);
				}

			}
		};

	public LoopViewPager(Context context) {
		super(context);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void correctPosition() {
		// The slots must be rebuilt around the updated index before moving to slot 1; otherwise
		// slot 1 would still show the old page.
		this.dataSetChanged();
		super.setCurrentItem(1, false);
	}

	@Override
	public int getCurrentItem() {
		// Reports the real page, not the slot number, which is always 0 to 2.
		return mPagerAdapter.getActureIndex(super.getCurrentItem());
	}
	
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
		} else {
			SavedState ss = (SavedState) state;
			// The saved slot is forced to 1, so a restored pager starts centred like a freshly set
			// one.
			ss.position = 1;
			super.onRestoreInstanceState(ss);
		}
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// The private listener takes the base pager's listener slot; the user's listener is kept
		// separately by the overridden setOnPageChangeListener.
		super.setOnPageChangeListener(mPrivateChangeListener);
		
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		
		// An adapter that is not a LoopPagerAdapter fails here with a ClassCastException.
		mAdapter = (LoopPagerAdapter) adapter;
		
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}

		
		super.setAdapter(mPagerAdapter);

		super.setCurrentItem(1);

	}
	
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		if (mnActureIndex != item) {
			// Only a neighbouring page has a slot to scroll to; any other is set directly.
			if (!smoothScroll || Math.abs(item - mnActureIndex) != 1) {
				mnActureIndex = item;
				mPagerAdapter.notifyDataSetChanged();
				// The current slot is unchanged, but after the rebuild it maps to the new index,
				// so listeners receive the new real page.
				mPrivateChangeListener.onPageSelected(super.getCurrentItem());
			} else if (mnActureIndex<item) {
				// Slides to the next slot; setCurrentItemInternal then advances the index, and the
				// idle state re-centres.
				super.setCurrentItem(2, smoothScroll);
			} else {
				super.setCurrentItem(0, smoothScroll);
			}
		}
	}
	
	@Override
	void setCurrentItemInternal(int item, boolean smoothScroll, boolean always,
									int velocity) {
		int preIndex = super.getCurrentItem();
		super.setCurrentItemInternal(item, smoothScroll, always, velocity);
		if (smoothScroll) {
			// The sum can leave the range, so the second line wraps it by reading slot 1's
			// mapping. With 4 pages at index 3, a move from slot 1 to slot 2 gives 4, which wraps
			// to 0. At index 0, a move to slot 0 gives -1, which wraps to 3.
			mnActureIndex = super.getCurrentItem() + mnActureIndex - preIndex;
			mnActureIndex = mPagerAdapter.getActureIndex(1);
		}
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.mChangeListener = listener;
	}

}
