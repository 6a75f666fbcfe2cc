/*
 * Forwards a load-more event to the category goods screen, requesting code 2008 from the
 * activity's current start offset.
 */
package obvinor.com.cn.activity;

import obvinor.com.cn.util.OnLoadMoreListener;

final class CategoryGoodsCallback implements OnLoadMoreListener {
    
    final CategoryGoodsListActivity activity;
    CategoryGoodsCallback(CategoryGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.getDataFromServer(2008, activity.start);
    }
}
