/*
 * Click handler for an XListView footer that starts loading more items by calling startLoadMore on
 * the list.
 */
package obvinor.com.cn.view;

import android.view.View;

final  class ListFooterClickListener   implements  View.OnClickListener{
    final XListView listView;

    ListFooterClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        listView.startLoadMore();
    }
}
