/*
 * Dialog item listener that shows the chosen adapter entry as the gender text, stores its index,
 * closes the dialog, then calls getDataFromServer(3010, null).
 */
package obvinor.com.cn.activity.userinfo;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

final class GenderChoiceListener implements DialogInterface.OnClickListener
{
	final PersonalInfo activity;
	private final ArrayAdapter adapter;

	GenderChoiceListener(PersonalInfo personalInfo, ArrayAdapter arrayAdapter)
	{
		activity = personalInfo;
		adapter = arrayAdapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String strName = (String) adapter.getItem(which);
		activity.mtxtGender.setText(strName);
		// Stored one-based as a string, so position 0 gives "1" and position 1 gives "2".
		activity.mstrGender = String.valueOf(which + 1);
		dialog.dismiss();
		activity.getDataFromServer(3010, null);
	}
}
