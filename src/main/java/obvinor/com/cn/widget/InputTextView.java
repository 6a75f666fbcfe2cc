package obvinor.com.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 输入框：软键盘打开时按返回键，通知 EditTextBackListener 键盘已收起
 */
public class InputTextView extends EditText {

	private EditTextBackListener mKeyBoardListener;

	public InputTextView(Context context) {
		super(context);
	}

	public InputTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InputTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setKeyBoardListener(EditTextBackListener listener) {
		mKeyBoardListener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
				&& mKeyBoardListener != null) {
			mKeyBoardListener.keyBoardHidden();
		}
		return super.onKeyPreIme(keyCode, event);
	}
}
