package obvinor.com.cn.activity.more;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 修改密码三个输入框共用的按键过滤：只接受数字和字母，与 DialogUtils.isValidPassword 的规则一致。
 */
final class PasswordKeyListener extends NumberKeyListener {

	final ChangePasswordActivity activity;

	PasswordKeyListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
	}
}
