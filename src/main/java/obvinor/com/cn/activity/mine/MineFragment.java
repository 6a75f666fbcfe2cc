/*
 * Shows the signed-in user's account page as a grouped expandable menu and keeps its header row in
 * step with the user's server profile. localOnCreate builds the menu groups into the UserAdapter,
 * attaches the adapter, then requests the profile through Asimo. onDataArrival stores the returned
 * profile on the header item and on the QR item's Intent, then refreshes the list. The adapter
 * draws group 0 with an empty group row and draws the header row from that profile, or from values
 * in Storage until the profile arrives. Child clicks start whatever Intent an item carries as user
 * data.
 */
package obvinor.com.cn.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseFragment;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.mine.address.AddressManagerActivity;
import obvinor.com.cn.activity.mine.cart.ShoppingCartAcivity;
import obvinor.com.cn.activity.mine.order.MyOrderActivity;
import obvinor.com.cn.activity.mine.shake.ShakeListActivity;
import obvinor.com.cn.activity.more.ChangePasswordActivity;
import obvinor.com.cn.activity.more.MoreSelfCodeActivity;
import obvinor.com.cn.activity.more.MyTagActivity;
import obvinor.com.cn.activity.userinfo.PersonalInfo;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.UserProfile;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.menu.IMenuItem;
import obvinor.com.cn.view.menu.MenuGroup;
import obvinor.com.cn.view.menu.MenuGroupAdapter;
import obvinor.com.cn.view.menu.MenuItem;
import obvinor.com.cn.view.menu.MenuListView;
import obvinor.com.cn.zxing.CaptureActivity;

public class MineFragment extends BaseFragment implements  ExpandableListView.OnChildClickListener, Asimo.AsimoListener {
	private static final String XNAME = "MineFragment";
	/** 版本更新提示框(MainActivity 对话框 11)参数中的新旧版本号 */
	public static final String NEW_VERSION_KEY = "new_version";
	public static final String OLD_VERSION_KEY = "old_version";
	/**
	 * Holds the groups in the order initMenu adds them: info, shopping, function. onDataArrival
	 * reads fixed positions (0,0) and (0,3), so reordering items in the info group changes which
	 * rows it updates.
	 */
	private UserAdapter mAdapter = new UserAdapter() ;
	@Override
	protected void localOnCreate(Bundle savedInstanceState) {
		setContentView(R.layout.mine_activity);		
		setTitle(R.string.my_rainbow);
		getQrButton().setBackgroundResource(R.drawable.set_btn_bg);
		setQrRight();
		MenuListView listView = (MenuListView) findViewById(R.id.menu_lsv);
		listView.setOnChildClickListener(this);
		// The menu is filled before the adapter is attached, and the profile is requested only
		// afterwards, so positions (0,0) and (0,3) already exist when the response arrives.
		initMenu();
		listView.setAdapter(mAdapter);
		initData();
	}

	@Override
	protected void onRightClick(View v) {
		super.onRightClick(v);
		JumpCenter.jump2MoreActivity(getActivity(), true, new Bundle());
	}
	
	private void initData(){
		// Only api number 3011 is handled by getDataFromServer, which sends it to
		// Asimo.v1_get_user_profile.
		getDataFromServer(3011);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
    public void onDetach() {
		super.onDetach();
        try {
            // Uses reflection to set the support Fragment's private mChildFragmentManager field to
            // null after detaching. If the field is missing or not accessible, the checked
            // exception is rethrown as a RuntimeException, which crashes the detach instead of
            // being ignored.
            Field childFragmentManager = Fragment.class.getDeclaredField ("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null );
        }
        catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

	private static class UserHolder{
		ImageView userImageView;
		TextView user_name;
		Button  vip_card;
		Button coupon;
		Button subscribe;
		Button collect;
		LinearLayout mine_pad;
	}
	
	/**
	 * Builds the three menu groups. Each item stores its target Intent as user data, and
	 * onChildClick starts it. The info group's child order (header 0, personal info 1, password 2,
	 * QR 3, tag 4) is what onDataArrival indexes into.
	 */
	public void initMenu(){
		
		MenuGroup userGroup = new MenuGroup();
		

		MenuGroup topGroup = new MenuGroup();
		topGroup.setName("info");
		
		MenuItem infoitem = new MenuItem();
		// Type 1 marks this item as the header row. It starts with no user data, so
		// getChildViewUserType falls back to Storage until a profile is set on it.
		infoitem.setType(1);
		infoitem.setClickable(true);
		topGroup.addSubMenu(infoitem);
		
		MenuItem item = new MenuItem() ;
		item.setIcon(R.drawable.ic_address);
		item.setTitle(getString(R.string.personal_info_setting));
		Intent intent = new Intent(getActivity(),PersonalInfo.class);
		item.setUserData(intent);
		topGroup.addSubMenu(item);
		
		MenuItem modifyItem = new MenuItem() ;
		modifyItem.setTitle(getString(R.string.modify_pass));
		modifyItem.setIcon(R.drawable.ic_lock);
		intent = new Intent(getActivity(), ChangePasswordActivity.class);
		modifyItem.setUserData(intent);
		topGroup.addSubMenu(modifyItem);
		
		MenuItem qrItem = new MenuItem();
		qrItem.setTitle(getString(R.string.dimension_code));
		qrItem.setIcon(R.drawable.ic_qcode);
		intent = new Intent(getActivity(), MoreSelfCodeActivity.class);
		qrItem.setUserData(intent);
		topGroup.addSubMenu(qrItem);
		
		MenuItem tagItem = new MenuItem();
		tagItem.setTitle(getString(R.string.my_tag));
		tagItem.setIcon(R.drawable.ic_favorite);
		intent = new Intent(getActivity(), MyTagActivity.class);
		tagItem.setUserData(intent);
		topGroup.addSubMenu(tagItem);
		
		mAdapter.addMenuGroup(topGroup);
		
		MenuGroup shopgroup = new MenuGroup();
		shopgroup.setName("shopping");
		
		MenuItem orderItem = new MenuItem();
		orderItem.setTitle(getString(R.string.order_title));
		orderItem.setIcon(R.drawable.more_logo_10_default);
		intent = new Intent(getActivity(), MyOrderActivity.class);
		orderItem.setUserData(intent);
		shopgroup.addSubMenu(orderItem);
		
		MenuItem cartITem = new MenuItem();
		cartITem.setTitle(getString(R.string.cart));
		cartITem.setIcon(R.drawable.more_logo_9_default);
		intent = new Intent(getActivity(), ShoppingCartAcivity.class);
		cartITem.setUserData(intent);
		shopgroup.addSubMenu(cartITem);
		
		MenuItem addressItem = new MenuItem();
		addressItem.setTitle(getString(R.string.address_manager));
		addressItem.setIcon(R.drawable.ic_bind); 
		intent = new Intent(getActivity(), AddressManagerActivity.class);
		addressItem.setUserData(intent);
		shopgroup.addSubMenu(addressItem);
		
		mAdapter.addMenuGroup(shopgroup);
		
		MenuGroup functionGroup = new MenuGroup();
		functionGroup.setName("function");
		
		MenuItem shakeItem = new MenuItem();
		shakeItem.setTitle(getString(R.string.shake_gift));
		shakeItem.setIcon(R.drawable.more_logo_5_default);
		
		intent = new Intent(getActivity(), ShakeListActivity.class);
		Bundle mBullent = new Bundle();
		// The stored user id is appended to the query string as it is, so an empty id leaves the
		// user_id parameter empty.
		String shakeUrl = "http://app.store.example/page/page/shake_list?user_id=" + Storage.getUserId(getActivity());
		mBullent.putString("title", getString(R.string.shake));
		mBullent.putString("url", shakeUrl);
		intent.putExtras(mBullent);
		shakeItem.setUserData(intent);
		functionGroup.addSubMenu(shakeItem);
		
		MenuItem scanItem = new MenuItem();
		scanItem.setTitle(getString(R.string.scan));
		scanItem.setIcon(R.drawable.more_logo_4_default);
		intent = new Intent(getActivity(), CaptureActivity.class);
		scanItem.setUserData(intent);
		functionGroup.addSubMenu(scanItem);
		mAdapter.addMenuGroup(functionGroup);
		
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the startActivityForResult call made from the header photo.
		// Returning from that screen with RESULT_OK fetches the profile again so the header shows
		// the edits.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK){
			
			getDataFromServer(3011);
			
		}
	}

	private void getDataFromServer(int apiNo) {
		// Unknown api numbers fall to default and send no request.
		switch (apiNo) {
		case 3011:
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("user_id", Storage.getUserId(getActivity()));
			Asimo.v1_get_user_profile(params, MainActivity.sApiCounter, this);
			break;

		default:
			break;
		}

	}
	

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
			// Any item whose user data is not an Intent does nothing here, including the header,
			// which holds a UserProfile.Data after data arrives. Returning false leaves the click
			// unconsumed.
			IMenuItem menuItem = mAdapter.getChild(groupPosition, childPosition) ;
			
			// Items whose user data is not an Intent do nothing on click.
			if(menuItem.getUserData() instanceof Intent){
				startActivity((Intent)menuItem.getUserData()) ;
			}			
		return false;
	}

	private class UserAdapter extends MenuGroupAdapter {

		@Override
		public int getChildTypeCount() {
			// Two child view types are declared for recycling, keeping header rows apart from
			// ordinary item rows.
			return 2;
		}
		
		@Override
		public int getGroupTypeCount() {
			return 2;
		}
		
		@Override
		public int getGroupType(int groupPosition) {
			// Only the first group is type 0. For example, position 0 gives 0, while positions 1
			// and 2 give 1.
			return groupPosition == 0 ? 0 : 1;
		}


		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// the user header group has no visible group row
			if(getGroupType(groupPosition) == 0){
				// Returns an empty View, or reuses the recycled one, so the header group shows no
				// title row.
				return convertView == null ? new View(getActivity()) : convertView;
			}
			return super.getGroupView(groupPosition, isExpanded, convertView, parent);
		}

		@Override
		protected View getChildViewUserType(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// The holder is cached as the row's tag, so a recycled row skips inflating and the
			// findViewById lookups.
			UserHolder holder ;
			if(convertView==null){
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_header, parent, false) ;
				holder = new UserHolder();
				holder.userImageView = (ImageView) convertView.findViewById(R.id.user_photo);
				holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
				holder.vip_card = (Button) convertView.findViewById(R.id.vip_card);
				holder.coupon = (Button) convertView.findViewById(R.id.coupon);
				holder.subscribe = (Button) convertView.findViewById(R.id.subscribe);
				holder.collect = (Button) convertView.findViewById(R.id.collect);
				convertView.setTag(holder);
			}else{
				holder = (UserHolder) convertView.getTag();
			}
			// The cast holds because onDataArrival sets a UserProfile.Data on this item. User data
			// of any other type would throw a ClassCastException here.
			UserProfile.Data userProfile = (UserProfile.Data) getChild(groupPosition, childPosition).getUserData() ;
			String url = "" ;			
			if (userProfile != null) {
				// String.replace changes every occurrence of "ori". For example, "a_ori.jpg"
				// becomes "a_100_100.jpg". An empty or null photo_url gives "" and so the
				// default_photo drawable.
				url = TextUtils.isEmpty(userProfile.photo_url) ? "" : userProfile.photo_url.replace("ori", "100_100");
				Asimo.bindView2Url(holder.userImageView, url, R.drawable.default_photo);
				holder.user_name.setText(userProfile.user_name);
			}else{
				// Used before the first profile response, or if none arrives. It shows the photo
				// URL saved by the last onDataArrival and the stored user name.
				url = TextUtils.isEmpty(Storage.getPhotoUrl(getActivity())) ? "" : Storage.getPhotoUrl(getActivity()).replace("ori", "100_100");
				Asimo.bindView2Url(holder.userImageView, url, R.drawable.default_photo);
				holder.user_name.setText(Storage.getUserName(getActivity()));
			}
			
			// The listeners are set again on every bind, so each recycled row gets fresh listeners
			// that replace the ones set on its earlier bind.
			holder.userImageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
						Intent intent = new Intent(getActivity(),PersonalInfo.class);
						// This is request code 1, which onActivityResult checks to reload the
						// profile.
						startActivityForResult(intent, 1);
						if(Global.sGlobalActivity != null){
							// Skips the analytics event when Global.sGlobalActivity is null, so
							// the click still opens the screen.
							MobclickAgent.onEvent(Global.sGlobalActivity, "M5_MODIFY_PROFILE");//友盟统计
						}
				}
			});

			holder.vip_card.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("title", getActivity().getResources().getString(R.string.my_vip_card));
					String url = null;
					String user_id = Storage.getUserId(getActivity());
					// With an empty user id, url stays null and the web page still opens with a
					// null "url" extra.
					if(!TextUtils.isEmpty(user_id)){
						url = String.format("http://app.store.example/v1/page/card_detail?user_id=%1$s", user_id);
					}
					bundle.putString("url", url);
					bundle.putBoolean("from_mine", true);
					JumpCenter.jump2WebViewActivity(getActivity(), false, bundle);
				}
			});
			holder.coupon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					JumpCenter.jump2CouponActivity(getActivity(), null, false);
				}
			});
			holder.subscribe.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					JumpCenter.jump2MyShopActivity(getActivity(), false, null);
				}
			});
			holder.collect.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					JumpCenter.jump2MyCollectionActivity(getActivity(), false, null);
				}
			});
			return convertView;
		}

	}

	@Override
	public void onDataArrival(Object object, int apiNo) {
		switch (apiNo) {
		case 3011:
			UserProfile userprofile;
			try {
				// A wrong object type throws a ClassCastException, which the catch below prints
				// and ignores. That leaves the header on its Storage values.
				userprofile = (UserProfile) object;
				if(userprofile!=null&&userprofile.data!=null
						&&userprofile.data.size()>0){
					// Only the first entry of data is used. A null or empty list changes nothing.
					UserProfile.Data userInfo = userprofile.data.get(0);
					String photo_url = userInfo.photo_url ;
					// Saving the photo URL gives the header's Storage fallback a value the next
					// time this screen is built.
					Storage.savePhotoUrl(getActivity(), photo_url);
					// Child (0,0) is the type-1 header item, so the UserProfile.Data cast in
					// getChildViewUserType succeeds.
					MenuItem topMenu = (MenuItem) mAdapter.getChild(0, 0);
					topMenu.setUserData(userInfo);
					// The QR row (child 3 of the same group) opens the code screen with this profile.
					((Intent) ((MenuItem) mAdapter.getChild(0, 3)).getUserData()).putExtra(MoreSelfCodeActivity.USER_INFO, userprofile);
					// Rebinds the rows so the header draws the new profile and the QR Intent
					// carries the new extra.
					mAdapter.notifyDataSetChanged() ;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}

	@Override
	public void onDataFailed(Object object, int apiNo, int nResultCode) {
	}

	@Override
	public void onNetShow() {
		// Asimo calls this while a request runs. It shows the request view held statically by
		// MainActivity, and onNetDismiss hides it.
		MainActivity.sApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		MainActivity.sApiUI.dismissApiView();
	}
}
