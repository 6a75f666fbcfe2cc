/*
 * Cancels its dialog and, only when built with an Activity context, also finishes that activity;
 * any other context just closes the dialog.
 */
package obvinor.com.cn.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishActivityOnClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    FinishActivityOnClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
