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
        
        if (activity.brandAdapter.getPositionForLetter(letter) != null) {
            
            int position = activity.brandAdapter.getPositionForLetter(letter);
            activity.brandList.setSelection(position);
            activity.letterOverlay.setText(activity.brandAdapter.getLetterForPosition(position));
            activity.letterOverlay.setVisibility(View.VISIBLE);
            activity.handler.removeCallbacks(activity.hideTask);
            activity.handler.postDelayed(activity.hideTask, 1500);
        }
    }
}
