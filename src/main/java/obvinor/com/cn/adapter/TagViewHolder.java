/*
 * Holds the icon, title and subtitle views of one StoreExpandableAdapter item, plus a reference to
 * that adapter.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class TagViewHolder {
	public ImageView icon;
	public TextView title;
	public TextView subtitle;

	final StoreExpandableAdapter outer;

	public TagViewHolder(StoreExpandableAdapter adapter) {
		this.outer = adapter;
	}
}
