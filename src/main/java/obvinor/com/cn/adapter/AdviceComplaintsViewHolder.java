/*
 * Caches one complaint row's views so a recycled row is rebound without calling findViewById
 * again.
 */
package obvinor.com.cn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AdviceComplaintsViewHolder
{
  ImageView iconView;
  TextView statusView;
  TextView contentView;
  TextView timeView;
  final AdviceComplaintsAdapter adapter;

  AdviceComplaintsViewHolder(AdviceComplaintsAdapter adapter)
  {
    this.adapter = adapter;
  }
}
