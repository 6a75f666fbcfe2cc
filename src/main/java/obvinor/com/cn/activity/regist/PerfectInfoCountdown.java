/*
 * Counts down PerfectInfoActivity's captcha button once a second through a Handler, changing the
 * activity's shared remainingSeconds field. While the decremented value is above zero, the button
 * is gray, unclickable, labelled with the seconds left and held at buttonWidth, and the runnable
 * reposts itself after 1000 ms. At zero it turns blue and clickable again.
 */
package obvinor.com.cn.activity.regist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;

import obvinor.com.cn.R;

/**
 * 完善资料界面获取验证码按钮的倒计时
 */
final class PerfectInfoCountdown
  implements Runnable
{
  final PerfectInfoActivity perfectInfoActivity;
  private final int buttonWidth;
  private final Handler handler;

  PerfectInfoCountdown(PerfectInfoActivity perfectInfoActivity, Handler handler, int buttonWidth)
  {
    this.perfectInfoActivity = perfectInfoActivity;
    this.handler = handler;
    this.buttonWidth = buttonWidth;
  }

  @SuppressLint({"ResourceAsColor"})
  public final void run()
  {
    PerfectInfoActivity activity = this.perfectInfoActivity;
    // The decrement happens first: from 2, the first run shows 1秒 and the next restores the
    // button.
    activity.remainingSeconds = (-1 + activity.remainingSeconds);
    if (this.perfectInfoActivity.remainingSeconds <= 0)
    {
      this.perfectInfoActivity.mGetCaptchaButton.setBackgroundResource(R.drawable.button_common_blue);
      this.perfectInfoActivity.mGetCaptchaButton.setTextColor(Color.WHITE);
      this.perfectInfoActivity.mGetCaptchaButton.setText(R.string.label_get_captcha);
      this.perfectInfoActivity.mGetCaptchaButton.setClickable(true);
      // Removing pending callbacks and resetting to CAPTCHA_COUNTDOWN_SECONDS stops the loop and
      // readies a full countdown for the next request.
      this.handler.removeCallbacks(this);
      this.perfectInfoActivity.remainingSeconds = this.perfectInfoActivity.CAPTCHA_COUNTDOWN_SECONDS;
      return;
    }
    this.perfectInfoActivity.mGetCaptchaButton.setBackgroundResource(R.drawable.button_common_gray);
    this.perfectInfoActivity.mGetCaptchaButton.setTextColor(R.color.text_gray_dark);
    this.perfectInfoActivity.mGetCaptchaButton.setText(this.perfectInfoActivity.remainingSeconds + "秒");
    this.perfectInfoActivity.mGetCaptchaButton.setWidth(this.buttonWidth);
    this.perfectInfoActivity.mGetCaptchaButton.setClickable(false);
    this.handler.postDelayed(this, 1000L);
  }
}
