/*
 * Passes the field's full text to RainbowLogin.updateClearUserNameImageView on every edit; the
 * before and after callbacks are empty.
 */
package obvinor.com.cn.activity.regist;

import android.text.Editable;
import android.text.TextWatcher;

final class RainbowLoginFirstTextWatcher
  implements TextWatcher
{
  final RainbowLogin rainbowLogin;

  RainbowLoginFirstTextWatcher(RainbowLogin login)
  {
    this.rainbowLogin = login;
  }

  public final void afterTextChanged(Editable editable)
  {
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // s holds the entire current text, not only the changed span.
    this.rainbowLogin.updateClearUserNameImageView(s);
  }
}
