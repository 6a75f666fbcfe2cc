/*
 * Holds a title, a count and a nested grid for one BrandIconListAdapter row, plus that adapter.
 */
package obvinor.com.cn.adapter;

import android.widget.GridView;
import android.widget.TextView;

final class BrandIconViewHolder {
	TextView title;
	TextView count;
	GridView grid;
	final BrandIconListAdapter outerAdapter;

	BrandIconViewHolder(BrandIconListAdapter adapter) {
		this.outerAdapter = adapter;
	}
}
