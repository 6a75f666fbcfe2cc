/*
 * Click listener that keeps a reference to its MyShopActivity, but its onClick body is empty, so
 * clicks on it trigger nothing.
 */
package obvinor.com.cn.activity.mine.subscribe;

import android.view.View;
import android.view.View.OnClickListener;

final class ShopClickListener implements OnClickListener {

    final MyShopActivity activity;


    ShopClickListener(final MyShopActivity myShopActivity) {

        activity = myShopActivity;
    }

    @Override
    public final void onClick(final View v) {
    }

}
