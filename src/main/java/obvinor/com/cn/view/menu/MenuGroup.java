package obvinor.com.cn.view.menu;

import java.util.ArrayList;

public final class MenuGroup {

	public CharSequence title;
	/**
	 * Null until the first addItem; the adapter treats null as no children.
	 */
	ArrayList<MenuEntry> items;
	private int defaultIndex = -1;

	public final void addItem(MenuEntry item) {
		if (items == null) {
			items = new ArrayList<MenuEntry>();
		}
		items.add(item);
	}

}
