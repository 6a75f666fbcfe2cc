package obvinor.com.cn.adapter;

import android.widget.TextView;

/**
 * Holds the name view of one row for a BaseListAdapter.
 */
public final class FriendSearchHolder {

    public TextView nameView;

    final BaseListAdapter owner;

    public FriendSearchHolder(BaseListAdapter owner) {
        this.owner = owner;
    }
}
