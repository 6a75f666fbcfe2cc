/*
 * Runs the once-per-second countdown on RegisterActivity's captchaButton through a Handler, using
 * the activity's countdown field as shared state. Each run decrements it. Above zero, the button
 * stays gray and disabled showing the seconds left, and the runnable reposts itself after 1000 ms;
 * at zero the button is re-enabled and the loop ends.
 */
package obvinor.com.cn.activity.regist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;

import obvinor.com.cn.R;

/**
 * 注册界面获取验证码按钮的倒计时
 */
final class RegisterCountdown
  implements Runnable
{
  final RegisterActivity registerActivity;
  private final int buttonWidth;
  private final Handler handler;

  RegisterCountdown(RegisterActivity registerActivity, Handler handler, int buttonWidth)
  {
    this.registerActivity = registerActivity;
    this.handler = handler;
    this.buttonWidth = buttonWidth;
  }

  @SuppressLint({"ResourceAsColor"})
  public final void run()
  {
    RegisterActivity activity = this.registerActivity;
    // With countdown at 60, the first run shows 59秒 and the sixtieth run restores the button.
    activity.countdown = (-1 + activity.countdown);
    if (this.registerActivity.countdown <= 0)
    {
      this.registerActivity.captchaButton.setBackgroundResource(R.drawable.button_common_blue);
      this.registerActivity.captchaButton.setTextColor(Color.WHITE);
      this.registerActivity.captchaButton.setText(R.string.label_get_captcha);
      this.registerActivity.captchaButton.setClickable(true);
      this.handler.removeCallbacks(this);
      // Resetting to countdownTotal means the next request counts down in full.
      this.registerActivity.countdown = this.registerActivity.countdownTotal;
      return;
    }
    this.registerActivity.captchaButton.setBackgroundResource(R.drawable.button_common_gray);
    this.registerActivity.captchaButton.setTextColor(R.color.text_gray_dark);
    this.registerActivity.captchaButton.setText(this.registerActivity.countdown + "秒");
    this.registerActivity.captchaButton.setWidth(this.buttonWidth);
    this.registerActivity.captchaButton.setClickable(false);
    this.handler.postDelayed(this, 1000L);
  }
}
