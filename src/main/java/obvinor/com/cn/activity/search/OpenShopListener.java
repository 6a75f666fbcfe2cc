/*
 * Opens SearchShopActivity when the shop entry is tapped, passing the shop ids from the latest
 * suggestion reply, the nearest bu id from preferences and the current search text.
 */
package obvinor.com.cn.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import obvinor.com.cn.prefs.AppPrefs;

final class OpenShopListener implements OnClickListener {
	
	final SearchActivity activity;
	
	OpenShopListener(SearchActivity act) {
		this.activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		// These keys must match the names SearchShopActivity reads from its extras.
		bundle.putString("strbu", this.activity.buIds);
		bundle.putString("nearbu", AppPrefs.getNearestBuId(this.activity.getApplicationContext()));
		bundle.putString("searchword", this.activity.getSearchEdit().getText().toString());
		Intent intent = new Intent(this.activity, SearchShopActivity.class);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}

}
