/*
 * Builds the long-press menu for a row of the FriendsActivity list. It saves the pressed row index
 * in the activity's selectedPosition so the activity knows which friend the menu is for. It then
 * adds one fixed item and uses that friend's display name as the menu title.
 */
package obvinor.com.cn.activity.friend;

import android.view.ContextMenu;
import android.view.View;

final class FriendsActivityContextMenuListener implements android.view.View.OnCreateContextMenuListener {

    final FriendsActivity activity;

    FriendsActivityContextMenuListener(FriendsActivity friendsactivity) {
        activity = friendsactivity;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextmenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo) {
        android.widget.AdapterView.AdapterContextMenuInfo adaptercontextmenuinfo = (android.widget.AdapterView.AdapterContextMenuInfo) contextmenuinfo;
        activity.selectedPosition = adaptercontextmenuinfo.position;
        contextmenu.add("\u5220\u9664");
        contextmenu.setHeaderTitle(activity.adapter.getItemAt(activity.selectedPosition).displayName());
    }
}
