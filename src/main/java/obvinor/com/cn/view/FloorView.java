/*
 * A vertical LinearLayout that lays out every group view and child view of an AdapterFloor in
 * order, with no scrolling or view recycling. A DataSetObserver registered on the adapter rebuilds
 * all rows whenever the adapter reports a change, so setFloors only hands over data and notifies.
 * The spacing and column setters go to the adapter and request a layout only when it returns true.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import obvinor.com.cn.adapter.AdapterFloor;
import obvinor.com.cn.protocol.clazz.FloorList;

public class FloorView extends LinearLayout
{

    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * already set when this adapter is built.
     */
    private AdapterFloor mAdapter = new AdapterFloor(getContext(), null);

    private AdapterDataSetObserver mAdapterDataSetObserver = new AdapterDataSetObserver();

    public FloorView(Context context)
    {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        mAdapter.registerDataSetObserver(mAdapterDataSetObserver);
    }

    public FloorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        mAdapter.registerDataSetObserver(mAdapterDataSetObserver);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Removes every row and creates fresh ones with a null convertView for each group and each of
     * its children, so the work grows with the total number of rows.
     */
    public void setListViewHeightBasedOnChildren()
    {
        this.removeAllViews();
        if(mAdapter != null)
        {
            for(int i = 0;i < mAdapter.getGroupCount();i++)
            {
                View listItem = mAdapter.getGroupView(i, true, null, this);
                this.addView(listItem);

                int count = mAdapter.getChildrenCount(i);
                for(int j = 0;j < count;j++)
                {
                    listItem = mAdapter.getChildView(i, j, false, null, this);
                    this.addView(listItem);
                }
            }
        }
    }

    public void setOnTagClickListener(AdapterFloor.onTagClickListener listener)
    {
        mAdapter.setOnTagClickListener(listener);
    }

    public void setFloors(List<FloorList.Data> floors)
    {
        mAdapter.setFloors(floors);
        // The notification reaches the observer below, which rebuilds all rows.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Moves the observer from the old adapter to the new one; the rows are not rebuilt until the
     * new adapter reports a change.
     */
    public void setAdapter(AdapterFloor adapter)
    {
        if(mAdapter != adapter)
        {
            if(mAdapter != null && mAdapterDataSetObserver != null)
            {
                mAdapter.unregisterDataSetObserver(mAdapterDataSetObserver);
            }

            mAdapter = adapter;

            if(mAdapter != null)
            {
                mAdapter.registerDataSetObserver(mAdapterDataSetObserver);
            }
        }
    }

    class AdapterDataSetObserver extends DataSetObserver
    {
        @Override
        public void onChanged()
        {
            super.onChanged();
            setListViewHeightBasedOnChildren();
        }
    }

    public AdapterFloor getAdapter()
    {
        return mAdapter;
    }

    public void setHorizontalSpacing(int horizontalSpacing)
    {
        // A layout pass is requested only when the adapter returns true.
        if(mAdapter.setHorizontalSpacing(horizontalSpacing))
        {
            requestLayout();
        }
    }

    public void setVerticalSpacing(int verticalSpacing)
    {
        if(mAdapter.setVerticalSpacing(verticalSpacing))
        {
            requestLayout();
        }
    }

    public void setNumColumns(int numColumns)
    {
        if(mAdapter.setNumColumns(numColumns))
        {
            requestLayout();
        }
    }
}
