/*
 * Keeps one friend row's letter, count, avatar, nickname and checkbox views, plus the
 * FriendListAdapter that built it.
 */
package obvinor.com.cn.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendItemHolder {
	TextView letterView;
	TextView countView;

	ImageView avatarView;
	TextView nickNameView;

	CheckBox checkBox;

	final FriendListAdapter adapter;

	FriendItemHolder(FriendListAdapter adapter) {
		this.adapter = adapter;
	}

}
