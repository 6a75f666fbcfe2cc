/*
 * Editor action listener that runs SearchBox.search for Go, Search and a keyed Enter, returning
 * true so the editor treats those actions as handled; any other action returns false and gets the
 * default handling.
 */
package obvinor.com.cn.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
	
	final SearchBox mSearchBox;
	
	SearchEditorActionListener(SearchBox searchBox) {
		mSearchBox = searchBox;
	}
	
	@Override
	public final boolean onEditorAction(TextView view,
			int actionId, KeyEvent event) {
		boolean res = false;
		// IME_NULL with a key event is the Enter key; without one it is ignored.
		switch (actionId) {
		case EditorInfo.IME_NULL:
			if (event != null) {
				mSearchBox.search();
				res = true;
			}
			break;
		case EditorInfo.IME_ACTION_GO:
		case EditorInfo.IME_ACTION_SEARCH:
			mSearchBox.search();
			res = true;
		}
		return res;
	}

}
