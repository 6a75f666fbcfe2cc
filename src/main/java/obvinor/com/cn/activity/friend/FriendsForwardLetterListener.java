/*
 * Scrolls the FriendsForwardActivity list to the section for a tapped index letter. It then shows
 * that section's name in an overlay for a short time.
 */
package obvinor.com.cn.activity.friend;

import android.view.View;

import obvinor.com.cn.view.TextCallback;

final class FriendsForwardLetterListener implements TextCallback {

    final FriendsForwardActivity activity;

    private FriendsForwardLetterListener(FriendsForwardActivity friendsForwardActivity) {
        activity = friendsForwardActivity;
    }

    FriendsForwardLetterListener(FriendsForwardActivity friendsForwardActivity, byte unused) {
        this(friendsForwardActivity);
    }

    @Override
    public final void onResult(String letter) {
        // A letter with no section gives a null position and is ignored, so both the list and the
        // overlay stay as they are.
        if (activity.mFriendListAdapter.getGroupPosition(letter) != null) {
            int groupPosition = activity.mFriendListAdapter.getGroupPosition(letter);
            // The position is used as is, with no header-view offset, unlike the other letter
            // listeners.
            activity.mFriendListView.setSelection(groupPosition);
            activity.mOverlay.setText(activity.mFriendListAdapter.getGroupName(groupPosition));
            activity.mOverlay.setVisibility(View.VISIBLE);
            activity.mHandler.removeCallbacks(activity.mOverlayThread);
            // Removing the pending callback first restarts the 1500 ms timer, so taps in quick
            // succession keep the overlay up until 1.5 s after the last one.
            activity.mHandler.postDelayed(activity.mOverlayThread, 1500L);
        }
    }
}
