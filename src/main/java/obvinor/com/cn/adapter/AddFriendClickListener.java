/*
 * Starts an add-friend request for one contact when its add button is clicked. It sends the
 * contact's user_id and user_type under friend_id and friend_type. The reply goes to an
 * AddFriendCallback holding the same row position, so that row can later be marked requested.
 */
package obvinor.com.cn.adapter;

import android.view.View;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.FriendAddressbooklist.Data;

final class AddFriendClickListener implements View.OnClickListener {

	private final Data friend;

	private final int position;

	AddFriendClickListener(AddressListFriendAdapter adapter, final Data friend, final int position) {
		this.outer = adapter;
		this.friend = friend;
		this.position = position;
	}

	final AddressListFriendAdapter outer;

	@Override
	public void onClick(View v) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(AddressListFriendAdapter.friendIdKey, this.friend.user_id);
		map.put(AddressListFriendAdapter.friendTypeKey, this.friend.user_type);

		ResponseListener listener = new AddFriendCallback(this, this.position);

		ApiRequest.addFriend(map, this.outer.requester, listener);
	}

}
