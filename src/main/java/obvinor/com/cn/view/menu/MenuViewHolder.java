/*
 * Caches a menu row's title and summary text views for reuse.
 */
package obvinor.com.cn.view.menu;

import android.widget.TextView;

final class MenuViewHolder {
	TextView titleView;
	TextView summaryView;

	MenuViewHolder() {
	}
}
