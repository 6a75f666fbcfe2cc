/*
 * Whenever a loading dialog is cancelled, all pending API requests are cancelled too.
 */
package obvinor.com.cn.util;

import android.content.DialogInterface;

import obvinor.com.cn.net.ApiRequest;

final class LogoutCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        ApiRequest.cancelAllRequests();
    }
}
