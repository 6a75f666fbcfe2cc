/*
 * Hides the brand list's letter overlay with GONE, so it also takes no layout space.
 */
package obvinor.com.cn.activity;

import android.view.View;

final class HideIndexRunnable implements Runnable {
    
    final BrandListViewActivity activity;
    
    HideIndexRunnable(BrandListViewActivity activity) {
        
        this.activity = activity;
    }

    @Override
    public void run() {
        
        activity.mOverlay.setVisibility(View.GONE);
    }
}
