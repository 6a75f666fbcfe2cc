/*
 * Shows an array of strings as 80dp-high rows and reuses convertView through a
 * SimpleTextViewHolder. A text longer than six characters is cut short and ends with "...", and a
 * null text shows as empty.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import obvinor.com.cn.R;

public final class TextAdapter extends BaseAdapter {
	private Context context;
	private String[] texts;
	private LayoutInflater inflater;
	private boolean truncated = false;
	private int maxLength = 6;
	private int width;

	public TextAdapter(Context context, String[] texts) {
		this.context = context;
		this.texts = texts;
		this.width = 11;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// A null array gives an empty list. getItem has no such check and needs a non-null array.
		return texts != null ? this.texts.length : 0;
	}

	public Object getItem(int position) {
		return this.texts[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		SimpleTextViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.simple_text_item, null);
			holder = new SimpleTextViewHolder();
			holder.textView = (TextView) view.findViewById(R.id.text_item);
			view.setTag(holder);
		} else {
			holder = (SimpleTextViewHolder) view.getTag();
		}
		// New 80dp layout params, rounded to pixels, are set on every bind, including for recycled
		// views.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (80F * this.context.getResources().getDisplayMetrics().density + 0.5F)));

		if (this.texts != null) {
			String text = null;
			int len = this.maxLength;
			text = this.texts[position];
			if (text == null) {
				text = "";
			} else if (text.length() <= len) {

			} else {
				// A long text keeps maxLength-1 characters plus "...", so "abcdefgh" becomes
				// "abcde...", eight characters in all.
				len--;
				text = new StringBuilder(String.valueOf(text.substring(0, len))).append("...").toString();
			}
			holder.textView.setText(text);
		}
		return view;
	}
}
