/*
 * Negative button of the GPS-failure dialog (id 20); it cancels the dialog and makes no further
 * location attempt.
 */
package obvinor.com.cn.activity.main;

import android.content.DialogInterface;

final class DialogCancelListenerRetry implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	DialogCancelListenerRetry(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
