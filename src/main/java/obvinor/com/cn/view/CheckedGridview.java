/*
 * GridView that keeps its own checked set in a SparseBooleanArray keyed by adapter position and
 * never uses GridView's choice state for these calls. A click toggles the position through
 * setItemChecked, which applies the limit from setMaxChoice: 0 turns checking off, 1 makes a tap
 * replace the previous choice, and larger values cap how many can be checked. Before each draw,
 * dispatchDraw copies the set onto any visible Checkable children, so recycled views show the
 * right state. MultiChoiceListener hears about item changes, size changes and attempts to go past
 * the cap.
 */
package obvinor.com.cn.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.GridView;

/**
 * @description 多选插件
 */
@SuppressLint("Override")
public class CheckedGridview extends GridView {

	/** 勾选  */
	private SparseBooleanArray mHasCheckedItem = new SparseBooleanArray();
	/** 最多选择个数  */
	private int mnMaxSelect = 0;
	/** 多选监听  */
	private MultiChoiceListener mMultiChoiceListener = null;

	/**
	 * @param context
	 */
	public CheckedGridview(Context context) {
		super(context);
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public CheckedGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public CheckedGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置最多选择个数
	 * 
	 * @param nMax
	 */
	public void setMaxChoice(int nMax) {
		// A new limit drops every check; setting the same value keeps them.
		if (nMax != mnMaxSelect) {
			mHasCheckedItem.clear();
		}
		mnMaxSelect = nMax;
		invalidate();
	}

	public int getMaxChoice() {
		return mnMaxSelect;
	}

	/**
	 * 多选监听
	 * 
	 * @param multiChoiceListener
	 */
	public void setMultiChoiceListener(MultiChoiceListener multiChoiceListener) {
		mMultiChoiceListener = multiChoiceListener;
	}

	/**
	 *  清除勾选
	 */
	public void clearChoice() {
		mHasCheckedItem.clear();
		invalidate();
	}

	@Override
	@SuppressLint("Override")
	public boolean isItemChecked(int position) {
		// Positions not in the set read as false.
		return mHasCheckedItem.get(position);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int nCC = getChildCount();
		int nFVPos = getFirstVisiblePosition();
		for (int i = 0; i < nCC; i++) {
			// Converts the child index to an adapter position by adding the first visible
			// position.
			int childFlPos = nFVPos + i;
			if (childFlPos >= 0) {
				View view = getChildAt(i);
				if (view instanceof Checkable) {
					Checkable checkable = (Checkable) view;
					// Sets the state on every draw, so a recycled view never keeps its previous
					// row's check.
					checkable.setChecked(mHasCheckedItem.get(nFVPos + i));
				}
			}
		}
		super.dispatchDraw(canvas);
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		// Toggles before calling super, so an item click listener already sees the new state
		// through isItemChecked.
		setItemChecked(position, !isItemChecked(position));
		return super.performItemClick(view, position, id);
	}

	@Override
	@SuppressLint("Override")
	/**
	 * 单选或多选或最多选择数的监听
	 */
	public void setItemChecked(int position, boolean value) {
		long selectp;
		// With the default limit of 0, nothing changes and there is no callback or redraw.
		if (mnMaxSelect >= 1) {
			int nPrevSize = mHasCheckedItem.size();
			if (value) {
				// Single choice: with 2 checked, tapping 5 gives selectp 2, the set {5}, and
				// callbacks (2,false) then (5,true); with nothing checked, the first callback gets
				// -1.
				if (mnMaxSelect == 1) {
					selectp = -1;

					if (mHasCheckedItem.size() > 0) {
						selectp = mHasCheckedItem.keyAt(0);
					}
					mHasCheckedItem.clear();
					mHasCheckedItem.put(position, true);

					if (mMultiChoiceListener != null && selectp != position) {

						mMultiChoiceListener.onItemCheckChange(selectp, false);
						mMultiChoiceListener.onItemCheckChange(position, value);
					}
				} else if (nPrevSize < mnMaxSelect) {
					mHasCheckedItem.put(position, value);
				} else if (mMultiChoiceListener != null
						&& !mHasCheckedItem.get(position)) {
					mMultiChoiceListener.onCheckedSizeChanged(nPrevSize, true);
				}
			} else {
				// Deleting a position that was not checked does nothing, and the size check below
				// then suppresses the callback.
				mHasCheckedItem.delete(position);
				if (mMultiChoiceListener != null
						&& mHasCheckedItem.size() < nPrevSize) {
					mMultiChoiceListener.onItemCheckChange(position, value);
				}
			}
			// Runs only when the count changed. For multi-choice adds the item callback is sent
			// here, for example max 3 with {1}, adding 4 sends (4,true) and then
			// onCheckedSizeChanged(2,false).
			if (mMultiChoiceListener != null
					&& mHasCheckedItem.size() != nPrevSize) {
				if (value && mnMaxSelect > 1) {
					mMultiChoiceListener.onItemCheckChange(position, value);
				}
				mMultiChoiceListener.onCheckedSizeChanged(
						mHasCheckedItem.size(), false);
			}
			invalidate();
		}
	}

	/**
	 * 返回选中项集合
	 * 
	 * @return int[]
	 */
	public int[] getCheckedPosition() {
		// Only checked positions are stored, since unchecking deletes the key, and
		// SparseBooleanArray keys come out in ascending order.
		int nCount = mHasCheckedItem.size();
		int[] nRet = new int[nCount];
		for (int i = 0; i < nCount; i++) {
			nRet[i] = mHasCheckedItem.keyAt(i);
		}
		return nRet;
	}

	/**
	 * 多选监听接口
	 */
	public interface MultiChoiceListener {
		/**
		 * The id is a long so that single-choice mode can report -1 when there was no earlier
		 * item.
		 */
		void onItemCheckChange(long id, boolean checked);
		
		void onCheckedSizeChanged(int size, boolean reached);
	}

}
