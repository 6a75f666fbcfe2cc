package obvinor.com.cn.activity.friend;

import android.content.DialogInterface;

final class FriendsListCancelListener implements android.content.DialogInterface.OnClickListener {

    final FriendsListActivity activity;

    FriendsListCancelListener(FriendsListActivity friendslistactivity) {
        activity = friendslistactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Needed because the dialog is not cancelable; only this button or OK closes it.
        dialoginterface.cancel();
    }
}
