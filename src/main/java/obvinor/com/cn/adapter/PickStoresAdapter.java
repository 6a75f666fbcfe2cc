/*
 * Shows a growing list of stores with name and address. It marks with a check background the store
 * whose name equals the name given at construction. Stores are only ever appended through
 * addStores, and rows are recycled through PickStoresViewHolder.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.BuList;

/**
 * 门店适配器
 */
public final class PickStoresAdapter extends BaseAdapter {
    private Context context;
    private Activity activity;
    private final String logTag = PickStoresAdapter.class.getSimpleName();
    private String selectedName;

    private LayoutInflater inflater;

    /**
     * Starts empty and is never reassigned here, so the null checks below never see null.
     */
    private List<BuList.Data> stores = new ArrayList<>();

    /**
     * Returns null only when the list is empty; any other out-of-range position throws from
     * List.get.
     */
    public BuList.Data getStoreAt(int position) {
        if (stores != null && stores.size() > 0) {
            return stores.get(position);
        }

        return null;
    }

    public PickStoresAdapter(Context context, Activity activity, String selectedName) {
        this.context = context;
        this.activity = activity;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedName = selectedName;
    }

    public void addStores(List<BuList.Data> list) {
        // Appends rather than replaces, so adding the same page twice shows its stores twice.
        this.stores.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stores != null ? stores.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getStoreAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PickStoresViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied.
            convertView = inflater.inflate(R.layout.layout_pick_store_tag, null);
            holder = new PickStoresViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.store_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.store_address);
            holder.checkView = (ImageView) convertView.findViewById(R.id.check_area);
            convertView.setTag(holder);
        } else {
            holder = (PickStoresViewHolder) convertView.getTag();
        }

        if (stores != null && stores.size() > 0) {
            String name = stores.get(position).name;
            String address = stores.get(position).address;
            holder.nameView.setText(name);
            holder.addressView.setText(address);
            // Names are matched with equals against selectedName. The background is reset to 0
            // otherwise, so a recycled row that was checked loses its mark.
            if (this.selectedName.equals(name)) {
                holder.checkView.setBackgroundResource(R.drawable.checked);
            } else {
                holder.checkView.setBackgroundResource(0);
            }
        }

        return convertView;
    }
}
