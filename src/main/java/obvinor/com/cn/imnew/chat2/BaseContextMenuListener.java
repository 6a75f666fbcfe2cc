/*
 * Adds no menu entries; setting it makes the container long-clickable, and the entries come from
 * the item view's own onCreateContextMenu.
 */
package obvinor.com.cn.imnew.chat2;

import android.view.ContextMenu;
import android.view.View;

final class BaseContextMenuListener implements View.OnCreateContextMenuListener {
    final BaseChatItemView itemView;

    BaseContextMenuListener(BaseChatItemView itemView) {
        this.itemView = itemView;
    }

    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    }
}
