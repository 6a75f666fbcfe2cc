/*
 * Handles Weibo SDK authorization for ThirdLoginActivity: a completed, non-null result stores its
 * uid and a generated name, then calls getDataFromServer(2003); cancel and errors do nothing.
 */
package obvinor.com.cn.activity.regist;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class ThirdLoginWeiboListener
  implements WeiboAuthListener
{
  final ThirdLoginActivity thirdLoginActivity;

  ThirdLoginWeiboListener(ThirdLoginActivity activity)
  {
    this.thirdLoginActivity = activity;
  }

  public final void onCancel()
  {
  }

  public final void onComplete(Bundle values)
  {
    if (values != null)
    {
      this.thirdLoginActivity.mSinaWeibo_UId = values.getString("uid");
      // Appending the current time in milliseconds makes each generated name differ between
      // logins.
      this.thirdLoginActivity.mSinaWeibo_Name = ("def_SinaWeibo_name_" + System.currentTimeMillis());
      this.thirdLoginActivity.getDataFromServer(2003);
    }
  }

  public final void onWeiboException(WeiboException e)
  {
  }
}
