/*
 * Positive button of the update dialog (id 11); it opens the bundle's url in whatever app handles
 * ACTION_VIEW.
 */
package obvinor.com.cn.activity.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 浏览器下载更新
 */
final class OpenUrlClickListener implements DialogInterface.OnClickListener {
	private final MainActivity activity;
	private final Bundle dialogArgs;

	OpenUrlClickListener(MainActivity activity, Bundle bundle) {
		this.activity = activity;
		this.dialogArgs = bundle;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// A null or empty url does nothing. Otherwise whitespace around the url is trimmed before
		// parsing, so a url of only spaces passes the check and parses to an empty Uri.
		if (!TextUtils.isEmpty(dialogArgs.getString("url"))) {
			// 使用浏览器打开下载地址
			Uri uri = Uri.parse(dialogArgs.getString("url").trim());
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}
}
