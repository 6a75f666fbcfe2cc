package obvinor.com.cn.adapter;

import android.widget.TextView;

/**
 * Holds the single text view of a TruncatedTextAdapter cell.
 */
public final class TextViewHolder {
	public TextView textView;
}
