/*
 * Lists FriendBean entries grouped under letter headers through LetterIndexAdapter, and supports
 * search through a FriendFilter. While filteredData is non-null, getCount, getItem, getItemAt and
 * getFriend all read from it instead of the base list. A search therefore swaps the visible rows
 * without touching the underlying items. clear resets filteredData to null before clearing the
 * base.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.FriendBean;
import obvinor.com.cn.view.FriendItemView;

public final class FriendAdapter extends LetterIndexAdapter implements Filterable {
    /**
     * Passed to a FriendItemView only when it is first created; recycled views keep the mode they
     * were built with.
     */
    private boolean choiceModel = false;

    private FriendFilter filter;

    private LayoutInflater inflater;
    /**
     * Filter result; null when no filter is applied.
     * @see #getFriend(int)
     */
    ArrayList<FriendBean> filteredData;

    public FriendAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected final View getHeaderView(int position, View convertView) {
        if(convertView==null) {
            convertView = inflater.inflate(R.layout.contact_item, null);
            FriendHeaderHolder holder = new FriendHeaderHolder();
            holder.letterView = (TextView)convertView.findViewById(R.id.txt_header_letter);
            holder.nameView = (TextView)convertView.findViewById(R.id.txt_header_name);
            convertView.setTag(holder);
        }

        FriendHeaderHolder holder = (FriendHeaderHolder)convertView.getTag();

        // The key at this position is cast to char, so a key of 65 shows "A".
        char letter = (char)letterPositions.keyAt(position);
        holder.letterView.setText(String.valueOf(letter));

        return convertView;
    }

    @Override
    protected final View getItemView(LetterItem item, View convertView, ViewGroup parent) {
        View view;

        // A new FriendItemView is built in code rather than inflated; reused views are just
        // rebound to the new friend.
        if(convertView==null) {
            view = new FriendItemView(parent.getContext());
            ((FriendItemView)view).setChoiceModel(choiceModel);
        } else {
            view = convertView;
        }

        FriendBean friend = (FriendBean)item;
        ((FriendItemView)view).setFriend(friend);
        return view;
    }

    @Override
    public final Object getItem(int position) {
        return getFriend(position);
    }

    public final FriendBean getFriend(int position) {
        // Positions index the filtered list during a search, otherwise the base adapter's items.
        return filteredData!=null ? filteredData.get(position) : (FriendBean)super.getItemAt(position);
    }

    @Override
    public final void clear() {
        filteredData = null;
        super.clear();
    }

    @Override
    public final LetterItem getItemAt(int position) {
        return getFriend(position);
    }

    @Override
    public final int getCount() {
        return filteredData!=null ? filteredData.size() : super.getCount();
    }

    @Override
    public final Filter getFilter() {
        // Created lazily and then reused, so every call returns the same filter instance.
        if(filter==null) {
            filter = new FriendFilter(this);
        }
        return filter;
    }
}
