/*
 * Holds the single text view of a TextAdapter row, kept in the row's tag.
 */
package obvinor.com.cn.adapter;

import android.widget.TextView;

public final class SimpleTextViewHolder {
	public TextView textView;
}
