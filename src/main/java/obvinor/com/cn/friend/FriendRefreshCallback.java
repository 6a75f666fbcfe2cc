/*
 * Delivers a fetched friend list to the caller's listener. If the manager still holds the database
 * it had when the request was sent, it rewrites that cache and notifies observers.
 */
package obvinor.com.cn.friend;

import java.util.ArrayList;

import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.Friend;
import obvinor.com.cn.protocol.clazz.FriendBean;

/**
 * Handles the friend list reply. Start, failure and finish are ignored.
 */
final class FriendRefreshCallback implements ResponseListener {

	private final FriendListener listener;
	final FriendManager manager;
	// The cache that was open when the request was sent.
	private final Object database;

	FriendRefreshCallback(FriendManager manager, FriendListener listener) {
		this.manager = manager;
		this.listener = listener;
		this.database = manager.database;
	}

	@Override
	public final void onFinish() {

	}

	@Override
	public final void onFailure(final Object tag, final int current, final int count) {

	}

	@Override
	public final void showLoading() {

	}

	@Override
	public final void onSuccess(final Object model, final int code) {

		// The reply model must be a Friend; a null model does nothing.
		Friend friendPara = (Friend) model;
		if (friendPara != null) {

			ArrayList<FriendBean> friends = friendPara.data;
			if (listener != null) {
				listener.onFriendsLoaded(friends);
			}

			// The identity check skips the write if release() closed the cache or another one was
			// opened since; the listener above is still called.
			if (manager.database != null && manager.database == database) {
				manager.database.replaceAll(friends);// 清空数据库中所有数据后重新记录
				manager.notifyDataChanged();
			}
		}

	}
}
