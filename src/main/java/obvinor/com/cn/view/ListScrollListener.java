package obvinor.com.cn.view;

import android.widget.AbsListView;

/**
 * @描述:简单的列表滚动事件
 */
public interface ListScrollListener extends AbsListView.OnScrollListener{
}
