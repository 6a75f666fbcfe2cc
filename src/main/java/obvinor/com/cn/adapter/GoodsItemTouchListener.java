/*
 * Row touch listener that keeps its adapter and returns false, so it never consumes a touch.
 */
package obvinor.com.cn.adapter;

import android.view.MotionEvent;
import android.view.View;

final class GoodsItemTouchListener
  implements View.OnTouchListener
{
  final GoodsAdapter2 adapter;

  GoodsItemTouchListener(GoodsAdapter2 adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    return false;
  }
}
