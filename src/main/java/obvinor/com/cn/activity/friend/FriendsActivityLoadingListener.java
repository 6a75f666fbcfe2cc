/*
 * Pull-to-refresh hook for FriendsActivity. A refresh asks the FriendManager from getInstance to
 * reload and passes null as the argument. Requests for more pages are ignored because onLoadMore
 * is empty.
 */
package obvinor.com.cn.activity.friend;

import com.calnotor.uilib.OnLoadingListener;
import obvinor.com.cn.friend.FriendManager;

final class FriendsActivityLoadingListener implements OnLoadingListener {

    final FriendsActivity activity;

    FriendsActivityLoadingListener(FriendsActivity friendsActivity) {
        activity = friendsActivity;
    }

    @Override
    public final void onLoadMore(int loadPage) {
    }

    @Override
    public final void onRefresh() {
        FriendManager.getInstance(activity).refresh(null);
    }
}
