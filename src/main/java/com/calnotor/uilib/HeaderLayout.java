package com.calnotor.uilib;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Header view inflated from pinterset_header, shown above the list while it is pulled down.
 */
public final class HeaderLayout extends RelativeLayout {
	private View arrow;
	private View progressBar;
	private TextView hintText;

	public HeaderLayout(Context context) {
		super(context);
		inflate(getContext(), R.layout.pinterset_header, this);
		arrow = findViewById(R.id.pinterest_arrow);
		progressBar = findViewById(R.id.pinterest_progressbar);
		hintText = (TextView) findViewById(R.id.pinterest_hint);
		setState(0);
	}

	/**
	 * State 0 shows pinter_pull_load with the arrow, 1 shows pinter_pull_ready with the arrow,
	 * and 2 shows pinter_loading with the progress bar.
	 */
	public final void setState(int state) {
		arrow.setVisibility(state == 2 ? View.INVISIBLE : View.VISIBLE);
		progressBar.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
		if (state == 1) {
			hintText.setText(R.string.pinter_pull_ready);
		} else if (state == 2) {
			hintText.setText(R.string.pinter_loading);
		} else {
			hintText.setText(R.string.pinter_pull_load);
		}
	}

	/** Turns the arrow with the pull: a full header height turns it upside down. */
	public final void setPullRatio(float ratio) {
		arrow.setRotation(180f * Math.min(ratio, 1f));
	}
}
