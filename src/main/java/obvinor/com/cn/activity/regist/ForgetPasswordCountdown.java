package obvinor.com.cn.activity.regist;

import android.annotation.SuppressLint;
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
    activity.remainingSeconds = (-1 + activity.remainingSeconds);
    if (this.forgetPassword.remainingSeconds <= 0)
    {
      this.forgetPassword.sendCodeButton.setBackgroundResource(R.drawable.button_common_blue);
      this.forgetPassword.sendCodeButton.setTextColor(-1);
      this.forgetPassword.sendCodeButton.setText(R.string.label_get_captcha);
      this.forgetPassword.sendCodeButton.setClickable(true);
      this.handler.removeCallbacks(this);
      this.forgetPassword.remainingSeconds = this.forgetPassword.countdownSeconds;
      return;
    }
    this.forgetPassword.sendCodeButton.setBackgroundResource(R.drawable.button_common_gray);
    this.forgetPassword.sendCodeButton.setTextColor(R.color.text_gray_dark);
    this.forgetPassword.sendCodeButton.setText(this.forgetPassword.remainingSeconds + "秒");
    this.forgetPassword.sendCodeButton.setWidth(this.buttonWidth);
    this.forgetPassword.sendCodeButton.setClickable(false);
    this.handler.postDelayed(this, 1000L);
  }
}
