/*
 * Holds the avatar, name and four button views of one row, cached on the row view's tag.
 */
package obvinor.com.cn.activity.mine;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	ImageView avatarView;
	TextView nameView;
	Button firstButton;
	Button secondButton;
	Button thirdButton;
	Button fourthButton;

	private ItemViewHolder() {
	}

	ItemViewHolder(byte b) {
		this();
	}
}
