/*
 * When run, hides the FriendsListActivity overlay with GONE, which also removes it from layout.
 */
package obvinor.com.cn.activity.friend;

import android.view.View;

final class FriendsListHideBubbleTask implements Runnable {

    final FriendsListActivity activity;

    FriendsListHideBubbleTask(FriendsListActivity friendsListActivity) {
        activity = friendsListActivity;
    }

    @Override
    public final void run() {
        activity.mOverlay.setVisibility(View.GONE);
    }
}
