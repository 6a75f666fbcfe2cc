/*
 * When run, hides the FriendsActivity overlay with GONE, so the overlay also stops taking up
 * layout space.
 */
package obvinor.com.cn.activity.friend;

import android.view.View;

final class FriendsActivityHideBubbleTask implements Runnable {

    final FriendsActivity activity;

    FriendsActivityHideBubbleTask(FriendsActivity friendsActivity) {
        activity = friendsActivity;
    }

    @Override
    public final void run() {
        activity.mOverlay.setVisibility(View.GONE);
    }
}
