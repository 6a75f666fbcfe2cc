/*
 * Handles the button of the duplicate-login dialog by sending a logout request; ReloginCallback
 * handles the response and may open the login screen.
 */
package obvinor.com.cn.imnew.chat;

import android.content.DialogInterface;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;

final class ConflictDialogClickListener implements DialogInterface.OnClickListener {
    final ConflictDialogTask task;

    ConflictDialogClickListener(ConflictDialogTask conflictDialogTask) {
        this.task = conflictDialogTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ApiRequest.logout(new RequestManager(), new ReloginCallback(this));
    }
}
