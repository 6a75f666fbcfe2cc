package com.calnotor.uilib;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Footer view inflated from pinterest_footer.
 */
public final class LoadMoreFooter extends RelativeLayout {
	private View       progressBar;
	private TextView hintText;

	public LoadMoreFooter(Context context) {
        super(context);
		inflate(getContext(), R.layout.pinterest_footer, this);
		progressBar = findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
		android.util.DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
		int i = (int) (10.0F / displaymetrics.density + 0.5F);
		setPadding(0, i, 0, i);
	}

	/**
	 * State 0 shows pinter_load_more, 1 shows pinter_load_ready, and 2 shows pinter_loading with
	 * the progress bar. Any other value hides the text with GONE. Both views are first reset to
	 * INVISIBLE.
	 */
	public final void setState(int i) {
		hintText.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		if (i == 1) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.pinter_load_ready);
		} else if (i == 2) {
			hintText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			hintText.setText(R.string.pinter_loading);
		} else if (i == 0) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.pinter_load_more);
		} else {
			hintText.setVisibility(View.GONE);
		}
	}
}
