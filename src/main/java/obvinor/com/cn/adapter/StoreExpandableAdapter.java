/*
 * Shows stores in a two-level list: each group is a BuList.Data titled by its city, and its
 * children are the Store entries from getStore, labelled by bu_name. setData only ever appends,
 * and places an optional hot group at the top while the list is still empty, then notifies the
 * list. Group and child rows each reuse a TagViewHolder kept as the view's tag, and fill only the
 * fields their own layout has.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.Store;

public final class StoreExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Never null; it grows only through setData.
     */
    private List<BuList.Data> groups;

    private BuList.Data getGroupAt(int index) {
        return this.groups.get(index);
    }

    public Store getStoreAt(int groupPosition, int childPosition) {
        // Throws for a position outside the group list or outside that group's store list.
        return this.groups.get(groupPosition).getStore().get(childPosition);
    }

    public StoreExpandableAdapter(Context context) {
        this.context = context;
        this.groups = new ArrayList<>();
    }

    /**
     * On an empty adapter, data [A, B] with hot H gives [H, A, B]. A later call with [C] and hot
     * H2 gives [H, A, B, C], and H2 is ignored.
     */
    public void setData(Collection<? extends BuList.Data> data, BuList.Data hot) {
        int size = this.groups.size();

        // 列表为空时先把 hot 放在首位
        if (size == 0) {
            if (hot != null) {
                this.groups.add(0, hot);
            }
        }

        // A null data still inserts hot when the list is empty, and still notifies.
        if (data != null) {
            this.groups.addAll(data);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getStoreAt(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TagViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_store_content_tag, null);
            holder = new TagViewHolder(this);
            holder.subtitle = (TextView) convertView.findViewById(R.id.content_msg);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        Store sobj = getStoreAt(groupPosition, childPosition);
        // A null store leaves the subtitle showing whatever a recycled row last held.
        if (sobj != null) {
            holder.subtitle.setText(sobj.getBu_name());
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.groups.get(groupPosition).getStore().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TagViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_store_title_tag, null);
            holder = new TagViewHolder(this);
            holder.title = (TextView) convertView.findViewById(R.id.title_msg);
            holder.icon = (ImageView) convertView.findViewById(R.id.title_status);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        // The icon is set on every bind, so a recycled row never keeps another group's expansion
        // state.
        if (isExpanded) {
            holder.icon.setImageResource(R.drawable.attention_off);
        } else {
            holder.icon.setImageResource(R.drawable.attention_on);
        }

        BuList.Data group = this.groups.get(groupPosition);
        if (group != null) {
            holder.title.setText(group.getCity());
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's child click listener.
        return true;
    }
}
