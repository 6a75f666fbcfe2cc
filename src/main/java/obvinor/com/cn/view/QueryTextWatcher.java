/*
 * TextWatcher tied to a QueryBox and a QueryCallback, both fixed at construction; its
 * before-change and on-change hooks are empty.
 */
package obvinor.com.cn.view;

import android.text.Editable;
import android.text.TextWatcher;

final class QueryTextWatcher implements TextWatcher {

	final QueryBox mBox;

	private final QueryCallback mCallback;

	QueryTextWatcher(QueryBox box, QueryCallback callback) {
		mBox = box;
		mCallback = callback;
	}

	@Override
	public final void afterTextChanged(Editable text) {
		QueryCallback callback = mCallback;
		text.toString();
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
