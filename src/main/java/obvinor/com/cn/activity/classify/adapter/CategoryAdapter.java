/*
 * Feeds a list view with category rows: addItem appends server categories behind a single locally
 * built "all" entry and refreshes the view, and getView inflates or reuses a row, then binds each
 * entry's icon URL and name. Positions double as item ids.
 */
package obvinor.com.cn.activity.classify.adapter;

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
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.Category;

public class CategoryAdapter extends BaseAdapter {

    /**
     * Backing list in display order; only addItem grows it and nothing removes entries.
     */
    private List<Category.Data> dataList;
    private Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
        dataList = new ArrayList<Category.Data>();
    }

    public void addItem(List<Category.Data> item) {
        // The "all" entry is added only while the list is empty, so it is added once and always
        // sits at position 0. It is added even when item is null.
        if (dataList.size() == 0) {
            // Data is an inner class, so a Category instance is created just to build this entry,
            // which gets only a name from resources.
            Category.Data data = new Category().new Data();
            data.setCategory_name(context.getString(R.string.all));
            dataList.add(0, data);
        }
        if (item != null) {
            dataList.addAll(item);
        }
        // Runs even when nothing new was added, so a first call with null still shows the "all"
        // row.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Category.Data getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A reused row already carries its ViewHolder in its tag, which skips the findViewById
        // lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_category, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.logoImgView = (ImageView) view.findViewById(R.id.item_logo_img);
            viewHolder.categoryView = (TextView) view.findViewById(R.id.item_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        Category.Data category = dataList.get(position);
        if (category != null) {
            // The icon URL goes to bindView2Url together with the R.drawable.all resource.
            Asimo.bindView2Url(viewHolder.logoImgView, category.getIcon(), R.drawable.all);
            viewHolder.categoryView.setText(category.getCategory_name());
        }
        return view;
    }

    class ViewHolder {
        public TextView categoryView;
        public ImageView logoImgView;
    }
}
