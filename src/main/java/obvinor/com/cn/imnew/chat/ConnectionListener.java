/*
 * Tracks IM connection state. The connection callbacks flip a volatile connected flag and, only
 * when its value changes, broadcast a network-fine or network-error action and update IMManager. A
 * conflict error hands off to ConflictDialogTask on the main thread instead. The ResponseListener
 * methods react to server responses by calling the connection or forcing logout.
 */
package obvinor.com.cn.imnew.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.jivesoftware.smack.an;
import org.jivesoftware.smack.ao;
import org.jivesoftware.smack.ap;
import org.jivesoftware.smack.e.o_2;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.imnew.IMManager;
import obvinor.com.cn.imnew.receiver.IMMsgReceiver;
import obvinor.com.cn.net.ResponseListener;

public class ConnectionListener implements ao, ResponseListener {
    private IMManager client;
    private Context context;
    private volatile boolean connected;

    public ConnectionListener(Context context, IMManager client) {
        this.client = client;
        this.context = context;
    }

    @Override
    public final void a() {
        // The flag check means repeated calls broadcast only once, until a disconnect callback
        // clears the flag.
        if (!this.connected) {
            IMMsgReceiver.broadcastAction(this.context, "action_network_fine");
            this.connected = true;
            this.client.setConnected(true);
        }
    }

    @Override
    public final void a(Exception exception) {
        // A conflict returns early and leaves the flag and IMManager untouched; ConflictDialogTask
        // does the disconnecting instead.
        if (exception instanceof ap) {
            o_2 error = ((ap) exception).a();
            // the same account logged in somewhere else
            if (error != null && "conflict".equals(error.a)) {
                // Posted to the main looper so the dialog is built on the UI thread, whatever
                // thread this callback runs on.
                new Handler(Looper.getMainLooper()).post(new ConflictDialogTask(this));
                return;
            }
        }
        if (this.connected) {
            IMMsgReceiver.broadcastAction(this.context, "action_network_error");
            this.client.setConnected(false);
            this.connected = false;
        }
    }

    @Override
    public final void onSuccess(Object obj, int i) {
        try {
            this.client.getConnection().u();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailure(Object obj, int i, int i2) {
        // Logout is forced only when the third argument is 0. The IM client disconnects, the app
        // logs out, and a short toast says the user was forced offline and must log in again.
        if (i2 == 0) {
            this.client.disconnect();
            SzRaidBowApplication.getInstance().onForceLogout();
            Toast.makeText(this.context, "你已被迫下线，请重新登陆！", 0).show();
            ConnectionListener.class.getSimpleName();
        }
    }

    @Override
    public final void b(Exception exception) {
        if (this.connected) {
            IMMsgReceiver.broadcastAction(this.context, "action_network_error");
            this.client.setConnected(false);
            this.connected = false;
        }
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void a(an connectionEvent) {
        this.client.setConfig(connectionEvent);
    }
}
