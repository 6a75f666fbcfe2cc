package obvinor.com.cn.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning false leaves every touch to the row's normal click and scroll handling.
 */
final class GoodsItemTouchListener
  implements View.OnTouchListener
{
  final GoodsAdapter2 adapter;

  GoodsItemTouchListener(GoodsAdapter2 paramGoodsAdapter2)
  {
    this.adapter = paramGoodsAdapter2;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return false;
  }
}
