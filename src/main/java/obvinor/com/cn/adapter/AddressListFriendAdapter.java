/*
 * Backs a list of address-book contacts. Each row shows an avatar, a name and one action chosen by
 * the row's status string: an SMS invite layout, an add button or an accept button. Invite clicks
 * go through SmsClickListener to sendInvitationSms. Add clicks go through AddFriendClickListener,
 * whose callback calls markRequested to change the row's status and redraw. The helpers use this
 * adapter's context, dialog control and request manager through their outer field.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.FriendAddressbooklist.Data;

public final class AddressListFriendAdapter extends BaseAdapter {

	/**
	 * These status codes are compared with each contact's status. "0" shows the invite layout with
	 * the true name, "1" shows the add button with the user name, and "2" shows the accept button.
	 */
	static final String statusInvite = "0";
	static final String statusAdded = "1";
	static final String statusRequested = "2";
	static final String friendIdKey = "friend_id";
	static final String friendTypeKey = "friend_type";

	/**
	 * sendInvitationSms casts this to Activity, so invites need an Activity context.
	 */
	Context context;
	DialogControl dataStore;
	List<Data> friends;
	RequestManager requester;

	public AddressListFriendAdapter(Context context) {
		this.context = context;
		dataStore = new DialogHelper(this.context);
		requester = new RequestManager();
	}

	public void setFriends(List<Data> friends) {
		this.friends = friends;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty, so the adapter can be shown before setFriends is called.
		return friends != null ? this.friends.size() : 0;
	}

	public Object getItem(int position) {
		// A position at or past the end gives null instead of throwing. getView then draws that
		// row with the default avatar and no action.
		return friends != null && position < friends.size() ? this.friends.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Opens an SMS composer addressed to the number. The link comes from the app_info preference
	 * newest_apk_url, or from a string resource when that preference is empty. A body is added
	 * only when both the link and the user's own mobile number are non-empty; otherwise the
	 * composer opens without one.
	 */
	void sendInvitationSms(final String number) {
		Uri smsToUri = Uri.parse("smsto:" + number);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		SharedPreferences prefs = ((Activity) this.context).getSharedPreferences("app_info", Context.MODE_PRIVATE);
		String link = prefs.getString("newest_apk_url", null);
		if (TextUtils.isEmpty(link)) {
			link = this.context.getResources().getString(R.string.app_download_link);
		}

		String par = AppPrefs.getMobile((Activity) this.context);
		if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(par)) {
			// The invite template takes the link as its first argument and the user's mobile
			// number as its second.
			link = String.format(this.context.getResources().getString(R.string.invite_sms_text), link, par);
			intent.putExtra("sms_body", link);
		}
		this.context.startActivity(intent);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		FriendViewHolder holder;
		if (view == null) {
			view = View.inflate(this.context, R.layout.friend_phone_adapter_item, null);
			holder = new FriendViewHolder(this);
			holder.avatar = (ImageView) view.findViewById(R.id.friend_photo);
			holder.nameView = (TextView) view.findViewById(R.id.friend_name);
			holder.acceptButton = (Button) view.findViewById(R.id.add_friend_red);
			holder.addButton = (Button) view.findViewById(R.id.add_friend_blue);
			holder.smsLayout = (LinearLayout) view.findViewById(R.id.invite_friend_layout);

			view.setTag(holder);
		} else {
			holder = (FriendViewHolder) view.getTag();
		}
		// All three actions are hidden first because a recycled row keeps the visibility left by
		// the row it showed before. The branches below show at most one of them again.
		holder.addButton.setVisibility(View.GONE);
		holder.smsLayout.setVisibility(View.GONE);
		holder.acceptButton.setVisibility(View.GONE);

		Data friend = (Data) getItem(position);
		String photo = null;
		String mobile = null;
		String name = null;
		String trueName = null;
		String status = null;
		if (friend != null) {
			photo = friend.photo;
			name = friend.user_name;
			trueName = friend.true_name;
			status = friend.status;
			mobile = friend.mobile;
		}

		if (TextUtils.isEmpty(photo)) {
			holder.avatar.setImageResource(R.drawable.modify_default_image);
		} else {
			// Every "ori" in the URL becomes "100_100", so "x/ori/a.jpg" is loaded as
			// "x/100_100/a.jpg".
			ApiRequest.loadImage(holder.avatar, photo.replace("ori", "100_100"), R.drawable.myinfo_headportrait);
		}

		// A status outside the three codes, including null, shows no action and leaves the name a
		// recycled row already had.
		if (statusInvite.equals(status)) {
			holder.nameView.setText(trueName);
			holder.smsLayout.setVisibility(View.VISIBLE);
		} else if (statusAdded.equals(status)) {
			holder.nameView.setText(name);
			holder.addButton.setVisibility(View.VISIBLE);
		} else if (statusRequested.equals(status)) {
			holder.nameView.setText(name);
			holder.acceptButton.setVisibility(View.VISIBLE);
		}

		// 设置监听器
		if (statusInvite.equals(status)) {
			// Listeners are set only for invite and add rows. Buttons and layouts that are not set
			// here are hidden above.
			holder.smsLayout.setOnClickListener(new SmsClickListener(this, mobile));
		}
		if (statusAdded.equals(status)) {
			holder.addButton.setOnClickListener(new AddFriendClickListener(this, friend, position));
		}

		return view;
	}

	/**
	 * Sets the row's status to "2" and redraws it, which swaps the add button for the accept
	 * button. A position past the end of the current list throws from List.get.
	 */
	public void markRequested(int position) {
		if (this.friends != null) {
			Data friend = this.friends.get(position);
			if (friend != null) {
				friend.status = statusRequested;
				notifyDataSetChanged();
			}
		}
	}
}
