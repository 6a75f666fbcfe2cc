/*
 * Requests more brand goods with code 2008 when the list is scrolled to its end.
 */
package obvinor.com.cn.activity;

import android.widget.AbsListView;

final class BrandGoodsScrollListener implements AbsListView.OnScrollListener {

    private final BrandGoodsListActivity activity;
    BrandGoodsScrollListener(BrandGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last item is visible. For example, first 10 + visible 5 == total 15. An
        // empty list (0 + 0 == 0) also matches.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            
            // onScroll fires many times per scroll, so isLoading stops a second request while one
            // is pending.
            if (!activity.isLoading) activity.getDataFromServer(2008);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
