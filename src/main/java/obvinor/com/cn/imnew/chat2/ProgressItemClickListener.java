/*
 * Routes clicks from a progress chat row to the hosting Context when it implements
 * ChatItemListener. A content tap reports the row and its message, and a status-icon tap asks for
 * a resend of that message. Clicks on other ids are ignored.
 */
package obvinor.com.cn.imnew.chat2;

import android.content.Context;
import android.view.View;

import obvinor.com.cn.R;

final class ProgressItemClickListener
  implements View.OnClickListener
{
  final ProgressChatItemView itemView;

  ProgressItemClickListener(ProgressChatItemView itemView)
  {
    this.itemView = itemView;
  }

  public final void onClick(View view)
  {
    Context context = this.itemView.getContext();
    switch (view.getId())
    {
    default:
        return;
    case R.id.content:
        if ((context instanceof ChatItemListener))
            ((ChatItemListener) context).onItemClicked(itemView, this.itemView.message);
        return;
    case R.id.status_icon:
        if ((context instanceof ChatItemListener))
            ((ChatItemListener) context).onResendRequested(this.itemView.message);
        return;
    }
  }
}
