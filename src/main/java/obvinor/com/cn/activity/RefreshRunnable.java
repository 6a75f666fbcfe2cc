/*
 * UI-thread follow-up to AddressLoadThread: it hides the activity's loading dialog, then calls
 * requestFriends.
 */
package obvinor.com.cn.activity;

final class RefreshRunnable implements Runnable {
    
    final AddressLoadThread thread;
    RefreshRunnable(AddressLoadThread loadThread) {
        thread = loadThread;
    }

    public final void run() {
        thread.activity.dialog.hide();
        thread.activity.requestFriends();
    }
}
