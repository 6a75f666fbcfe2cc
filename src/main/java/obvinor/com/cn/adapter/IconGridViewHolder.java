/*
 * Holds the container, icon, title and subtitle views of one icon grid cell, stored as that cell
 * view's tag.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class IconGridViewHolder {
	public RelativeLayout container;
	public ImageView iconView;
	public TextView titleView;
	public TextView subtitleView;
}
