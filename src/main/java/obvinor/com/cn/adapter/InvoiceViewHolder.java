/*
 * Holds an invoice row's name and content texts and three buttons, plus its adapter. Only
 * defaultCheckButton is public.
 */
package obvinor.com.cn.adapter;

import android.widget.Button;
import android.widget.TextView;

public final class InvoiceViewHolder
{
  public Button defaultCheckButton;
  Button editButton;
  TextView contentView;
  TextView nameView;
  Button setDefaultButton;
  final InvoiceAdapter adapter;

  public InvoiceViewHolder(InvoiceAdapter adapter)
  {
    this.adapter = adapter;
  }
}
