/*
 * Stand-in for android.support.v4.app.FragmentTabHost, which the served support-v4 r7 jar does not
 * have. Written from its caller (activity.buy.BuyActivity), with only the members it calls: a
 * TabHost whose tabs each show a fragment in a container of the activity. The layout must hold the
 * TabHost's usual android:id/tabs and android:id/tabcontent.
 */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager manager;
	private int containerId;
	private TabInfo current;

	private static final class TabInfo {
		final String tag;
		final Class<?> clss;
		final Bundle args;
		Fragment fragment;

		TabInfo(String tag, Class<?> clss, Bundle args) {
			this.tag = tag;
			this.clss = clss;
			this.args = args;
		}
	}

	public FragmentTabHost(Context context) {
		super(context, null);
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Finds the tab widget and content of the layout; the fragments go into containerId. */
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup();
		this.context = context;
		this.manager = manager;
		this.containerId = containerId;
		setOnTabChangedListener(this);
	}

	/** Adds a tab that shows a fragment of class clss, made with args, while it is selected. */
	public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
		tabSpec.setContent(new TabHost.TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return new View(context);
			}
		});
		TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
		// A fragment kept by the manager across a restart is reused, detached until its tab shows.
		info.fragment = manager.findFragmentByTag(info.tag);
		if (info.fragment != null && !info.fragment.isDetached()) {
			manager.beginTransaction().detach(info.fragment).commit();
		}
		tabs.add(info);
		addTab(tabSpec);
		// The first tab added becomes the current one: its fragment shows (once).
		onTabChanged(getCurrentTabTag());
	}

	@Override
	public void onTabChanged(String tabId) {
		TabInfo next = null;
		for (TabInfo info : tabs) {
			if (info.tag.equals(tabId)) {
				next = info;
			}
		}
		if (next == null || next == current) {
			return;
		}
		FragmentTransaction ft = manager.beginTransaction();
		if (current != null && current.fragment != null) {
			ft.detach(current.fragment);
		}
		if (next.fragment == null) {
			next.fragment = Fragment.instantiate(context, next.clss.getName(), next.args);
			ft.add(containerId, next.fragment, next.tag);
		} else {
			ft.attach(next.fragment);
		}
		current = next;
		ft.commit();
	}
}
