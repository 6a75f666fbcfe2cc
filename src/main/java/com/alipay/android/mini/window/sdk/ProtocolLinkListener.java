/*
 * Opens the protocol page in MiniWebActivity when the link is clicked. It passes the owning
 * SetPasswordPage's protocolUrl as "url" and protocolLinkText as "title", and starts the activity
 * from the stored Activity.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ProtocolLinkListener implements View.OnClickListener {

	  final SetPasswordPage owner;
	  final Activity activity;
	  ProtocolLinkListener(SetPasswordPage owner, Activity activity){
		  this.owner = owner;
		  this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 进入协议页面
		Intent intent = new Intent(activity, MiniWebActivity.class);
		// Both values are read at click time, so the page fields must be set before the user taps
		// the link.
		intent.putExtra("url", owner.protocolUrl);
		intent.putExtra("title", owner.protocolLinkText);
		activity.startActivity(intent);
	}
	}
