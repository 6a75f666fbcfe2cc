/*
 * Builds the long-press context menu for a chat list row: the header shows the item's "nick_name"
 * value and a single delete entry is added.
 */
package obvinor.com.cn.activity.im;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import obvinor.com.cn.R;

/**
 * 长按点击监听器
 * 
 */
final class ChatListContextMenuListener implements
		View.OnCreateContextMenuListener {

	final ChatListFragment fragment;

	ChatListContextMenuListener(ChatListFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {

		// The cast assumes the menu was registered on an AdapterView, whose menu info carries the
		// long-pressed row position used to look up the adapter item.
		AdapterView.AdapterContextMenuInfo msg = (AdapterView.AdapterContextMenuInfo) menuInfo;

		String title = (String) fragment.adapter.getItem(msg.position).c(
				"nick_name");
		menu.setHeaderTitle(title);

		menu.add(0, 0, 0, R.string.chat_delete);

	}
}
