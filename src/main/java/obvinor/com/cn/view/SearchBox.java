/*
 * Search bar that inflates a layout holding a QueryBox and passes the typed text to a Selectable
 * when the keyboard's search action fires. onFinishInflate must run before setOnTextChangeWatcher,
 * because queryBox is only looked up there, and never in the layout editor. Back key events are
 * caught before the input method sees them, so a back release can hide the focused box's keyboard.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvinor.com.cn.R;

/**
 * 搜索栏
 */
public class SearchBox extends LinearLayout {
	Selectable searchCallback;
	QueryBox queryBox;

	public SearchBox(Context context) {
		super(context);
	}

	public SearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void search() {
		if (searchCallback != null) {
			// Sends the whole current text, which may be empty.
			searchCallback.onSelect(queryBox.getText().toString());
		}
	}

	private class SearchEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			switch (actionId) {
			// 当键盘搜索按钮按下时，调用查询函数
			case EditorInfo.IME_ACTION_SEARCH:
				search();
				queryBox.hideInputMethod();
				return true;
			default:
				return false;
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.drawable.query_box_bg);
		inflate(getContext(), R.layout.search_box, this);
		if (!isInEditMode()) { // 不在设计状态下
			queryBox = (QueryBox) findViewById(R.id.search_box);
			queryBox.setOnEditorActionListener(new SearchEditorActionListener());
		}
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// The first back down starts tracking and is consumed. The matching up, if not cancelled,
		// hides the keyboard and is consumed when the box has focus, otherwise it returns
		// unhandled; other keys get default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			KeyEvent.DispatcherState state = getKeyDispatcherState();
			if (state != null && event.getRepeatCount() == 0
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				state.startTracking(event, this);
				return true;
			} else if (event.getAction() == KeyEvent.ACTION_UP
					&& !event.isCanceled()) {
				if (queryBox.hasFocus()) {
					queryBox.hideInputMethod();
					return true;
				}
				return false;
			}
		}
		return super.dispatchKeyEventPreIme(event);
	}

	public void setOnTextChangeWatcher(QueryCallback callback) {
		queryBox.setTextChangeWatcher(callback);
	}

	public void setSearchCallback(Selectable searchCallback) {
		this.searchCallback = searchCallback;
	}
}
