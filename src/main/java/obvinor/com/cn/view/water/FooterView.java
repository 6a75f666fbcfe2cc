/*
 * A list footer that shows either a hint or a progress indicator for loading more. The bottom
 * margin of its content view serves as the pull-up distance. The owning list drags and animates
 * that margin, and calls setState to switch between the normal, ready, loading and no-more looks.
 * hideContainer and showContainer collapse or restore the content without removing the footer from
 * the list.
 */
package obvinor.com.cn.view.water;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvinor.com.cn.R;

public final class FooterView extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_NO_MORE = 3;
	private TextView hintText;
	private View container;
	private View loadingView;

	private Context context;

	public FooterView(Context context) {
		super(context);
		this.context = context;
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this.context)
				.inflate(R.layout.xlistview_footer, null);
		addView(layout);
		// The inflated root has no parent-supplied params, so these make its width fill the footer
		// and its height wrap the content.
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		container = layout.findViewById(R.id.xlistview_footer_content);
		loadingView = layout.findViewById(R.id.xlistview_footer_progressbar);
		hintText = (TextView) layout.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public final void hideContainer() {
		// The cast requires the content view's parent in the footer layout to be a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
		layoutParams.height = 0;
		container.setLayoutParams(layoutParams);
	}

	public final void showContainer() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
		layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		container.setLayoutParams(layoutParams);
	}

	public final int getBottomMargin() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
		return layoutParams.bottomMargin;
	}

	public final void setBottomMargin(int height) {
		// Negative heights are ignored, so the margin keeps its last value: starting from 10,
		// passing -10 leaves it at 10.
		if (height >= 0) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container
					.getLayoutParams();
			layoutParams.bottomMargin = height;
			container.setLayoutParams(layoutParams);
		}
	}

	public final void setState(int state) {
		// Both views are hidden first, so each state shows at most one of them.
		hintText.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			loadingView.setVisibility(View.VISIBLE);
		} else if (state == STATE_NORMAL) {
			hintText.setVisibility(View.VISIBLE);
			hintText.setText(R.string.xlistview_footer_hint_normal);
		} else {
			// STATE_NO_MORE and any unknown value land here; the hint is removed from layout and
			// the progress bar stays invisible.
			hintText.setVisibility(View.GONE);
		}
	}
}
