package obvinor.com.cn.view.menu;

import java.util.ArrayList;

public final class MenuGroup {

	public CharSequence title;
	/**
	 * Null until the first addSubMenu; the adapter treats null as no children.
	 */
	ArrayList<IMenuItem> items;
	private int defaultIndex = -1;

	public final void setName(String name) {
		title = name;
	}

	public final void addSubMenu(IMenuItem item) {
		if (items == null) {
			items = new ArrayList<IMenuItem>();
		}
		items.add(item);
	}

}
