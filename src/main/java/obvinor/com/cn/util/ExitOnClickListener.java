/*
 * OK handler for the permission-denied dialog: it cancels the dialog, opens the login screen and
 * finishes the current activity.
 */
package obvinor.com.cn.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import obvinor.com.cn.navigation.Navigator;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    ExitOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // Casts without checking, so it needs an Activity context.
        Navigator.openLogin((Activity) context);
        ((Activity) context).finish();
    }
}
