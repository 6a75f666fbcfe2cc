/*
 * Holds the title, subtitle, image and price views of one row, with the ItemListAdapter it belongs
 * to.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView imageView;
    TextView priceView;
    final ItemListAdapter adapter;

    ItemViewHolder(ItemListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
