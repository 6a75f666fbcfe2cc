/*
 * Adds no menu entries; setting it makes the container long-clickable, and the entries come from
 * the progress row's own onCreateContextMenu.
 */
package obvinor.com.cn.imnew.chat2;

import android.view.ContextMenu;
import android.view.View;

final class ProgressContextMenuListener implements View.OnCreateContextMenuListener {
    final ProgressChatItemView itemView;

    ProgressContextMenuListener(ProgressChatItemView itemView) {
        this.itemView = itemView;
    }

    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
    }
}
