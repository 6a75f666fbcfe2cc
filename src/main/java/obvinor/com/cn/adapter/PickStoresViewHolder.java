/*
 * Holds one store row's name, address and check views, kept as the row's tag so PickStoresAdapter
 * can reuse them.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PickStoresViewHolder {
    TextView nameView;
    TextView addressView;
    ImageView checkView;

    final PickStoresAdapter owner;

    public PickStoresViewHolder(PickStoresAdapter owner) {
        this.owner = owner;
    }
}
