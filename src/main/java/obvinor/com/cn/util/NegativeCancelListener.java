/*
 * Cancel button of the two-button message dialog; it only cancels the dialog.
 */
package obvinor.com.cn.util;

import android.content.DialogInterface;

final class NegativeCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
