/*
 * After the base onChanged call, it calls ChatListFragment.refreshList on its fragment, so each
 * adapter data change refreshes the chat list.
 */
package obvinor.com.cn.activity.im;

import android.database.DataSetObserver;

/**
 * 每次list产生变化，自动刷新
 * 
 */
final class ChatListObserver extends DataSetObserver {

	final ChatListFragment fragment;

	ChatListObserver(ChatListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged() {

		super.onChanged();

		ChatListFragment.refreshList(fragment);

	}

}
