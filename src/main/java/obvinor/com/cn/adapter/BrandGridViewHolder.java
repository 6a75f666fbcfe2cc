/*
 * Caches a grid tile's icon and name views between getView calls.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BrandGridViewHolder {
	ImageView image;
	TextView name;
}
