/*
 * Lists the user's advice and complaint entries, showing each entry's content and time beside the
 * user name read from Storage. Entries come from setData, which replaces the list, or from addItem
 * and clear, which change whichever list the adapter currently holds; each of them redraws. Rows
 * are inflated once and their views are cached in a ViewHolder in the row tag.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.AdviceComplaintsList;
import obvinor.com.cn.storage.Storage;

/**
 * 我的投诉建议列表界面的适配器
 */
public class MyAdviceComplaintsListAdapter extends BaseAdapter{


    private Context mContext;

    private LayoutInflater mInflater;

    private List<AdviceComplaintsList.Data> mAdviceData;

    private Activity mActivity;

    /**
     * Starts with an empty list so getCount works before any data arrives.
     */
    public MyAdviceComplaintsListAdapter(Context context, Activity activity){
        this.mContext = context;
        mActivity = activity;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAdviceData = new ArrayList<AdviceComplaintsList.Data>();
    }

    public void clear() {
        mAdviceData.clear();
        this.notifyDataSetChanged();
    }

    /**
     * From here on the adapter works on the caller's list itself, so clear and addItem change that
     * list too.
     */
    public void setData(List<AdviceComplaintsList.Data> data){
        mAdviceData = data;
        this.notifyDataSetChanged();
    }

    /**
     * A null item is ignored and causes no redraw.
     */
    public void addItem(AdviceComplaintsList.Data item){
        if(item!=null){
            mAdviceData.add(item);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mAdviceData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;

        if(view == null)
        {

            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_advice_complaints,null);
            //初始化
            viewHolder.mContentTv = (TextView) view.findViewById(R.id.tv_advice_item_content);
            viewHolder.mTimeTv = (TextView) view.findViewById(R.id.tv_advice_item_time);
            viewHolder.mUserImgIv = (ImageView) view.findViewById(R.id.iv_advice_item_user_avatar);
            viewHolder.mUserNameTv = (TextView) view.findViewById(R.id.tv_advice_item_user_name);
            view.setTag(viewHolder);
        }else
        {
            viewHolder = (ViewHolder) view.getTag();
        }

        //显示内容
        AdviceComplaintsList.Data node = mAdviceData.get(i);
        String content = node.content;
        String store_name = node.store_name;
        String time = node.add_time;
        String commit_type = node.commit_type;
        // The name is read from storage for the activity, not from the entry, so every row shows
        // the same user name.
        String userNmae = Storage.getUserName(mActivity);
        // Content and time are written only when non-empty; otherwise the view keeps the text it
        // already had.
        if (!TextUtils.isEmpty(content))
        {
            viewHolder.mContentTv.setText(content);
        }

        if (!TextUtils.isEmpty(time))
        {
            viewHolder.mTimeTv.setText(time);
        }

        viewHolder.mUserNameTv.setText(userNmae);

        return view;
    }

    /**
     * Cached child views of one row; getView fills only the content, time and user name views.
     */
    private class ViewHolder
    {
        TextView mUserNameTv;
        TextView mContentTv;
        TextView mTypeTv;
        TextView mStoreNameTv;
        TextView mTimeTv;
        ImageView mUserImgIv;

    }

}
