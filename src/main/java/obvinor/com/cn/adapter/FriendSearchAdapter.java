/*
 * Lists friend search results with an avatar, a nickname and an action button whose state comes
 * from each result's status field. setFriends replaces the whole list. A tap on an addable row
 * sends a request through FriendAddClickListener, which uses this adapter's context, request
 * manager and loading dialog. Rows are recycled through a FriendSearchViewHolder kept as the
 * view's tag.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.protocol.clazz.FriendSearch.Data;

/**
 * Friend search adapter.
 */
public final class FriendSearchAdapter extends BaseAdapter {

    /**
     * Null until setFriends is called; getCount and getItem treat null as an empty list.
     */
    List<Data> friends;
    Context context;
    RequestManager requestHelper;
    /**
     * Loading dialog shared by every add request started from this adapter.
     */
    DialogControl cache;

    /**
     * Status "1" gets the add label and a click listener, and "2" gets the added label with clicks
     * disabled.
     */
    final String addStatus = "1";
    final String addedStatus = "2";

    public FriendSearchAdapter(Context context) {
        this.context = context;
        this.cache = new DialogHelper(context);
        this.requestHelper = new RequestManager();
    }

    public void setFriends(List<Data> friends) {
        this.friends = friends;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end give null, which getView renders as a blank row with the default
        // photo and no button action.
        return (friends != null && position < friends.size()) ? friends.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendSearchViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.layout_friend_search_tag, null);

            holder = new FriendSearchViewHolder(this);
            holder.photoView = (ImageView) convertView.findViewById(R.id.photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.friend_name);
            holder.actionButton = (Button) convertView.findViewById(R.id.action);

            convertView.setTag(holder);
        } else {
            holder = (FriendSearchViewHolder) convertView.getTag();
        }

        Data friend = (Data) getItem(position);

        String photo = null, name = null, status = null, friendId = null, friendType = null;

        if (friend != null) {
            photo = friend.photo;
            name = friend.nick_name;
            status = friend.status;
            friendId = friend.user_id;
            friendType = friend.user_type;
        }

        if (TextUtils.isEmpty(photo)) {
            holder.photoView.setImageResource(R.drawable.default_user_photo);
        } else {
            // String.replace swaps every "ori" in the URL for "100_100" before loading, and shows
            // a loading placeholder meanwhile.
            ApiRequest.loadImage(holder.photoView, photo.replace("ori", "100_100"), R.drawable.imgloading);
        }

        holder.nameView.setText(name);

        if (this.addStatus.equals(status)) {
            holder.actionButton.setText(R.string.friend_add);
        } else if (this.addedStatus.equals(status)) {
            holder.actionButton.setCompoundDrawables(null, null, null, null);
            holder.actionButton.setText(R.string.friend_add_status);
            holder.actionButton.setClickable(false);
        } else {
            holder.actionButton.setText(null);
            holder.actionButton.setOnClickListener(null);
        }

        // setOnClickListener also makes the button clickable again, which undoes the
        // setClickable(false) a recycled "2" row left behind.
        if (this.addStatus.equals(status)) {
            holder.actionButton.setOnClickListener(new FriendAddClickListener(this, friendId, friendType, holder.actionButton));
        }

        return convertView;
    }
}
