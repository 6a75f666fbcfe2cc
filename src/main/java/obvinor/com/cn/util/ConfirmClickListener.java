/*
 * Dialog button callback that closes whichever dialog invoked it and takes no further action.
 */
package obvinor.com.cn.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 商户申请提示框的“确定”：知道了，关闭提示框，留在当前页面
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    ConfirmClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Uses the dialog passed in rather than a stored one, so any dialog can share this
        // listener; `which` is ignored.
        dialog.dismiss();
    }
}
