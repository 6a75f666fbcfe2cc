package obvinor.com.cn.view.menu;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import obvinor.com.cn.R;

/**
 * Groups are the top level and each group's IMenuItem items are its children; addMenuGroup refreshes
 * the list.
 */
public class MenuGroupAdapter extends BaseExpandableListAdapter {

	private ArrayList<MenuGroup> groups = new ArrayList<MenuGroup>();

	/**
	 * Used for entries whose type is not 0; by default it returns the recycled view unchanged,
	 * possibly null.
	 */
	protected View getChildViewUserType(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		return view;
	}

	public final IMenuItem getChildEntry(int groupPosition, int childPosition) {
		// Throws for a group with no items yet, because items stays null until addSubMenu.
		return groups.get(groupPosition).items.get(childPosition);
	}

	public final void addMenuGroup(MenuGroup group) {
		groups.add(group);
		notifyDataSetChanged();
	}

	public IMenuItem getChild(int groupPosition, int childPosition) {
		return getChildEntry(groupPosition, childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions, so with hasStableIds true they hold only while groups and items keep
		// their order.
		return childPosition;
	}

	public int getChildType(int groupPosition, int childPosition) {
		return getChildEntry(groupPosition, childPosition).getType() == 0 ? 0 : 1;
	}

	/**
	 * Type 0 entries and all other entries use separate view types, so a recycled view for a
	 * non-zero entry may come from an entry of a different non-zero type.
	 */
	public int getChildTypeCount() {
		return 2;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View view, ViewGroup parent) {
		int type = getChildType(groupPosition, childPosition);
		IMenuItem item = getChildEntry(groupPosition, childPosition);

		if (type != 0) {
			view = getChildViewUserType(groupPosition, childPosition, isLastChild, view, parent);
		} else {
			MenuViewHolder holder;
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.menu_sub_item, parent, false);
				holder = new MenuViewHolder();
				holder.titleView = (TextView) view
						.findViewById(android.R.id.text1);
				holder.summaryView = (TextView) view
						.findViewById(android.R.id.text2);
				view.setTag(holder);
			} else {
				// Type 0 rows carry the MenuViewHolder tag set when they were inflated.
				holder = (MenuViewHolder) view.getTag();
			}

			holder.titleView.setText(item.getTitle());
			if (TextUtils.isEmpty(item.getSummary())) {
				holder.summaryView.setVisibility(View.GONE);
			} else {
				holder.summaryView.setVisibility(View.VISIBLE);
			}
			// Ids of 0 or below clear any icon left over from a recycled row.
			if (item.getIconId() > 0) {
				Drawable icon = parent.getResources().getDrawable(
						item.getIconId());
				icon.setBounds(0, 0, icon.getMinimumWidth(),
						icon.getMinimumHeight());
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(icon,
						null, null, null);
			} else {
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null, null);
			}
			holder.summaryView.setText(item.getSummary());

			view.setBackgroundResource(item.isEnabled() ? R.drawable.menu_item_bg
					: R.drawable.menu_item_bg_disabled);
		}
		return view;
	}

	public int getChildrenCount(int groupPosition) {
		MenuGroup group = groups.get(groupPosition);
		return group.items == null ? 0 : group.items.size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public int getGroupCount() {
		return groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View view, ViewGroup parent) {
		if (view == null) {
			view = new TextView(parent.getContext());
			view.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setBackgroundResource(R.drawable.menu_group_bg);
		}
		return view;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return getChildEntry(groupPosition, childPosition).isEnabled();
	}
}
