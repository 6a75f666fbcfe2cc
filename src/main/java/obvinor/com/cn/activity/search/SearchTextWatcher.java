/*
 * Reacts to each finished edit of SearchActivity's search box: non-empty text requests suggestions
 * and shows a clear icon at the box's right end, while empty text brings back the web page and
 * removes the icon.
 */
package obvinor.com.cn.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.prefs.AppPrefs;

final class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity act) {
		this.activity = act;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String target = this.activity.getSearchEdit().getText().toString();
		if (!"".equals(target)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("word", target);
			// Suggestions are limited to the nearest bu id kept in preferences.
			params.put("bu_id", AppPrefs.getNearestBuId(this.activity.getApplicationContext()));
			this.activity.requestSearch(params);
			this.activity.clearIcon = this.activity.getResources().getDrawable(
					R.drawable.input_clear);
			// The icon is square and 30 pixels smaller than the box's current height, so a
			// 90-pixel box gets a 60 by 60 icon.
			this.activity.clearIcon.setBounds(0, 0, this.activity
					.getSearchEdit().getHeight() - 30, this.activity
					.getSearchEdit().getHeight() - 30);
			this.activity.getSearchEdit().setCompoundDrawables(null, null,
					this.activity.clearIcon, null);
		} else {
			this.activity.refreshWebView.setVisibility(View.VISIBLE);
			this.activity.resultLayout.setVisibility(View.GONE);
			this.activity.getSearchEdit().setCompoundDrawables(null, null,
					null, null);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
