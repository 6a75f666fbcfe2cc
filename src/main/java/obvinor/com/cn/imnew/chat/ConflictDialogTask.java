/*
 * Runs on the main thread after ConnectionListener sees a login conflict. It disconnects IM and
 * shows a non-cancelable alert, titled "Notice" and saying the account logged in elsewhere, whose
 * only button leads to logout.
 */
package obvinor.com.cn.imnew.chat;

import android.app.AlertDialog;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.app.AppGlobals;

final class ConflictDialogTask implements Runnable {
    final ConnectionListener listener;

    ConflictDialogTask(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    @Override
    public final void run() {
        SzRaidBowApplication.getInstance().disconnectIm();
        new AlertDialog.Builder(AppGlobals.currentActivity).setTitle("提示").setMessage("账号在另一个地方登陆").setCancelable(false)
                .setPositiveButton("确定", new ConflictDialogClickListener(this)).show();
    }
}
