/*
 * Footer view that PullLoadLayout shows under the list. It inflates pinterest_footer into itself
 * and keeps its progress bar and hint text; setState picks which of them shows and which hint
 * string appears.
 */
package com.calnotor.uilib;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LoadMoreFooter extends RelativeLayout {
	private View       progressBar;
	private TextView hintText;

	public LoadMoreFooter(Context context) {
        super(context);
		inflate(getContext(), R.layout.pinterest_footer, this);
		progressBar = findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) findViewById(R.id.xlistview_footer_hint_textview);
		android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Ten is divided by the screen density and rounded to the nearest pixel: density 2.0 gives
		// 10/2+0.5=5.5, cast to 5.
		int padding = (int) (10.0F / metrics.density + 0.5F);
		setPadding(0, padding, 0, padding);
	}

	public final void setState(int state) {
		// Both views start hidden, so only the ones the chosen state turns on are seen.
		hintText.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		if (state == 1) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.pinter_load_ready);
		} else if (state == 2) {
			hintText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			hintText.setText(R.string.pinter_loading);
		} else if (state == 0) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.pinter_load_more);
		} else {
			// Unknown states use GONE, so the hint stops taking space, unlike INVISIBLE above.
			hintText.setVisibility(View.GONE);
		}
	}
}
