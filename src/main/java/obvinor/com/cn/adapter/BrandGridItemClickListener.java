/*
 * Opens the detail screen for a tapped grid tile by copying the shoppe's id and brand_name into a
 * new ShoppeMessage and handing it to Navigator.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import obvinor.com.cn.action.message.ShoppeMessage;
import obvinor.com.cn.action.message.ShoppeParams;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.protocol.clazz.BuShoppe;

final class BrandGridItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	private final BrandGridAdapter brandAdapter;
	final BrandIconListAdapter outerAdapter;

	BrandGridItemClickListener(BrandIconListAdapter adapter,
			BrandGridAdapter gridAdapter) {
		this.outerAdapter = adapter;
		this.brandAdapter = gridAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View parent, int pos, long id) {
		// pos comes from the grid, so it indexes the same list the tile was drawn from.
		BuShoppe.Data shoppe = this.brandAdapter.getShoppe(pos);
		ShoppeMessage msg = new ShoppeMessage();
		msg.params = new ShoppeParams(msg);
		msg.params.bu_shoppe_id = shoppe.id;
		msg.params.shoppe_name = shoppe.brand_name;
		// The outer adapter's mContext must be an Activity, or this cast throws
		// ClassCastException.
		Navigator.openBuDetail((Activity) this.outerAdapter.mContext, msg, false);
	}
}
