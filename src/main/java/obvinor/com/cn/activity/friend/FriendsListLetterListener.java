/*
 * Scrolls the FriendsListActivity list to the section for a tapped index letter and shows that
 * letter in an overlay for one second.
 */
package obvinor.com.cn.activity.friend;

import android.view.View;
import android.widget.ListView;

import obvinor.com.cn.view.TextCallback;

final class FriendsListLetterListener implements TextCallback {

    final FriendsListActivity activity;

    private FriendsListLetterListener(FriendsListActivity friendsListActivity) {
        activity = friendsListActivity;
    }

    FriendsListLetterListener(FriendsListActivity friendsListActivity, byte unused) {
        this(friendsListActivity);
    }

    @Override
    public final void onResult(String letter) {
        // The letter's section index gets the header-view count added, because ListView positions
        // include headers. For example, section 12 with 2 headers selects row 14.
        int groupPosition = activity.mFriendListAdapter.getGroupPosition(letter);
        ListView listView = activity.mFriendListView;
        int headerCount = activity.mFriendListView.getHeaderViewsCount();
        listView.setSelection(groupPosition + headerCount);
        activity.mOverlay.setText(letter);
        activity.mOverlay.setVisibility(View.VISIBLE);
        activity.mHandler.removeCallbacks(activity.mOverlayThread);
        // The pending hide is removed first, so each tap restarts the 1000 ms timer. This delay is
        // shorter than the 1500 ms used by the other letter listeners.
        activity.mHandler.postDelayed(activity.mOverlayThread, 1000L);
    }
}
