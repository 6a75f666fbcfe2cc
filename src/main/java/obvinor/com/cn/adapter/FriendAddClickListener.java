/*
 * Sends an add-friend request for one search result when its button is tapped, using the adapter's
 * shared request manager.
 */
package obvinor.com.cn.adapter;

import android.view.View;
import android.widget.Button;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;

final class FriendAddClickListener implements View.OnClickListener {

    private final String friendId;
    private final String friendType;
    private final Button button;

    final FriendSearchAdapter adapter;

    FriendAddClickListener(FriendSearchAdapter adapter, String friendId, String friendType, Button button) {
        this.adapter = adapter;
        this.friendId = friendId;
        this.friendType = friendType;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The row's id and type are sent as friend_id and friend_type. A FriendAddCallback updates
        // this same button when the response arrives.
        final HashMap<String, String> params = new HashMap<>();
        params.put("friend_id", this.friendId);
        params.put("friend_type", this.friendType);
        ApiRequest.addFriend(params, this.adapter.requestHelper, new FriendAddCallback(this, this.button));
    }
}
