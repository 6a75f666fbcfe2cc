/*
 * EditText used as a search field, adding helpers that hide the soft keyboard, report text changes
 * through a QueryCallback, read the current text and place the selection. The keyboard helpers
 * look up the InputMethodManager from the view's context each time they run.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 搜索输入框
 */
public class QueryBox extends EditText {
	/**
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public QueryBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @param context
	 * @param attrs
	 */
	public QueryBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param context
	 */
	public QueryBox(Context context) {
		super(context);
	}

	/**
	 * 获取输入法管理器
	 * 
	 * @return InputMethodManager
	 */
	private InputMethodManager getInputMethodManager() {
		return (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * 隐藏软键盘
	 */
	public final void hideInputMethod() {
		InputMethodManager imm = getInputMethodManager();
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}

	/**
	 * 监听输入内容的变化
	 * 
	 * @param textChangeAction
	 *            void
	 */
	public final void setTextChangeWatcher(QueryCallback textChangeAction) {
		// Each call adds a further QueryTextWatcher built from this box and the callback; earlier
		// watchers stay registered.
		addTextChangedListener(new QueryTextWatcher(this, textChangeAction));
	}

	public String getQuery() {
		return getText().toString();
	}

	public void setTextSelection(boolean selectAll) {
		if (selectAll) {
			selectAll();
		} else {
			// With selectAll false the cursor moves to the end of the text.
			setSelection(length());
		}
	}
}
