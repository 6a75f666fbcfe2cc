/*
 * Dialog button handler that closes its dialog by cancelling it, so the dialog's cancel listener,
 * if any, also runs.
 */
package obvinor.com.cn.activity.mine.shake;

import android.content.DialogInterface;

final  class CancelDialogClickListener  implements DialogInterface.OnClickListener {

	final ShakeActivity activity;
	
	 CancelDialogClickListener(ShakeActivity activity) {
		this.activity = activity;
	}
	 
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
	}

}
