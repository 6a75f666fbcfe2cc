/*
 * Drives the once-per-second countdown on ForgetPassword's get-code button through a Handler,
 * sharing the activity's remainingSeconds counter. Each run decrements the counter. It then either
 * shows the button grayed out and reposts itself, or, at zero, restores the clickable button and
 * resets the counter.
 */
package obvinor.com.cn.activity.regist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;

import obvinor.com.cn.R;

/**
 * 忘记密码界面获取验证码按钮的倒计时
 */
final class ForgetPasswordCountdown
  implements Runnable
{
  final ForgetPassword forgetPassword;
  private final int buttonWidth;
  private final Handler handler;

  ForgetPasswordCountdown(ForgetPassword forgetPassword, Handler handler, int buttonWidth)
  {
    this.forgetPassword = forgetPassword;
    this.handler = handler;
    this.buttonWidth = buttonWidth;
  }

  @SuppressLint({"ResourceAsColor"})
  public final void run()
  {
    ForgetPassword activity = this.forgetPassword;
    // The decrement comes before the test, so from 3 the runs show 2秒, then 1秒, then restore the
    // button; a start of 1 restores at once.
    activity.remainingSeconds = (-1 + activity.remainingSeconds);
    if (this.forgetPassword.remainingSeconds <= 0)
    {
      this.forgetPassword.mbtnGetCode.setBackgroundResource(R.drawable.button_common_blue);
      this.forgetPassword.mbtnGetCode.setTextColor(Color.WHITE);
      this.forgetPassword.mbtnGetCode.setText(R.string.label_get_captcha);
      this.forgetPassword.mbtnGetCode.setClickable(true);
      this.handler.removeCallbacks(this);
      // Resetting to countdownSeconds lets the next request start a full countdown again.
      this.forgetPassword.remainingSeconds = this.forgetPassword.countdownSeconds;
      return;
    }
    this.forgetPassword.mbtnGetCode.setBackgroundResource(R.drawable.button_common_gray);
    this.forgetPassword.mbtnGetCode.setTextColor(R.color.text_gray_dark);
    this.forgetPassword.mbtnGetCode.setText(this.forgetPassword.remainingSeconds + "秒");
    this.forgetPassword.mbtnGetCode.setWidth(this.buttonWidth);
    this.forgetPassword.mbtnGetCode.setClickable(false);
    this.handler.postDelayed(this, 1000L);
  }
}
