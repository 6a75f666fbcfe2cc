/*
 * Runnable that calls refresh with no listener, so a reply only updates the cache and observers.
 */
package obvinor.com.cn.friend;

final class FriendRefreshTask implements Runnable {

	final FriendManager manager;

	FriendRefreshTask(final FriendManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {

		manager.refresh(null);
	}
}
