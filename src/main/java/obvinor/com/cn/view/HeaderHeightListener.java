/*
 * Copies the height of an XListView's header content into its mHeaderHeight once, after the first
 * global layout, when that height has been measured.
 */
package obvinor.com.cn.view;

import android.view.ViewTreeObserver;

final  class HeaderHeightListener  implements ViewTreeObserver.OnGlobalLayoutListener{
    final XListView listView;

    HeaderHeightListener(XListView listView) {
        this.listView = listView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
        // 当定义的head加载完成之后调用 

        // 记住只执行一次 
        listView.mHeaderHeight = listView.mHeaderContent.getHeight();
        // Unregistering right away makes this a one-shot, so later layouts cannot overwrite the
        // stored height.
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
