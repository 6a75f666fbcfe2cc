package obvinor.com.cn.activity.friend;

import android.view.View;
import android.widget.ListView;

import obvinor.com.cn.view.TextCallback;

final class FriendsActivityLetterListener implements TextCallback {

    final FriendsActivity activity;

    private FriendsActivityLetterListener(FriendsActivity friendsactivity) {
        activity = friendsactivity;
    }

    FriendsActivityLetterListener(FriendsActivity friendsactivity, byte byte0) {
        this(friendsactivity);
    }

    @Override
    public final void onResult(String s) {
        // The letter is looked up as a group name. Header views are added because ListView positions
        // count them, e.g. section start 5 with one header selects row 6.
        int i = activity.mFriendListAdapter.getGroupPosition(s);
        ListView listview = activity.mFriendListView;
        int j = activity.mFriendListView.getHeaderViewsCount();
        listview.setSelection(i + j);
        activity.mOverlay.setText(s);
        activity.mOverlay.setVisibility(View.VISIBLE);
        activity.mHandler.removeCallbacks(activity.mOverlayThread);
        // Removing first restarts the 1.5 s hide timer on each new letter instead of stacking
        // runs.
        activity.mHandler.postDelayed(activity.mOverlayThread, 1500L);
    }
}
