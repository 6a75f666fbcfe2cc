/*
 * Read-only expandable list for settlement: each group is a store record and each child one of its
 * goods. groups starts null, so setGroups must run before the list asks for counts. Unlike the
 * cart adapter, it keeps the given list as-is, including stores with no goods, and setGroups does
 * not notify the list. Group rows show the store_total already on the record; child rows show
 * image, name, price, specifications and quantity.
 */
package obvinor.com.cn.activity.myth.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.ShoppingCartList.Data;

public final class SettlementAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<Data> groups;

	public SettlementAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Null becomes an empty list, giving zero groups; a non-null list is held by reference rather
	 * than copied.
	 */
	public void setGroups(List<Data> groups) {
		if (groups != null) {
			this.groups = groups;
		} else {
			this.groups = new ArrayList<Data>();
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Requires every group's goods_list to be non-null, since setGroups does no filtering.
		return groups.get(groupPosition).goods_list.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, matching hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		// A row is inflated and its views cached in a holder on the tag only when there is no
		// recycled row to reuse.
		if (null == convertView) {
			holder = new GoodsViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.goods_info_item_layout, parent, false);

			holder.image = (ImageView) convertView
					.findViewById(R.id.template_goods_photo);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.template_goods_name);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.template_goods_price);
			holder.specText = (TextView) convertView
					.findViewById(R.id.template_goods_spec);
			holder.quantityText = (TextView) convertView
					.findViewById(R.id.template_goods_number);
			holder.tipText = (TextView) convertView
					.findViewById(R.id.goods_details_page_item_onsale);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		Data.Goods goods = (Data.Goods) getChild(groupPosition, childPosition);
		// Loads the full goods_image URL, unlike cart rows, which swap in the 100_100 size.
		ApiRequest.loadImage(holder.image, goods.goods_image,
				R.drawable.img_no_pic);
		holder.nameText.setText(goods.goods_name);
		holder.priceText.setText(context.getString(R.string.txt_price,
				goods.discount_price));
		if (goods != null) {
			List<Data.Goods.Specif> list = goods.specifications;
			if (list != null) {
				// Joins specifications as key, full-width colon, value, each followed by a tab,
				// e.g. color/red and size/L give "color：red\tsize：L\t".
				StringBuffer sb = new StringBuffer();
				for (Data.Goods.Specif specif : list) {
					sb.append(specif.skey + "：" + specif.svalue);
					sb.append("\t");
				}
				holder.specText.setText(sb.toString());
			} else {
				// Clears the text so a recycled row does not keep the previous goods'
				// specifications.
				holder.specText.setText("");
			}
		}
		holder.quantityText.setText(context.getString(R.string.txt_qt,
				goods.num));
		// The tip view is hidden on every child row.
		holder.tipText.setVisibility(android.view.View.GONE);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groups.get(groupPosition).goods_list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		SettlementGroupViewHolder holder;
		if (null == convertView) {
			holder = new SettlementGroupViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.store_item_layout, parent, false);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.template_goods_price);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.template_goods_number);
			holder.tipText = (TextView) convertView
					.findViewById(R.id.template_bgw_tip);
			convertView.setTag(holder);
		} else {
			holder = (SettlementGroupViewHolder) convertView.getTag();
		}
		Data data = groups.get(groupPosition);
		if (data != null) {
			// A shoppe id that is neither empty nor "0" marks a counter inside a store, so the
			// header reads e.g. "StoreA 专柜 Counter1"; otherwise only the store name is shown.
			if (!TextUtils.isEmpty(data.bu_shoppe_id)
					&& !"0".equals(data.bu_shoppe_id)) {
				holder.nameText.setText(String.format("%1$s 专柜 %2$s",
						data.bu_name, data.shoppe_name));
				holder.tipText.setVisibility(android.view.View.GONE);

			} else {
				holder.nameText.setText(data.bu_name);
				holder.tipText.setVisibility(android.view.View.GONE);
			}

			// Shows store_total as stored on the record, or "0.00" when empty; this adapter never
			// computes a total.
			holder.priceText.setText(context.getString(R.string.txt_price,
					TextUtils.isEmpty(data.store_total) ? "0.00"
							: data.store_total));
		}
		// A clickable row view takes the tap itself, so the list's own group click, which would
		// expand or collapse the group, does not fire.
		convertView.setClickable(true);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are display only and cannot be selected.
		return false;
	}

}
