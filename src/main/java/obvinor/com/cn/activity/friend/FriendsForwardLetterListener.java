package obvinor.com.cn.activity.friend;

import android.view.View;

import obvinor.com.cn.view.TextCallback;

final class FriendsForwardLetterListener implements TextCallback {

    final FriendsForwardActivity activity;

    private FriendsForwardLetterListener(FriendsForwardActivity friendsforwardactivity) {
        activity = friendsforwardactivity;
    }

    FriendsForwardLetterListener(FriendsForwardActivity friendsforwardactivity, byte byte0) {
        this(friendsforwardactivity);
    }

    @Override
    public final void onResult(String s) {
        // A null position means the letter has no section, and nothing moves. No header offset is
        // added here. The hint shows the adapter's letter at that position.
        if (activity.mFriendListAdapter.getGroupPosition(s) != null) {
            int i = activity.mFriendListAdapter.getGroupPosition(s);
            activity.mFriendListView.setSelection(i);
            activity.mOverlay.setText(activity.mFriendListAdapter.getGroupName(i));
            activity.mOverlay.setVisibility(View.VISIBLE);
            // Removing first keeps a single pending run, scheduled 1.5 s after the latest touch.
            activity.mHandler.removeCallbacks(activity.mOverlayThread);
            activity.mHandler.postDelayed(activity.mOverlayThread, 1500L);
        }
    }
}
