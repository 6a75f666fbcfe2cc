package obvinor.com.cn.adapter;

import android.view.View;

/**
 * Sends the id of the invoice at its position to the activity's Request2ServerListener. The list is read at
 * click time.
 */
final class InvoiceSelectListener
  implements View.OnClickListener
{
  final InvoiceAdapter adapter;
  private final int position;

  InvoiceSelectListener(InvoiceAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    this.adapter.mListener.OnRequest2ServerListener(this.adapter.mData.get(this.position).id);
  }
}
