/*
 * Holds a grid cell's icon view, stored as the cell's tag for reuse.
 */
package obvinor.com.cn.activity.regist;

import android.widget.ImageView;

final class ThirdLoginGridHolder
{
  ImageView iconView;
}
