/*
 * Keeps a letter header's letter and name views for reuse.
 */
package obvinor.com.cn.adapter;

import android.widget.TextView;

final class FriendHeaderHolder {

    TextView    letterView;
    TextView    nameView;

    FriendHeaderHolder() {
        super();
    }
}
