/*
 * Holds a row's title, buName text, ScaleImageView image and laud button for reuse.
 */
package obvinor.com.cn.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.obnonia.commonlibs.view.ScaleImageView;

final class DmViewHolder {
	public TextView titleView;
	public TextView buNameView;
	public ScaleImageView imageView;
	public Button laudButton;
}
