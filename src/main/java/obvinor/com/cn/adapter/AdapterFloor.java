/*
 * Displays a list of floors as expandable groups, where each group header shows the floor name and
 * each child row is a horizontal strip of up to mNumCount tag cells. getChildrenCount turns a
 * floor's tag list into a row count, and getChildView maps a row index back to a slice of tags
 * before setupChildView binds each cell. Layout settings (column count, spacing) and the listener
 * are shared fields read at bind time. Clicks are delivered through per-cell listeners to the
 * onTagClickListener instead of through the list's child selection.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.FloorList;
import obvinor.com.cn.protocol.clazz.FloorList.Data.FloorData;

/**
 * Adapter showing floors as groups and their tags as rows of columns 实现分类商城的左边导航滑动列表效果
 */
public class AdapterFloor extends BaseExpandableListAdapter {
    /** Tag click event listener */
    public interface onTagClickListener {
        /** Called when a tag clicked */
        public void onTagClick(FloorList.Data.FloorData tag);
    }

    /**
     * The adapter's own copy of the floors; setFloors clears and refills it rather than keeping
     * the caller's list.
     */
    private ArrayList<FloorList.Data> mFloors = new ArrayList<FloorList.Data>();
    private LayoutInflater mInflater = null;
    /**
     * Columns per child row, default 3; getChildrenCount divides by it, so it must be positive.
     */
    private int mNumCount = 3;
    /**
     * Right margin placed after every column except the last one in a row.
     */
    private int mRequestedHorizontalSpacing = 8;
    /**
     * Top margin applied to both group headers and tag cells.
     */
    private int mVerticalSpacing = 8;
    private onTagClickListener mClickListener = null;

    public AdapterFloor(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * setFloors runs before mInflater is set, which works because setFloors only copies data and
     * notifies observers without inflating anything.
     */
    public AdapterFloor(Context context,ArrayList<FloorList.Data> floors) {
        setFloors(floors);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mFloors.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FloorData> tags = mFloors.get(groupPosition).floor_data;
        int size = tags == null?0:tags.size();
        // Ceiling division of tags by columns, so a partial last row still counts: 7 tags with 3
        // columns gives (7+2)/3 = 3 rows, and a null or empty tag list gives 0.
        return (size + mNumCount - 1) / mNumCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mFloors.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child rows have no single backing object; getChildView reads tags straight from mFloors
        // by index.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        // The inflated layout's root is cast to TextView, so adapter_floor_item must have a
        // TextView as its root.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.adapter_floor_item, parent, false);
        ((TextView)convertView).setText(mFloors.get(groupPosition).floor_name);
        // The top margin is set on every bind, so a spacing change reaches recycled headers once
        // they are rebound.
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) convertView.getLayoutParams();
        params.topMargin = mVerticalSpacing;
        convertView.setLayoutParams(params);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        LinearLayout itemGroup = (LinearLayout) (convertView == null ? mInflater.inflate(
                R.layout.adapter_floor_container, parent, false) : convertView);

        // Index of the first tag in this row; columcount is the number of tags left from there,
        // capped at mNumCount. For 7 tags in row 2: idx = 6 and 7 - 6 = 1 visible cell.
        int idx = childPosition * mNumCount;
        int columcount = mFloors.get(groupPosition).floor_data.size() - idx;
        columcount = Math.min(mNumCount, columcount);
        // add item if lack
        while (itemGroup.getChildCount() < mNumCount) {
            View item = mInflater.inflate(R.layout.item_classify_interior, itemGroup, false);
            item.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            itemGroup.addView(item, params);
        }
        //remove item if need
        while (itemGroup.getChildCount() > mNumCount) {
            // Extra cells are left over when a recycled row was built for a larger column count;
            // they are removed from the front.
            itemGroup.removeViewAt(0);
        }

        //reset all views parameters 设置各item间的间隔距离
        for (int i = 0; i < mNumCount; i++) {
            View view = itemGroup.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, mVerticalSpacing,
                    (i != (mNumCount - 1) ? mRequestedHorizontalSpacing : 0), 0);
            view.setLayoutParams(params);
            // Every cell starts INVISIBLE rather than GONE, so empty cells in a short last row
            // still take their weighted width and the filled cells stay aligned with the full rows
            // above.
            view.setVisibility(View.INVISIBLE);
        }

        //set children data
        for (int i = 0; i < columcount; i++) {
            View view = itemGroup.getChildAt(i);
            setupChildView(groupPosition, idx + i, view, itemGroup);
            view.setVisibility(View.VISIBLE);
        }
        return itemGroup;
    }
    //准备绑定数据到view上
    private View setupChildView(int groupPosition, int childPosition, View convertView,
            ViewGroup parent) {
        // childPosition here is the absolute tag index (idx + i), not the row index.
        final FloorData childTag = mFloors.get(groupPosition).floor_data.get(childPosition);
        ((TextView) convertView).setText(childTag.name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives clicks.
                if (mClickListener != null)
                    mClickListener.onTagClick(childTag);
            }
        });
        return convertView;
    }

    /** Set a onTagClickListener to handler the event of tag clicked */
    public void setOnTagClickListener(onTagClickListener l) {
        mClickListener = l;
    }

    /** Reset data set */
    public void setFloors(List<FloorList.Data> floors) {
        mFloors.clear();
        if (floors != null)
            mFloors.addAll(floors);
        notifyDataSetChanged();
    }

    public void addFloor(FloorList.Data floor) {
        mFloors.add(floor);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends FloorList.Data> collection) {
        mFloors.addAll(collection);
        notifyDataSetChanged();
    }

    public void addAll(int location, Collection<? extends FloorList.Data> collection) {
        mFloors.addAll(location, collection);
        notifyDataSetChanged();
    }

    /**
     * Returns true only when the value changes; like the other two setters it does not call
     * notifyDataSetChanged, so rows already shown keep their old layout until they are rebound.
     */
    public boolean setNumColumns(int numColumns) {
        boolean ret = false;
        if (numColumns != mNumCount) {
            mNumCount = numColumns;
            ret = true;
        }
        return ret;
    }

    public boolean setHorizontalSpacing(int spacing) {
        boolean ret = false;
        if (spacing != mRequestedHorizontalSpacing) {
            mRequestedHorizontalSpacing = spacing;
            ret = true;
        }
        return ret;
    }

    public boolean setVerticalSpacing(int spacing) {
        boolean ret = false;
        if (spacing != mVerticalSpacing) {
            mVerticalSpacing = spacing;
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable; tag clicks go through the per-cell listeners set in
        // setupChildView.
        return false;
    }
}
