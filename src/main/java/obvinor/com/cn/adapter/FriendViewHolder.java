/*
 * Caches the avatar, name, accept and add buttons and SMS layout of one friend row. It is stored
 * as the row view's tag, so AddressListFriendAdapter looks each view up only once.
 */
package obvinor.com.cn.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FriendViewHolder {
	ImageView avatar;
	TextView nameView;
	Button acceptButton;
	Button addButton;
	LinearLayout smsLayout;

	FriendViewHolder(AddressListFriendAdapter adapter) {
		this.outer = adapter;
	}

	final AddressListFriendAdapter outer;
}
