/*
 * No-op negative button for the update dialog (id 11); the dialog closes itself on a button press,
 * so nothing more is needed.
 */
package obvinor.com.cn.activity.main;

import android.content.DialogInterface;

/**
 * 不下载更新
 */
final class EmptyClickListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;

	EmptyClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {		}
}
