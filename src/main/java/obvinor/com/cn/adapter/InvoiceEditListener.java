/*
 * Click listener fixed to one row position. On click it reads the invoice at that position from
 * the adapter's list, casts it to Serializable and puts it in a Bundle under "invoice". It then
 * opens the add-invoice screen with that Bundle.
 */
package obvinor.com.cn.adapter;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import obvinor.com.cn.navigation.Navigator;

final class InvoiceEditListener
  implements View.OnClickListener
{
  final InvoiceAdapter adapter;
  private final int position;

  InvoiceEditListener(InvoiceAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    Bundle bundle = new Bundle();
    bundle.putSerializable("invoice", (Serializable)this.adapter.mData.get(this.position));
    Navigator.openAddInvoice(this.adapter.mActivity, bundle);
  }
}
