/*
 * Pull-to-refresh hook for FriendsListActivity. A refresh asks the FriendManager from getInstance
 * to reload and passes the activity itself as the argument. onLoadMore ignores paging.
 */
package obvinor.com.cn.activity.friend;

import com.calnotor.uilib.OnLoadingListener;
import obvinor.com.cn.friend.FriendManager;

final class FriendsListLoadingListener implements OnLoadingListener {

    final FriendsListActivity activity;

    FriendsListLoadingListener(FriendsListActivity friendslistactivity) {
        activity = friendslistactivity;
    }

    @Override
    public final void onLoadMore(int i) {
    }

    @Override
    public final void onRefresh() {
        FriendManager.getInstance(activity).refresh(activity);
    }
}
