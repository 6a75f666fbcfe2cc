package obvinor.com.cn.activity.regist;

import android.annotation.SuppressLint;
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
    activity.remainingSeconds = (-1 + activity.remainingSeconds);
    if (this.perfectInfoActivity.remainingSeconds <= 0)
    {
      this.perfectInfoActivity.getCaptchaButton.setBackgroundResource(R.drawable.button_common_blue);
      this.perfectInfoActivity.getCaptchaButton.setTextColor(-1);
      this.perfectInfoActivity.getCaptchaButton.setText(R.string.label_get_captcha);
      this.perfectInfoActivity.getCaptchaButton.setClickable(true);
      this.handler.removeCallbacks(this);
      this.perfectInfoActivity.remainingSeconds = this.perfectInfoActivity.CAPTCHA_COUNTDOWN_SECONDS;
      return;
    }
    this.perfectInfoActivity.getCaptchaButton.setBackgroundResource(R.drawable.button_common_gray);
    this.perfectInfoActivity.getCaptchaButton.setTextColor(R.color.text_gray_dark);
    this.perfectInfoActivity.getCaptchaButton.setText(this.perfectInfoActivity.remainingSeconds + "秒");
    this.perfectInfoActivity.getCaptchaButton.setWidth(this.buttonWidth);
    this.perfectInfoActivity.getCaptchaButton.setClickable(false);
    this.handler.postDelayed(this, 1000L);
  }
}
