/*
 * Friend-loading callback: on success it passes the first friend's display name, keyed
 * "nick_name", to connection.a, and a failed load does nothing.
 */
package obvinor.com.cn.activity.im;

import java.util.ArrayList;

import org.jivesoftware.smack.b_2;

import obvinor.com.cn.friend.FriendListener;
import obvinor.com.cn.protocol.clazz.FriendBean;

final class NickNameFetcher implements FriendListener {

	final ChatListFragment fragment;

	private final b_2 connection;

	NickNameFetcher(ChatListFragment fragment,
			b_2 connection) {

		this.fragment = fragment;
		this.connection = connection;

	}

	@Override
	public final void onFriendsLoaded(ArrayList<FriendBean> list) {

		// Only the first entry is read; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		connection.a("nick_name", list.get(0)
				.displayName());

	}

	@Override
	public final void onLoadFailed() {
		// nothing need to do
	}
}
