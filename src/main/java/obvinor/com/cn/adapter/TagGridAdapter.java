package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.TagList;
import obvinor.com.cn.view.RegisterTagCell;

/**
 * Tag list where each row is a RegisterTagCell bound to one TagList.Data entry.
 */
public final class TagGridAdapter extends BaseAdapter {

    private ArrayList<TagList.Data> tags = new ArrayList<TagList.Data>();
    private LayoutInflater inflater;
    private Context context;

    public TagGridAdapter(Context context) {
	this.context = context;
	inflater = LayoutInflater.from(context);
    }

    public void clear() {
	tags.clear();
	notifyDataSetChanged();
    }

    /**
     * Appends to the existing tags rather than replacing them. A null data list adds nothing, but
     * observers are still notified.
     */
    public void addAll(TagList list) {
	if (list.data != null) {
	    tags.addAll(list.data);
	}
	notifyDataSetChanged();
    }

    public int getCount() {
	return tags.size();
    }

    public Object getItem(int position) {
	return tags.get(position);
    }

    public long getItemId(int position) {
	return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
	View view = convertView;
	if (view == null) {
	    view = inflater.inflate(R.layout.register_tag_cell, parent, false);
	}

	TagList.Data tag = tags.get(position);
	// This cast holds only while the root of register_tag_cell is a RegisterTagCell, for recycled
	// views too.
	RegisterTagCell rtc = (RegisterTagCell) view;
	rtc.setFavoriteTag(tag);
	return view;
    }
}
