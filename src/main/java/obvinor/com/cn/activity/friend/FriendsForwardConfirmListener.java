/*
 * Confirms a forward in FriendsForwardActivity. Only the button with index 0 acts: it starts the
 * activity's server call with request code 1007 and a null second argument. Any other button index
 * passes through the switch with no effect.
 */
package obvinor.com.cn.activity.friend;

import android.content.DialogInterface;

import obvinor.com.cn.protocol.clazz.FriendBean;

final class FriendsForwardConfirmListener implements android.content.DialogInterface.OnClickListener {

    final FriendsForwardActivity activity;
    private final FriendBean bean;

    FriendsForwardConfirmListener(FriendsForwardActivity friendsForwardActivity, FriendBean friendBean) {
        activity = friendsForwardActivity;
        bean = friendBean;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            activity.getDataFromServer(1007, null);
            break;
        }
    }
}
