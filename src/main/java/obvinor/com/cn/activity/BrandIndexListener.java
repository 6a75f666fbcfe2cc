/*
 * Jumps the brand list to the group for a letter picked from the index. It shows that group's name
 * in an overlay and schedules the overlay to hide 1.5 seconds later through the activity's
 * handler.
 */
package obvinor.com.cn.activity;

import android.view.View;

import obvinor.com.cn.view.TextCallback;

final class BrandIndexListener implements TextCallback {
    
    final BrandListViewActivity activity;
    
    private BrandIndexListener(BrandListViewActivity activity) {
        
        this.activity = activity;
    }
    
    BrandIndexListener(BrandListViewActivity activity, byte b) {
        
        this(activity);
    }

    @Override
    public void onResult(String letter) {
        
        // A letter with no group gives null and does nothing. The lookup is repeated below and
        // unboxed to int.
        if (activity.mBrandListAdapter.getGroupPosition(letter) != null) {
            
            int position = activity.mBrandListAdapter.getGroupPosition(letter);
            activity.mBrandListView.setSelection(position);
            activity.mOverlay.setText(activity.mBrandListAdapter.getGroupName(position));
            activity.mOverlay.setVisibility(View.VISIBLE);
            // Removing the pending hide first means quick successive letters restart the 1500 ms
            // delay instead of hiding the overlay early.
            activity.mHandler.removeCallbacks(activity.mOverlayThread);
            activity.mHandler.postDelayed(activity.mOverlayThread, 1500);
        }
    }
}
