/*
 * Adds a progress footer to a ListView and calls a load-more listener on the first idle scroll
 * state after the last row has been on screen. onScroll only sets the atBottom flag, and
 * onScrollStateChanged clears it when it fires, so each trigger needs the end to be reached again.
 */
package obvinor.com.cn.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obvinor.com.cn.R;

public final class LoadMoreFooter implements View.OnClickListener, AbsListView.OnScrollListener {

	private RelativeLayout footerView;

	private ProgressBar progressBar;

	private TextView footerText;

	private OnLoadMoreListener listener;

	/**
	 * Set by onScroll and cleared only when a load-more is triggered.
	 */
	private boolean atBottom = false;

	/**
	 * Replaces any scroll listener already set on the list; the footer sits after the list's own
	 * rows.
	 */
	public LoadMoreFooter(Context context, ListView footerContianer) {

		LayoutInflater inflater = LayoutInflater.from(context);
		footerView = (RelativeLayout) inflater.inflate(R.layout.list_footer,
				null);
		footerText = (TextView) footerView
				.findViewById(R.id.list_footer_pullup_tv);
		progressBar = (ProgressBar) footerView
				.findViewById(R.id.list_footer_pullup_progress);
		footerContianer.addFooterView(footerView);

		footerContianer.setOnScrollListener(this);
	}

	public void showLoading() {

		if (progressBar != null) {
			progressBar.setVisibility(android.view.View.VISIBLE);
		}
		if (footerText != null) {
			footerText.setVisibility(android.view.View.VISIBLE);
		}
	}

	public void hideLoading() {

		if (progressBar != null) {
			progressBar.setVisibility(android.view.View.GONE);
		}
		if (footerText != null) {
			footerText.setVisibility(android.view.View.GONE);
		}
	}

	public void setFooterText(String text) {

		if (footerText != null && text != null) {
			footerText.setText(text);
		}
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {

		this.listener = listener;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// With 10 rows and rows 8 and 9 visible, 8 + 2 == 10 marks the bottom; an empty list never
		// does.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {

			atBottom = true;

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		if (atBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

			atBottom = false;

			if (listener != null) {
				listener.onLoadMore();
			}
		}

	}

	/**
	 * Unlike hideLoading, leaves the footer text visible.
	 */
	public void hideProgress() {

		if (progressBar != null) {
			progressBar.setVisibility(android.view.View.GONE);
		}
	}

}
