/*
 * Runs when the friend data changes. While FriendsActivity is resumed it reloads the list at once;
 * otherwise it calls the activity's access$4000 helper instead.
 */
package obvinor.com.cn.activity.friend;

import android.database.DataSetObserver;

final class FriendsActivityDataObserver extends DataSetObserver {

    final FriendsActivity activity;

    FriendsActivityDataObserver(FriendsActivity friendsactivity) {
        activity = friendsactivity;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        if (activity.resumed)
            activity.loadFriends();
        else
            FriendsActivity.access$4000(activity);
    }
}
