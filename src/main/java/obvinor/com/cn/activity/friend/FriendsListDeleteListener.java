/*
 * Holds the user id of one friend from construction. Any button wired to this listener passes that
 * id to FriendsListActivity.deleteFriend and then cancels the dialog.
 */
package obvinor.com.cn.activity.friend;

import android.content.DialogInterface;

final class FriendsListDeleteListener implements android.content.DialogInterface.OnClickListener {

    final FriendsListActivity activity;
    private final String userId;

    FriendsListDeleteListener(FriendsListActivity friendslistactivity, String s) {
        activity = friendslistactivity;
        userId = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.deleteFriend(userId);
        dialoginterface.cancel();
    }
}
