/*
 * Forwards load-more to the category list screen, requesting code 2007 from the activity's current
 * start offset.
 */
package obvinor.com.cn.activity;

import obvinor.com.cn.util.OnLoadMoreListener;

final class CategoryListCallback implements OnLoadMoreListener {
    
    final CategoryListActivity activity;
    CategoryListCallback(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.getDataFromServer(2007, activity.start);
    }
}
