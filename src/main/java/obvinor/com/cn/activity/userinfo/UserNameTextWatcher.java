/*
 * Watches the name field, showing the clear icon whenever it holds any text and enabling submit
 * only when the text has a non-whitespace character.
 */
package obvinor.com.cn.activity.userinfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class UserNameTextWatcher implements TextWatcher
{
	final ModifyUserNameActivity activity;

	UserNameTextWatcher(ModifyUserNameActivity modifyUserNameActivity)
	{
		activity = modifyUserNameActivity;
	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		// This checks the raw text, so a blank-only entry such as "  " still shows the clear icon.
		activity.mimgClear.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
		// Trimming rejects whitespace-only input: "  " disables submit, while " a " enables it.
		if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.toString().trim()))
		{
			activity.mbtnSubmit.setEnabled(false);
		}
		else
		{
			activity.mbtnSubmit.setEnabled(true);
		}
	}

	/**
	 * The other two callbacks do nothing.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}
}
