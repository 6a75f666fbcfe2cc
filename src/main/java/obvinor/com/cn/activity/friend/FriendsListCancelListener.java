/*
 * Button handler for a FriendsListActivity dialog. Whichever button is pressed, it only cancels
 * the dialog and leaves the friend data untouched.
 */
package obvinor.com.cn.activity.friend;

import android.content.DialogInterface;

final class FriendsListCancelListener implements android.content.DialogInterface.OnClickListener {

    final FriendsListActivity activity;

    FriendsListCancelListener(FriendsListActivity friendsListActivity) {
        activity = friendsListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
