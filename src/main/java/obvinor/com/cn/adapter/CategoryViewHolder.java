/*
 * Caches one grid cell's icon and name views so getView need not look them up again.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
	ImageView icon;
	TextView name;
	final CategoryAdapter adapter;
	
	CategoryViewHolder(CategoryAdapter adapter) {
		this.adapter = adapter;
	}
}
