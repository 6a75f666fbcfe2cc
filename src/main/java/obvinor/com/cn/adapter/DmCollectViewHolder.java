/*
 * Keeps the five views of one collected-item row, found once at inflation, along with the owning
 * adapter.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DmCollectViewHolder {
	ImageView photoView;
	TextView titleView;
	TextView descriptionView;
	TextView laudView;
	TextView publishTimeView;
	final DmCollectAdapter adapter;

	DmCollectViewHolder(DmCollectAdapter adapter) {
		this.adapter = adapter;
	}
}
