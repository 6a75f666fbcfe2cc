/*
 * Loads more brand search results with code 4000 once the last item is visible, and skips this
 * while the activity is already loading.
 */
package obvinor.com.cn.activity;

import android.widget.AbsListView;

final class BrandSearchScrollListener implements AbsListView.OnScrollListener {

    private final BrandSearchListActivity activity;
    BrandSearchScrollListener(BrandSearchListActivity activity) {
        
        this.activity = activity;
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
        // Example: first 20 with 8 visible triggers at total 28, but not at total 29.
        if(firstVisibleItem + visibleItemCount == totalItemCount) {
            
            if(!activity.isLoading) {
                
                activity.getDataFromServer(4000);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}
}
