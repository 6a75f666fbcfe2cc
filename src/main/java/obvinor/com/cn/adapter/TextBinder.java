/*
 * Callback that writes an int value into a TextView.
 */
package obvinor.com.cn.adapter;

import android.widget.TextView;

public abstract interface TextBinder
{
  public abstract void bind(TextView textView, int value);
}
