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
        if (activity.adapter.getPositionForLetter(s) != null) {
            int i = activity.adapter.getPositionForLetter(s);
            activity.listView.setSelection(i);
            activity.letterHint.setText(activity.adapter.getLetterAt(i));
            activity.letterHint.setVisibility(View.VISIBLE);
            // Removing first keeps a single pending run, scheduled 1.5 s after the latest touch.
            activity.handler.removeCallbacks(activity.dataObserver);
            activity.handler.postDelayed(activity.dataObserver, 1500L);
        }
    }
}
