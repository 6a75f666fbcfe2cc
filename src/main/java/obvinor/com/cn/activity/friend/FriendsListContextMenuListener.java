/*
 * Builds the long-press menu for a FriendsListActivity row. It saves the pressed row index in
 * contextPosition so the activity knows which friend the menu targets. It then adds one fixed item
 * and titles the menu with that friend's display name.
 */
package obvinor.com.cn.activity.friend;

import android.view.ContextMenu;
import android.view.View;

final class FriendsListContextMenuListener implements android.view.View.OnCreateContextMenuListener {

    final FriendsListActivity activity;

    FriendsListContextMenuListener(FriendsListActivity friendslistactivity) {
        activity = friendslistactivity;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextmenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo) {
        android.widget.AdapterView.AdapterContextMenuInfo adaptercontextmenuinfo = (android.widget.AdapterView.AdapterContextMenuInfo) contextmenuinfo;
        activity.contextPosition = adaptercontextmenuinfo.position;
        contextmenu.add("\u5220\u9664");
        contextmenu.setHeaderTitle(activity.adapter.getItemAt(activity.contextPosition).displayName());
    }
}
