/*
 * Forwards each edit of a watched text field to GoodsWaterActivity so it can refresh its clear
 * control; the before and after callbacks do nothing.
 */
package obvinor.com.cn.activity.store;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 将输入变化交给GoodsWaterActivity处理
 */
final class GoodsWaterTextWatcher implements TextWatcher {
	final GoodsWaterActivity activity;
	GoodsWaterTextWatcher(GoodsWaterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateClearView(s);
	}
}
