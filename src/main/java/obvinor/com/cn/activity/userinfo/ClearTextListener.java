/*
 * Click listener that empties the activity's name edit field.
 */
package obvinor.com.cn.activity.userinfo;

import android.view.View;

final class ClearTextListener implements View.OnClickListener
{
	final ModifyUserNameActivity activity;

	ClearTextListener(ModifyUserNameActivity modifyUserNameActivity)
	{
		activity = modifyUserNameActivity;
	}

	@Override
	public final void onClick(View v)
	{
		// Setting empty text notifies any TextWatcher on medtModify.
		activity.medtModify.setText("");
	}
}
