package obvinor.com.cn.activity.friend;

import android.view.View;
import android.widget.ListView;

import obvinor.com.cn.view.TextCallback;

final class FriendsActivityLetterListener implements TextCallback {

    final FriendsActivity activity;

    private FriendsActivityLetterListener(FriendsActivity friendsActivity) {
        activity = friendsActivity;
    }

    FriendsActivityLetterListener(FriendsActivity friendsActivity, byte unused) {
        this(friendsActivity);
    }

    @Override
    public final void onResult(String letter) {
        // The letter is looked up as a group name. Header views are added because ListView positions
        // count them, e.g. section start 5 with one header selects row 6.
        int groupPosition = activity.mFriendListAdapter.getGroupPosition(letter);
        ListView listView = activity.mFriendListView;
        int headerCount = activity.mFriendListView.getHeaderViewsCount();
        listView.setSelection(groupPosition + headerCount);
        activity.mOverlay.setText(letter);
        activity.mOverlay.setVisibility(View.VISIBLE);
        activity.mHandler.removeCallbacks(activity.mOverlayThread);
        // Removing first restarts the 1.5 s hide timer on each new letter instead of stacking
        // runs.
        activity.mHandler.postDelayed(activity.mOverlayThread, 1500L);
    }
}
