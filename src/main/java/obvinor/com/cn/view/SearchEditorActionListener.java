package obvinor.com.cn.view;

import android.view.KeyEvent;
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
		// 0 with a key event is the Enter key; 0 without one is ignored. 2 is GO and 3 is SEARCH.
		switch (actionId) {
		case 0:
			if (event != null) {
				mSearchBox.search();
				res = true;
			}
			break;
		case 2:
		case 3:
			mSearchBox.search();
			res = true;
		}
		return res;
	}

}
