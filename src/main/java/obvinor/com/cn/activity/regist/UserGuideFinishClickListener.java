/*
 * Ends the guide on tap: it stores false under "start" in the private "app_info" preferences,
 * opens the login screen, and finishes UserGuideActivity so back does not return to it.
 */
package obvinor.com.cn.activity.regist;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import obvinor.com.cn.navigation.Navigator;

/**
 * 点击开始 进入登录界面
 */
final class UserGuideFinishClickListener
  implements View.OnClickListener
{
  final UserGuideActivity userGuideActivity;

  UserGuideFinishClickListener(UserGuideActivity activity)
  {
    this.userGuideActivity = activity;
  }

  public final void onClick(View v)
  {
    SharedPreferences sp = this.userGuideActivity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean("start", false);
    // commit writes synchronously, so the flag is stored before navigation.
    editor.commit();
    Navigator.openLogin((Context) this.userGuideActivity);
    this.userGuideActivity.finish();
  }
}
