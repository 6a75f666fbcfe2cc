/*
 * Shows an array of strings as 80dp-high cells, keeping one view per position in viewCache instead
 * of reusing convertView. In truncated mode a text is cut to four characters plus "..." and placed
 * left with a 2dp margin. Otherwise the full text is centered. The mode is read each time a cell
 * is bound, so setTruncated takes effect after cells are redrawn.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import obvinor.com.cn.R;

public final class TruncatedTextAdapter extends BaseAdapter {
	private Context context;
	private String[] texts;
	private LayoutInflater inflater;
	private HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private boolean truncated = false;
	private int maxLength = 4;
	private int width;

	public TruncatedTextAdapter(Context context, String[] texts) {
		this.context = context;
		this.texts = texts;
		this.width = 12;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Converts dp to pixels, rounding to the nearest: 80dp at density 1.5 gives 80*1.5+0.5 =
	 * 120.5, which is 120 px.
	 */
	private static int dipToPx(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	public HashMap<Integer, View> getViewCache() {
		return this.viewCache;
	}

	public void setTruncated(boolean truncated) {
		this.truncated = truncated;
	}

	public boolean isTruncated() {
		return this.truncated;
	}

	@Override
	public int getCount() {
		return texts != null ? this.texts.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		TextViewHolder holder = null;

		// The cached view for a position is returned every time, so convertView is ignored and the
		// cache grows to one view per position.
		if (viewCache.get(position) == null) {
			view = inflater.inflate(R.layout.text_item, null);
			holder = new TextViewHolder();
			holder.textView = (TextView) view.findViewById(R.id.text_item);
			view.setTag(holder);
			viewCache.put(position, view);
		} else {
			view = viewCache.get(position);
			holder = (TextViewHolder) view.getTag();
		}
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dipToPx(context,
				80f)));

		if (this.texts != null) {
			String text = null;

			// Fresh params are made on every bind, so the left gravity and margin of truncated
			// mode do not carry over into centered mode on a cached view.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (this.truncated) {
				text = this.texts[position];

				int len = this.maxLength;
				if (text == null) {
					text = "";
				} else if (text.length() <= len) {

				} else {
					// Unlike TextAdapter, all maxLength characters are kept, so "abcdefg" becomes
					// "abcd...". A text of four characters or fewer is shown unchanged.
					text = new StringBuilder(String.valueOf(text.substring(0,
							len))).append("...").toString();
				}

				params.gravity = Gravity.LEFT;
				params.leftMargin = dipToPx(context, 2f);

			} else {
				text = this.texts[position];
				// In untruncated mode a null text is passed to setText as it is, with no swap to
				// an empty string.
				params.gravity = Gravity.CENTER;
			}
			holder.textView.setText(text);
			holder.textView.setLayoutParams(params);
		}
		return view;
	}
}
