/*
 * Ties one checkbox to one friend: checking it calls select on the FriendListAdapter and
 * unchecking calls deselect, with the friend fixed when the listener is built.
 */
package obvinor.com.cn.adapter;

import android.widget.CompoundButton;

import obvinor.com.cn.protocol.clazz.FriendBean;

final class SelectionListener implements CompoundButton.OnCheckedChangeListener {
    final FriendListAdapter adapter;
    private final FriendBean friend;

    SelectionListener(final FriendListAdapter adapter, final FriendBean friend) {
        super();
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            this.adapter.select(this.friend);
        } else {
            this.adapter.deselect(this.friend);
        }
    }
}
