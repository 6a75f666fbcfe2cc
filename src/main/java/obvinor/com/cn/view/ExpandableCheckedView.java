/*
 * An ExpandableListView that keeps its own checked set keyed by packed group/child positions,
 * which stay the same when groups expand or collapse, rather than by flat list indices. Clicks in
 * a choice mode feed that set through performItemClick and setItemChecked, and the query methods
 * (checked ids, position, count) read it back, converting packed positions to flat positions or
 * adapter ids as needed. After each draw, dispatchDraw pushes the state onto visible rows that
 * implement ExpandCheckable and shows a group as checked when any entry of that group is in the
 * set. setAdapter and clearChoices empty the set.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.LongSparseArray;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class ExpandableCheckedView extends ExpandableListView
{

    /**
     * Every value this class stores here is true, and unchecking removes the key rather than
     * storing false, so size() is the checked count.
     */
    private LongSparseArray<Boolean> m_CheckedItemPackedPosition = new LongSparseArray<Boolean>();

    /**
     * When true, performItemClick skips the packed-position bookkeeping and leaves the click
     * entirely to the base class.
     */
    private boolean mbEdit = false;

    public ExpandableCheckedView(Context context)
    {
        super(context);
    }

    public ExpandableCheckedView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExpandableCheckedView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setInEdit(boolean inedit)
    {
        mbEdit = inedit;
    }

    public void clearChoices()
    {
        super.clearChoices();
        // Empties the packed-position set together with the base class's choice state, so the two
        // don't disagree after a reset.
        m_CheckedItemPackedPosition.clear();
    }

    public void setAdapter(ExpandableListAdapter adapter)
    {
        super.setAdapter(adapter);
        // Packed positions from the previous adapter would point at unrelated rows of the new one,
        // so the set is emptied.
        m_CheckedItemPackedPosition.clear();
    }

    /**
     * Updates the checked set for the clicked row before handing the click to the base class; in
     * edit mode only the base class handles it.
     */
    public boolean performItemClick(View view, int position, long id)
    {
        boolean result;

        if(mbEdit)
        {
            result = super.performItemClick(view, position, id);
        }
        else
        {
            if(getChoiceMode() != CHOICE_MODE_NONE)
            {
                // The flat position is converted to a packed one so the type check below can tell
                // a child row from a group row.
                long packedPos = this.getExpandableListPosition(position);
                if(getPackedPositionType(packedPos) == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
                {
                    if(getChoiceMode() == CHOICE_MODE_MULTIPLE)
                    {
                        // Multiple mode toggles just this child.
                        setItemChecked(position, !isItemChecked(position));
                    }
                    else if(getChoiceMode() == CHOICE_MODE_SINGLE)
                    {
                        // setItemChecked clears the set first in single mode, so this child
                        // becomes the only checked entry.
                        setItemChecked(position, true);
                    }
                }
                else
                {
                    if(getChoiceMode() == CHOICE_MODE_MULTIPLE)
                    {
                        ExpandableListAdapter adapter = getExpandableListAdapter();
                        int grouppisition = getPackedPositionGroup(packedPos);
                        // True when at least one entry of this group is already in the set (see
                        // isGroupChecked).
                        boolean cur_groupCheck = isGroupChecked(grouppisition);

                        int count = adapter.getChildrenCount(grouppisition);

                        // The group counts as checked only if every child is checked
                        boolean groupCheck = cur_groupCheck;
                        for(int i = 0;i < count;i++)
                        {
                            if(m_CheckedItemPackedPosition.get(getPackedPositionForChild(grouppisition, i)) == null)
                            {
                                groupCheck = false;
                                break;
                            }
                        }
                        // Example: a group with 3 children of which 2 are checked has
                        // cur_groupCheck true but groupCheck false, so all 3 get checked; with all
                        // 3 checked, groupCheck stays true and all 3 are removed. A group with no
                        // children changes nothing.
                        for(int i = 0;i < count;i++)
                        {
                            long packedPosition = getPackedPositionForChild(grouppisition, i);
                            if(groupCheck)
                            {
                                this.m_CheckedItemPackedPosition.remove(packedPosition);
                            }
                            else
                            {
                                // groupCheck is false in this branch, so the stored value is
                                // always true.
                                this.m_CheckedItemPackedPosition.put(packedPosition, !groupCheck);
                            }
                        }
                        // Check marks on visible rows are only refreshed in dispatchDraw, so a
                        // layout pass is requested to redraw them.
                        requestLayout();
                    }
                    else if(getChoiceMode() == CHOICE_MODE_SINGLE)
                    {
                        ExpandableListAdapter adapter = getExpandableListAdapter();
                        int grouppisition = getPackedPositionGroup(packedPos);
                    }
                }
            }

            // The base class still runs afterwards, so the item click listener fires and its own
            // choice handling also applies.
            result = super.performItemClick(view, position, id);
        }


        return result;


    }

    /**
     * Keys come out in LongSparseArray order, which is ascending; with choice mode off or no
     * adapter the result is an empty array.
     */
    public long[] getCheckedItemPackedPositions()
    {
        if (getChoiceMode() != CHOICE_MODE_NONE && getAdapter() != null)
        {
            final LongSparseArray<Boolean> states = m_CheckedItemPackedPosition;
            final int count = states.size();
            final long[] ids = new long[count];

            for (int i = 0; i < count; i++)
            {
                ids[i] = states.keyAt(i);
            }

            return ids;
        }
        else
        {
            return new long[0];
        }
    }

    public int getCheckedItemCount()
    {
        // Counts the set directly, so it ignores the choice mode and the base class's own count.
        return m_CheckedItemPackedPosition.size();
    }

    /**
     * Answers only in single mode with exactly one entry; the packed key is turned back into the
     * current flat index, which shifts as groups expand or collapse.
     */
    public int getCheckedItemPosition()
    {
        if (getChoiceMode() == CHOICE_MODE_SINGLE && m_CheckedItemPackedPosition != null &&
            m_CheckedItemPackedPosition.size() == 1)
        {
            long pos = m_CheckedItemPackedPosition.keyAt(0);

            return getFlatListPosition(pos);
        }

        return INVALID_POSITION;
    }

    @Deprecated
    public SparseBooleanArray getCheckedItemPositions()
    {
        // Reads the base class's own checked state, which this class's setItemChecked never
        // writes, so it can differ from the packed-position set.
        return super.getCheckedItemPositions();
    }

    /**
     * Each packed key maps to an adapter id: group entries through getGroupId, child entries
     * through getChildId with the packed child index.
     */
    public long[] getCheckedItemIds()
    {
        if (getChoiceMode() == CHOICE_MODE_NONE || getAdapter() == null)
        {
            return new long[0];
        }

        final LongSparseArray<Boolean> states = m_CheckedItemPackedPosition;
        final int count = states.size();
        final long[] ids = new long[count];

        for (int i = 0; i < count; i++)
        {
            long packedPos = states.keyAt(i);
            int groupposition = this.getPackedPositionGroup(packedPos);
            long id = 0;
            if(this.getPackedPositionType(packedPos) == ExpandableListView.PACKED_POSITION_TYPE_GROUP)
            {
                id = getExpandableListAdapter().getGroupId(groupposition);
            }
            else
            {
                id = getExpandableListAdapter().getChildId(groupposition,
                                                           getPackedPositionChild(packedPos));
            }
            ids[i] = id;
        }

        return ids;
    }

    /**
     * A missing key reads as unchecked, and every row reads as unchecked while choice mode is off.
     */
    public boolean isItemChecked(int position)
    {
        if (getChoiceMode() != CHOICE_MODE_NONE)
        {
            long packedPos = this.getExpandableListPosition(position);
            Boolean value = m_CheckedItemPackedPosition.get(packedPos);
            return value == null ? false : value;
        }

        return false;
    }

    /**
     * The group/child pair is turned into a flat position so the usual setItemChecked path
     * applies.
     */
    public void setChildChecked(int groupposition, int childposition, boolean checked)
    {
        long packedPos = this.getPackedPositionForChild(groupposition, childposition);
        int pos = getFlatListPosition(packedPos);

        setItemChecked(pos, checked);
    }

    public boolean isChildChecked(int groupposition, int childposition)
    {
        long packedPos = this.getPackedPositionForChild(groupposition, childposition);
        int pos = getFlatListPosition(packedPos);

        return isItemChecked(pos);
    }

    /**
     * Does not call the base implementation, so checks recorded here live only in the
     * packed-position set.
     */
    public void setItemChecked(int position, boolean value)
    {
        if (getChoiceMode() == CHOICE_MODE_NONE)
        {
            return;
        }

        // Every mode other than none and single adds or removes just this one entry.
        if (getChoiceMode() != CHOICE_MODE_SINGLE)//multiple
        {
            long packedPos = this.getExpandableListPosition(position);

            if(false == value)
            {
                m_CheckedItemPackedPosition.remove(packedPos);
            }
            else
            {
                m_CheckedItemPackedPosition.put(packedPos, true);
            }
        }
        else
        {
            // Emptying the set first leaves exactly one checked entry, which
            // getCheckedItemPosition relies on.
            m_CheckedItemPackedPosition.clear();
            long packedPos = this.getExpandableListPosition(position);
            m_CheckedItemPackedPosition.put(packedPos, true);
        }

        // A layout pass makes dispatchDraw push the new state onto visible rows.
        requestLayout();
    }

    /**
     * Since stored values are true, the scan stops at the first entry belonging to the group and
     * returns true, or returns false when none belongs to it.
     */
    private boolean isGroupChecked(final int groupposition)
    {
        boolean value = false;
        int count = this.m_CheckedItemPackedPosition.size();
        for(int i = 0;i < count;i++)
        {
            long packedPosition = m_CheckedItemPackedPosition.keyAt(i);
            if(groupposition == getPackedPositionGroup(packedPosition))
            {
                value = m_CheckedItemPackedPosition.valueAt(i);
            }

            if(value)
            {
                break;
            }
        }
        return value;
    }

    /**
     * Rows that implement this receive their checked state from dispatchDraw after every draw.
     */
    public interface ExpandCheckable
    {
        public void setChecked(boolean checked);

        public boolean isChecked();
    }

    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        final int headerViewsCount = getHeaderViewsCount();
        // Last row index counted without headers or footers; e.g. 10 rows in all with 1 header and
        // 1 footer gives 10 - 1 - 1 - 1 = 7.
        final int lastItemPosition = getCount() - getFooterViewsCount() - headerViewsCount - 1;
        final int childCount = getChildCount();
        // Negative while headers are on screen; e.g. first visible 0 with 2 headers starts at -2,
        // so the first two children are skipped.
        final int firstItemPosition = getFirstVisiblePosition() - headerViewsCount;

        View child;
        for(int i = 0, childFlatPosition = firstItemPosition;i < childCount;i++, childFlatPosition++)
        {
            // Make sure we don't draw on header/footer views
            if(childFlatPosition < 0)
            {
                continue;
            }

            if(childFlatPosition > lastItemPosition)
            {
                return;
            }

            child = getChildAt(i);
            if(child instanceof ExpandCheckable)
            {
                // Headers are added back because getExpandableListPosition and isItemChecked take
                // list positions that count headers.
                long packedPos = this.getExpandableListPosition(childFlatPosition + headerViewsCount);
                int grouposition = this.getPackedPositionGroup(packedPos);
                int viewType = this.getPackedPositionType(packedPos);
                boolean checked = isItemChecked(childFlatPosition + headerViewsCount);
                if(viewType == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
                {
                    ((ExpandCheckable)child).setChecked(checked);
                }
                else
                {
                    ((ExpandCheckable)child).setChecked(this.isGroupChecked(grouposition));
                }
            }
        }
    }
}
