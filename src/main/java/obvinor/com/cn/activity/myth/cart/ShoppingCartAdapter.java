/*
 * Editable expandable cart list: groups are store records, children are their goods, and each
 * child row is a CartGoodsView wired to one shared GoodsEditListener. setGroups and removeGoods
 * change the adapter's own list and then notify the list. Group rows compute each store's total
 * from price times quantity and write it into the record's store_total, the field
 * SettlementAdapter's headers read.
 */
package obvinor.com.cn.activity.myth.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.protocol.clazz.ShoppingCartList.Data;

public final class ShoppingCartAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<Data> groups = new ArrayList<Data>();
	private GoodsEditListener editListener;

	public ShoppingCartAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Removes the goods by equals, then drops the store group once it has no goods, so no header
	 * is left without children. The group position comes from the row that fired, which
	 * getChildView sets on each bind.
	 */
	public void removeGoods(int groupPosition, Data.Goods goods) {
		groups.get(groupPosition).goods_list.remove(goods);
		if (groups.get(groupPosition).goods_list.size() == 0) {
			groups.remove(groupPosition);
		}
		notifyDataSetChanged();
	}

	/**
	 * Copies only stores with at least one goods into the adapter's own list, e.g. three stores
	 * where one has a null or empty goods_list gives two groups; null input leaves the list empty.
	 */
	public void setGroups(List<Data> groups) {
		this.groups.clear();
		if (groups != null) {
			for (Data group : groups) {
				if (group.goods_list != null && group.goods_list.size() > 0) {
					this.groups.add(group);
				}
			}
		}
		notifyDataSetChanged();
	}

	public void setEditListener(GoodsEditListener editListener) {
		this.editListener = editListener;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).goods_list.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Child rows are only ever CartGoodsView, so a recycled convertView can be cast directly.
		Data.Goods goods = (Data.Goods) getChild(groupPosition, childPosition);
		if (null == convertView) {
			convertView = new CartGoodsView(context);
		}
		CartGoodsView goodsView = (CartGoodsView) convertView;
		// Listener, goods and group position are reassigned on every bind because a recycled row
		// may have shown other goods from another store.
		goodsView.setOnGoodsEditListener(editListener);
		goodsView.setGoods(goods);
		goodsView.setGroupPosition(groupPosition);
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
		GroupViewHolder holder;
		if (null == convertView) {
			holder = new GroupViewHolder(this);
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
			holder = (GroupViewHolder) convertView.getTag();
		}
		Data data = groups.get(groupPosition);
		if (data != null) {
			if (!TextUtils.isEmpty(data.bu_shoppe_id)
					&& !"0".equals(data.bu_shoppe_id)) {
				holder.nameText.setText(String.format("%1$s 专柜 %2$s",
						data.bu_name, data.shoppe_name));
				holder.tipText.setVisibility(android.view.View.GONE);
			} else {
				holder.nameText.setText(data.bu_name);
				holder.tipText.setVisibility(android.view.View.GONE);
			}

			// Sums discount_price times num, both parsed as doubles, e.g. 12.5 x 2 plus 3 x 1 =
			// 28, shown as "28"; 28.456 would be formatted as "28.46".
			int childrenCount = getChildrenCount(groupPosition);
			double storeTotal = 0;
			for (int childPosition = 0; childPosition < childrenCount; childPosition++) {
				Data.Goods goods = (Data.Goods) getChild(groupPosition,
						childPosition);
				storeTotal += Double.valueOf(goods.discount_price)
						* Double.valueOf(goods.num);
			}
			// Stored on the record itself, so the total outlives this draw.
			data.store_total = new DecimalFormat("##.##").format(storeTotal);
			holder.priceText.setText(context.getString(R.string.txt_price,
					data.store_total));
		}
		// Clicks on the header are taken by the row, so the group does not expand or collapse on
		// tap.
		convertView.setClickable(true);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
