package obvinor.com.cn.adapter;

import android.widget.TextView;

/**
 * Holds the name view of one row for an AbstractSpinerAdapter.
 */
public final class FriendSearchHolder {

    public TextView nameView;

    final AbstractSpinerAdapter owner;

    public FriendSearchHolder(AbstractSpinerAdapter owner) {
        this.owner = owner;
    }
}
