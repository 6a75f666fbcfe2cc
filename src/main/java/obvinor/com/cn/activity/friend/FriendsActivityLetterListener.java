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
        // Only the first character is looked up. Header views are added because ListView positions
        // count them, e.g. section start 5 with one header selects row 6.
        int i = activity.adapter.getPositionForLetter(s.charAt(0));
        ListView listview = activity.listView;
        int j = activity.listView.getHeaderViewsCount();
        listview.setSelection(i + j);
        activity.letterHint.setText(s);
        activity.letterHint.setVisibility(View.VISIBLE);
        activity.handler.removeCallbacks(activity.resultObserver);
        // Removing first restarts the 1.5 s hide timer on each new letter instead of stacking
        // runs.
        activity.handler.postDelayed(activity.resultObserver, 1500L);
    }
}
