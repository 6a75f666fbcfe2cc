/*
 * Text-change callback bound to a FeedBackActivity; all three TextWatcher methods have empty
 * bodies, so edits to the watched text trigger no work here.
 */
package obvinor.com.cn.activity.more;

import android.text.Editable;
import android.text.TextWatcher;

final class FeedBackTextWatcher implements TextWatcher {

	final FeedBackActivity activity;

	FeedBackTextWatcher(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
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
