/*
 * Opens MiniWebActivity when the protocol line is tapped, passing the page's protocol url and link
 * text as the url and title extras. The fields are read at tap time, so they reflect the latest
 * parseResponse.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ProtocolLinkClickListener
  implements View.OnClickListener
{
  final Activity activity;
  final SetPasswordPage page;

  ProtocolLinkClickListener(SetPasswordPage page, Activity activity)
  {
    this.page = page;
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.activity, MiniWebActivity.class);
    intent.putExtra("url", this.page.protocolUrl);
    intent.putExtra("title", this.page.protocolLinkText);
    this.activity.startActivity(intent);
  }
}
