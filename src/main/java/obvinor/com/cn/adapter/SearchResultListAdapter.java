/*
 * Binds friend-search results to list rows that show a photo, a nickname and a status button.
 * setData swaps in the list and redraws it. getView reads each row's FriendSearch.Data, and when
 * the status is "1" it wires the button to send a friend-add request through Asimo. When that
 * request comes back as API number 1005, the row's data and button switch to the "2" state, and
 * FriendsActivity.mNeedUpdate is raised so the friend list reloads.
 */
package obvinor.com.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.friend.FriendsActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.FriendAdd;
import obvinor.com.cn.protocol.clazz.FriendSearch;

/** 查找结果的适配器 **/
public class SearchResultListAdapter extends BaseAdapter {

	/**数据**/
	List<FriendSearch.Data> mFriendSearchDataList;

	/**常量 -- 陌生人**/
	final String STRANGER = "1";

	/**常量 -- 好友**/
	final String FRIEND = "2";

	/**成员变量**/
	Context mContext;
	IApiUI mIApiUI;
	ApiCounter mApiCounter;

	public SearchResultListAdapter(Context context) {
		mContext = context;
		// Shows and hides the network progress UI around add-friend requests; it is built once per
		// adapter and shared by every row.
		mIApiUI = new ApiView(context);
		// One counter is shared by all rows and passed to every Asimo.v1_friend_add call.
		mApiCounter = new ApiCounter();
	}

	/**设置数据**/
	public void setData(List<FriendSearch.Data> friendSearchDataList) {
		// The list is kept by reference, not copied; null is allowed and makes getCount return 0.
		mFriendSearchDataList = friendSearchDataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFriendSearchDataList != null ? mFriendSearchDataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when there is no data or the position is past the end,
		// so getView can fall back to empty fields.
		return mFriendSearchDataList != null
				&& position < mFriendSearchDataList.size() ? mFriendSearchDataList
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		/**复用convertView，减少GC触发概率**/
		if (convertView == null) {
			convertView = View.inflate(mContext,
					R.layout.search_result_lsit_view_item, null);

			viewHolder = new ViewHolder();

			viewHolder.photoImageView = (ImageView) convertView
					.findViewById(R.id.search_result_list_view_item_image_view_photo);

			viewHolder.nicknameTextView = (TextView) convertView
					.findViewById(R.id.search_result_list_view_item_text_view_nickname);

			viewHolder.statusButton = (Button) convertView
					.findViewById(R.id.search_result_list_view_item_button_status);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		/**设置数据**/
		String photo = null, nick_name = null, status = null, user_id = null, user_type = null;

		// A null item leaves every field null, which gives the default icon, an empty nickname and
		// a button left as the layout or the recycled row had it.
		final FriendSearch.Data friendSearchData = (FriendSearch.Data) getItem(position);

		if (friendSearchData != null) {
			photo = friendSearchData.photo;
			nick_name = friendSearchData.nick_name;
			status = friendSearchData.status;
			user_id = friendSearchData.user_id;
			user_type = friendSearchData.user_type;
		}

		/**photo**/
		if (TextUtils.isEmpty(photo)) {
			viewHolder.photoImageView.setImageResource(R.drawable.icon_launcher);
		} else {
			// Asks for a smaller image by replacing "ori" in the URL with "100_100", so
			// ".../a_ori.jpg" becomes ".../a_100_100.jpg"; default_img is passed in as well.
			Asimo.bindView2Url(viewHolder.photoImageView,
					photo.replace("ori", "100_100"),
					R.drawable.default_img);
		}

		/**nickname**/
		viewHolder.nicknameTextView.setText(nick_name);

		/**status**/
		if (STRANGER.equals(status)) {
			viewHolder.statusButton.setText(R.string.add_to_friend);
		} else if (FRIEND.equals(status)) {
			// The friend state clears the button's compound drawables and turns off clicks.
			viewHolder.statusButton.setCompoundDrawables(null, null, null, null);
			viewHolder.statusButton.setText(R.string.aleady_be_friend);
			viewHolder.statusButton.setClickable(false);
		}

		// Final copies are needed because the anonymous click listener and the network callback
		// capture them.
		final String friend_id = user_id;
		final String friend_type = user_type;
		final Button statusButton = viewHolder.statusButton;

		// Only stranger rows get a click listener here; friend rows get none set in this method.
		if (STRANGER.equals(status)) {
			statusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/**请求加为好友的API**/
					HashMap<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("friend_id", friend_id);
					paramsMap.put("friend_type", friend_type);

					Asimo.AsimoListener asimoListener = new Asimo.AsimoListener() {

						@Override
						public void onNetShow() {
							mIApiUI.showApiView();
						}

						@Override
						public void onNetDismiss() {
							mIApiUI.dismissApiView();
						}

						@Override
						public void onDataFailed(Object data, int apiNo, int type) {
							AppUtils.dealOnDataFailed(mContext, data, type);
						}

						@Override
						public void onDataArrival(Object data, int apiNo) {
							// Only API number 1005 is handled; any other number is ignored.
							switch (apiNo) {
							/**好友添加**/
							case 1005: {
								FriendAdd friendAdd = (FriendAdd) data;
								// On success the shared data object is changed as well, so the row
								// still shows "friend" when scrolling redraws it.
								if (friendAdd != null) {
									Toast.makeText(mContext, friendAdd.message, Toast.LENGTH_SHORT)
											.show();

									/**更改数据状态**/
									friendSearchData.status = FRIEND;

									/**更改button的显示**/
									statusButton.setText(R.string.aleady_be_friend);
									statusButton.setClickable(false);

									/**通知好友列表刷新**/
									FriendsActivity.mNeedUpdate = true;
								}
								break;
							}
							default:
								break;
							}
						}
					};

					// Sends friend_id and friend_type; the listener's callbacks drive the progress
					// UI and handle the result.
					Asimo.v1_friend_add(paramsMap, mApiCounter, asimoListener);
				}
			});
		}

		return convertView;
	}

	class ViewHolder {
		ImageView photoImageView;
		TextView nicknameTextView;
		Button statusButton;
	}
}
