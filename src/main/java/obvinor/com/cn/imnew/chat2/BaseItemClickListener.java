/*
 * Forwards a click on a chat row's content container, with the row view and its current message,
 * to the hosting Context when it implements ChatItemListener. Clicks on any other view id are
 * ignored.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.View;

import obvinor.com.cn.R;

final class BaseItemClickListener implements View.OnClickListener {
    final BaseChatItemView itemView;

    BaseItemClickListener(BaseChatItemView itemView) {
        this.itemView = itemView;
    }

    public final void onClick(View view) {
        Context context = this.itemView.getContext();
        switch (view.getId()) {
            default:
                return;
            case R.id.content:
                if ((context instanceof ChatItemListener))
                    ((ChatItemListener) context).onItemClicked(itemView, this.itemView.message);
        }
    }
}
