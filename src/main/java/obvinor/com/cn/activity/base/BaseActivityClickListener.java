package obvinor.com.cn.activity.base;

import android.view.View;

final class BaseActivityClickListener implements View.OnClickListener {
  final BaseActivity activity;

  BaseActivityClickListener(BaseActivity paramBaseActivity) {
    this.activity = paramBaseActivity;
  }

  @Override
  public final void onClick(View paramView) {
    // Back from the title button is skipped when the subclass's isRootActivity returns true; the
    // default is false.
    if (paramView == activity.titleButton) {
      if (!activity.isRootActivity()) {
        activity.onBackPressed();
      }
    } else if (paramView == activity.rightButton)
      activity.onRightClick(paramView);
  }
}
