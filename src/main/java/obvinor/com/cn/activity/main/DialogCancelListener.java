/*
 * Negative button of MainActivity's location-off dialog (id 10); it only cancels the dialog and
 * starts no location request.
 */
package obvinor.com.cn.activity.main;

import android.content.DialogInterface;

/**
 * 位置服务对话框的取消按钮
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	DialogCancelListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
