/*
 * Shows the clear icon of SearchDetailsActivity's search box only while the box holds text, by
 * reacting to each text change; the other two watcher callbacks do nothing.
 */
package obvinor.com.cn.activity.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonWatcher implements TextWatcher {
	
	final SearchDetailsActivity activity;
	
	ClearButtonWatcher(SearchDetailsActivity act) {
		this.activity = act;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// the clear button is only shown while there is text
		if (TextUtils.isEmpty(s)) {
			// GONE rather than INVISIBLE, so the icon takes no space; emptying the box, as the
			// clear button's own setText("") does, hides it again.
			this.activity.clearButton.setVisibility(View.GONE);
		} else {
			this.activity.clearButton.setVisibility(View.VISIBLE);
		}

	}

}
