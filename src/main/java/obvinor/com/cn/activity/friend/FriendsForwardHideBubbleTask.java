/*
 * When run, hides the FriendsForwardActivity overlay with GONE, so it takes no layout space until
 * a letter listener shows it again.
 */
package obvinor.com.cn.activity.friend;

import android.view.View;

final class FriendsForwardHideBubbleTask implements Runnable {

    final FriendsForwardActivity activity;

    FriendsForwardHideBubbleTask(FriendsForwardActivity friendsForwardActivity) {
        activity = friendsForwardActivity;
    }

    @Override
    public final void run() {
        activity.mOverlay.setVisibility(View.GONE);
    }
}
