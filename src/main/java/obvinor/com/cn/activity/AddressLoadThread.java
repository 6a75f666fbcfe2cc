/*
 * Reads the contacts string off the UI thread and stores it in the activity's phoneNumber, then
 * posts a RefreshRunnable so the friends request runs back on the UI thread.
 */
package obvinor.com.cn.activity;

final class AddressLoadThread extends Thread {
    
    final AddressListFriendActivity activity;
    AddressLoadThread(AddressListFriendActivity activity) {
        this.activity = activity;
    }
    
    public final void run() {
        
        // phoneNumber is assigned before the post, so the posted runnable runs only after the
        // contacts read has finished.
        activity.phoneNumber = activity.getContactsString();
        activity.runOnUiThread(new RefreshRunnable(this));
    }
}
