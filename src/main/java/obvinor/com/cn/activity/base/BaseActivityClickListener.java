/*
 * Routes clicks on the shared title-bar buttons. The title button goes back unless the activity
 * reports itself as root, the right button calls onRightClick, and other views are ignored.
 */
package obvinor.com.cn.activity.base;

import android.view.View;

final class BaseActivityClickListener implements View.OnClickListener {
  final BaseActivity activity;

  BaseActivityClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (view == activity.titleButton) {
      if (!activity.isRootActivity()) {
        activity.onBackPressed();
      }
    } else if (view == activity.rightButton)
      activity.onRightClick(view);
  }
}
