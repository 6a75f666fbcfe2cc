package obvinor.com.cn.activity.friend;

import android.view.View;
import android.widget.ListView;

import obvinor.com.cn.view.TextCallback;

final class FriendsListLetterListener implements TextCallback {

    final FriendsListActivity activity;

    private FriendsListLetterListener(FriendsListActivity friendslistactivity) {
        activity = friendslistactivity;
    }

    FriendsListLetterListener(FriendsListActivity friendslistactivity, byte byte0) {
        this(friendslistactivity);
    }

    @Override
    public final void onResult(String s) {
        // Header views are added because ListView positions include them, e.g. section start 3
        // with one header selects row 4.
        int i = activity.mFriendListAdapter.getGroupPosition(s);
        ListView listview = activity.mFriendListView;
        int j = activity.mFriendListView.getHeaderViewsCount();
        listview.setSelection(i + j);
        activity.mOverlay.setText(s);
        activity.mOverlay.setVisibility(View.VISIBLE);
        activity.mHandler.removeCallbacks(activity.mOverlayThread);
        // The hide delay is 1 s here. Removing first leaves only one pending hide.
        activity.mHandler.postDelayed(activity.mOverlayThread, 1000L);
    }
}
