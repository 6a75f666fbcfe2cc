/*
 * Caches one friend search row's photo, name and action button views so recycled rows skip
 * repeated lookups.
 */
package obvinor.com.cn.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class FriendSearchViewHolder {

    ImageView photoView;
    TextView nameView;
    Button actionButton;

    final FriendSearchAdapter owner;

    FriendSearchViewHolder(FriendSearchAdapter owner) {
        this.owner = owner;
    }
}
