/*
 * Lists contacts from the user's address book, with each row's look and action chosen by the
 * entry's status string. Status "0" shows the true name and an invite area that opens an SMS
 * composer; "1" shows the nickname and an add button that sends a friend-add request through
 * Asimo; "2" shows the nickname and an already-friend button. A successful add calls updateItem,
 * which switches that entry to status "2" and redraws the list. The adapter holds the caller's
 * list directly, so deleteItem and updateItem modify that same list.
 */
package obvinor.com.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import obvinor.com.cn.net.Asimo.AsimoListener;
import obvinor.com.cn.protocol.clazz.FriendAdd;
import obvinor.com.cn.protocol.clazz.FriendAddressbooklist.Data;
import obvinor.com.cn.storage.Storage;

public class AddressListFriendListAdapter extends BaseAdapter
{
	/**
	 * Status codes compared against Data.status in getView; updateItem writes "2" directly.
	 */
	final String ZERO = "0";
	final String ONE = "1";
	final String TWO = "2";
	/**
	 * Request parameter keys for the friend-add call.
	 */
	final String FRIEND_ID = "friend_id";
	final String FRIEND_TYPE = "friend_type";
	
	Context mContext;
	List<Data> mFriendAddressbooklistDataList;
	IApiUI mIApiUI;
	ApiCounter mApiCounter;
	
	public AddressListFriendListAdapter(Context context)
	{
		mContext = context;
		// mIApiUI shows and hides a network-progress view around the friend-add request;
		// mApiCounter is passed along with each request.
		mIApiUI = new ApiView(mContext);
		mApiCounter = new ApiCounter();
	}
	
	public void setData(List<Data> friendAddressbooklistDataList)
	{
		// Stores the reference itself, not a copy.
		this.mFriendAddressbooklistDataList = friendAddressbooklistDataList;
		notifyDataSetChanged();
	}
	
	public void deleteItem(int postion)
	{
		// Only the upper bound is checked; a negative position is passed to List.remove unchanged.
		if(mFriendAddressbooklistDataList != null && postion < mFriendAddressbooklistDataList.size())
		{
			mFriendAddressbooklistDataList.remove(postion);
			notifyDataSetChanged();
		}
	}
	
	public void updateItem(int postion)
	{
		if(mFriendAddressbooklistDataList != null)
		{
			Data date = mFriendAddressbooklistDataList.get(postion);
			if(date != null)
			{
				// Moves the entry to the already-friend state so that the next getView shows the
				// already-friend button instead of the add button.
				date.status = "2";
				notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public int getCount()
	{
		return mFriendAddressbooklistDataList != null ? mFriendAddressbooklistDataList.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return mFriendAddressbooklistDataList != null && position < mFriendAddressbooklistDataList.size() ?
			   mFriendAddressbooklistDataList.get(position) :
			   null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder = null;		
		
		if(convertView == null)
		{
			convertView = View.inflate(mContext, R.layout.address_list_friend_listview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.photoImageView = (ImageView)convertView.findViewById(R.id.address_list_friend_listview_item_image_view_photo);
			viewHolder.nicknameTextView = (TextView)convertView.findViewById(R.id.address_list_friend_listview_item_text_view_nickname);
			viewHolder.alreadyToFriendButton = (Button)convertView.findViewById(R.id.address_list_friend_listview_item_button_already_to_friend);
			viewHolder.addToFriendButton = (Button)convertView.findViewById(R.id.address_list_friend_listview_item_button_add_to_friend);
			viewHolder.inviteToInstallLinearLayout = (LinearLayout)convertView.findViewById(R.id.address_list_friend_item_linear_layout_invite_to_install);
			convertView.setTag(viewHolder);
		}
		else
			viewHolder = (ViewHolder)convertView.getTag();
		
		// All three action views are hidden first because a recycled row may still show the one
		// from its previous status; an unknown status leaves all three hidden.
		viewHolder.addToFriendButton.setVisibility(View.GONE);
		viewHolder.inviteToInstallLinearLayout.setVisibility(View.GONE);
		viewHolder.alreadyToFriendButton.setVisibility(View.GONE);
		
		String photo = null;
		String nickname = null;
		String trueName = null;
		String status = null;
		String mobile = null;
		
		final Data friendAddressbooklistData = (Data)getItem(position);
		
		if(friendAddressbooklistData != null)
		{
			photo = friendAddressbooklistData.photo;
			nickname = friendAddressbooklistData.user_name;
			trueName = friendAddressbooklistData.true_name;
			status = friendAddressbooklistData.status;
			mobile = friendAddressbooklistData.mobile;
		}
		
		if(TextUtils.isEmpty(photo))
			viewHolder.photoImageView.setImageResource(R.drawable.icon_launcher);
		else
			Asimo.bindView2Url(viewHolder.photoImageView, photo.replace("ori", "100_100"), R.drawable.default_photo);
		
		if(ZERO.equals(status))
		{
			viewHolder.nicknameTextView.setText(trueName);
			viewHolder.inviteToInstallLinearLayout.setVisibility(View.VISIBLE);
		}
		else if(ONE.equals(status))
		{
			viewHolder.nicknameTextView.setText(nickname);
			viewHolder.addToFriendButton.setVisibility(View.VISIBLE);
		}
		else if(TWO.equals(status))
		{
			viewHolder.nicknameTextView.setText(nickname);
			viewHolder.alreadyToFriendButton.setVisibility(View.VISIBLE);
		}
		
		final String phoneNum = mobile;
		if(ZERO.equals(status))
		{
			// Listeners are attached only for the status whose view is visible; a recycled row may
			// keep an older listener on a view that is now GONE.
			viewHolder.inviteToInstallLinearLayout.setOnClickListener(new OnClickListener()
			{	
				@Override
				public void onClick(View v)
				{
					smsInvite(phoneNum);
				}
			});
		}
		
		if(ONE.equals(status))
		{
			viewHolder.addToFriendButton.setOnClickListener(new OnClickListener()
			{	
				@Override
				public void onClick(View v)
				{
					HashMap<String,String> params = new HashMap<String,String>();
					params.put(FRIEND_ID, friendAddressbooklistData.user_id);
					params.put(FRIEND_TYPE, friendAddressbooklistData.user_type);
					
					// position is captured when the row is bound, so the response updates
					// whichever entry sits at that index when the reply arrives.
					Asimo.v1_friend_add(params, mApiCounter, new AsimoListener() 
					{
						@Override
						public void onDataArrival(Object data, int apiNo)
						{
							// Only responses with apiNo 1005 are handled; other numbers are
							// ignored.
							switch(apiNo)
							{
								// friend add response
								case 1005:
									FriendAdd friendAdd = (FriendAdd)data;
									if(friendAdd != null)
									{
										Toast.makeText(mContext, friendAdd.message, Toast.LENGTH_SHORT).show();
										updateItem(position);
										// Sets a static flag on FriendsActivity, which is left for
										// that screen to act on.
										FriendsActivity.mNeedUpdate = true;
									}
									break;

								default:
									break;
							}
						}
						
						@Override
						public void onDataFailed(Object data, int apiNo, int type)
						{
							AppUtils.dealOnDataFailed(mContext, data, type);
						}
						
						@Override
						public void onNetShow()
						{
							mIApiUI.showApiView();
						}
						
						@Override
						public void onNetDismiss()
						{
							mIApiUI.dismissApiView();
						}
					});
				}
			});
		}		
		
		return convertView;
	}
	
	void smsInvite(String mobile)
	{
		// ACTION_SENDTO with an smsto: URI opens an SMS composer addressed to the contact's
		// number.
		Uri smsUri = Uri.parse("smsto:" + mobile);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
		// mContext is cast to Activity here and below, so this adapter must be built with an
		// Activity context.
		String appUrl = Storage.getNewestApkUrl((Activity)mContext);
		if (TextUtils.isEmpty(appUrl))
		{
			appUrl = mContext.getResources().getString(R.string.app_url);
		}
		String phoneNo = Storage.getPhoneNo((Activity)mContext);
		// The prefilled body is added only when both the app URL (stored or from resources) and
		// the user's phone number are non-empty; otherwise the composer opens with no text.
		if (!TextUtils.isEmpty(appUrl) && !TextUtils.isEmpty(phoneNo))
		{
			// sms_body is filled with the app URL as the first argument and the user's phone
			// number as the second.
			intent.putExtra("sms_body", String.format(mContext.getResources().getString(R.string.sms_body), appUrl, phoneNo));
		}
		mContext.startActivity(intent);
	}
	
	/**
	 * Caches the row's view lookups in the row's tag so that recycled rows skip findViewById.
	 */
	class ViewHolder
	{
		ImageView photoImageView;
		TextView nicknameTextView;
		Button alreadyToFriendButton;
		Button addToFriendButton;
		LinearLayout inviteToInstallLinearLayout;
	}
}
