/*
 * Adapts a caller-supplied list of stores, reading counts and items straight from it. The list is
 * kept by reference, so changes the caller makes show after notifyDataSetChanged.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import obvinor.com.cn.protocol.clazz.BuList;

/**
 * 描述：提供门店列表适配.
 */
public final class ShopListAdapter extends BaseAdapter {

    /** 日志标记 */
    private final String tag = ShopListAdapter.class.getSimpleName();

    private Context context;
    private String selectedName;

    private List<BuList.Data> shops;
    private LayoutInflater inflater;

    public ShopListAdapter(Context context, List<BuList.Data> shops, String selectedName) {
        this.context = context;
        this.shops = shops;
        this.selectedName = selectedName;

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Throws if the constructor was given a null list.
        return this.shops.size();
    }

    @Override
    public Object getItem(int position) {
        return this.shops.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
