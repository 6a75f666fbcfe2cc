/*
 * Builds the rows of a grouped menu list. Group 0 gets an empty placeholder, other groups use the
 * base menu group view, and the user-type child row shows an avatar, a name and four buttons. That
 * row fills from the entry's UserProfile.Data, or from AppPrefs when none is attached. Each click
 * listener holds this adapter to reach the fragment's activity.
 */
package obvinor.com.cn.activity.mine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.UserProfile;
import obvinor.com.cn.view.menu.MenuGroupAdapter;

final class MineListAdapter extends MenuGroupAdapter {
	/**
	 * The listeners and the fallback path read this to get the activity they pass to Navigator and
	 * AppPrefs.
	 */
	final MineFragment fragment;

	private MineListAdapter(MineFragment fragment) {
		super();
		this.fragment = fragment;
	}

	MineListAdapter(MineFragment fragment, byte b) {
		this(fragment);
	}

	@Override
	protected final View getChildViewUserType(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		ItemViewHolder itemViewHolder;
		// Only a new row is inflated and searched for views; a recycled row reuses the holder kept
		// in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.mine_list_item, parent, false);
			itemViewHolder = new ItemViewHolder((byte) 0);
			itemViewHolder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			itemViewHolder.nameView = (TextView) convertView.findViewById(R.id.author_name);
			itemViewHolder.firstButton = (Button) convertView.findViewById(R.id.share);
			itemViewHolder.secondButton = (Button) convertView.findViewById(R.id.coupon);
			itemViewHolder.thirdButton = (Button) convertView.findViewById(R.id.service);
			itemViewHolder.fourthButton = (Button) convertView.findViewById(R.id.logout);
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}

		String photoUrl = null;
		// The entry's user data must be a UserProfile.Data or null, or the cast throws.
		UserProfile.Data profileData = (UserProfile.Data) getChildEntry(groupPosition, childPosition)
				.getUserData();
		if (profileData != null) {
			// Every "ori" in the address becomes "100_100", so ".../ori/a.jpg" loads as
			// ".../100_100/a.jpg"; a null address is passed as empty.
			photoUrl = profileData.photo_url == null ? "" : profileData.photo_url
					.replace("ori", "100_100");
			ApiRequest.loadImage(itemViewHolder.avatarView, photoUrl,
					R.drawable.icon_mine_profile_default);
			itemViewHolder.nameView.setText(profileData.user_name);
		} else {
			// no profile loaded yet: fall back to the locally stored user
			photoUrl = TextUtils.isEmpty(AppPrefs.getPhotoUrl(fragment.getActivity()))? "": AppPrefs.getPhotoUrl(fragment.getActivity())
					.replace("ori", "100_100");
			ApiRequest.loadImage(itemViewHolder.avatarView, photoUrl,
					R.drawable.icon_mine_profile_default);
			itemViewHolder.nameView.setText(AppPrefs.getUserName(fragment.getActivity()));
		}

		// Listeners are rebuilt on each bind, but they hold only this adapter, so every row's
		// buttons act the same.
		itemViewHolder.avatarView.setOnClickListener(new ProfileClickListener(this));
		itemViewHolder.firstButton.setOnClickListener(new CardDetailClickListener(this));
		itemViewHolder.secondButton.setOnClickListener(new ShareClickListener(this));
		itemViewHolder.thirdButton.setOnClickListener(new ServiceClickListener(this));
		itemViewHolder.fourthButton.setOnClickListener(new LogoutClickListener(this));
		return convertView;
	}

	@Override
	public final int getChildTypeCount() {
		// Android expects child type values from 0 up to one less than this count.
		return 2;
	}

	@Override
	public final int getGroupType(int groupPosition) {
		// Group 0 is type 0 and every later group is type 1, which fits the count of two below.
		return groupPosition != 0 ? 1 : 0;
	}

	@Override
	public final int getGroupTypeCount() {
		return 2;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		// A type-0 group shows a bare View, so the first group has no visible header; a recycled
		// view is kept as it is.
		if (getGroupType(groupPosition) == 0) {
			if (convertView == null) {
				convertView = new View(fragment.getActivity());
			}
		} else {
			convertView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
		}
		return convertView;
	}
}
