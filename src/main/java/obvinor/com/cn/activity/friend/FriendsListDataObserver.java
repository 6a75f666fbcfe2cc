/*
 * When friend data changes, FriendsListActivity fetches the list again at once if it is resumed.
 * Otherwise it sets dataLoaded to false, which marks the shown list as out of date.
 */
package obvinor.com.cn.activity.friend;

import android.database.DataSetObserver;

final class FriendsListDataObserver extends DataSetObserver {

    final FriendsListActivity activity;

    FriendsListDataObserver(FriendsListActivity friendslistactivity) {
        activity = friendslistactivity;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        if (activity.resumed)
            activity.fetchFriends();
        else
            activity.dataLoaded = false;
    }
}
