/*
 * Shows the user's contacts: customer-service contacts first, then friends grouped under letter
 * separators, with a keyword search box and a letter index bar on the side. Loading is chained.
 * onCreate asks for the customer-service list (2017), and when it arrives the friend list (1006)
 * is requested and arranged into sorted groups. Every row is added both to the adapter and to
 * mFriendDataList, which acts as the master copy the search rebuilds the adapter from. A delete
 * (1007), or a restart with mNeedUpdate set, clears both and restarts the chain. A floating
 * overlay window shows the touched letter and is hidden 1.5 seconds later by a Runnable posted to
 * mHandler.
 */
package obvinor.com.cn.activity.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.FriendListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.PinyinUtil;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.Asimo.AsimoListener;
import obvinor.com.cn.protocol.clazz.FriendCslist;
import obvinor.com.cn.protocol.clazz.FriendDelete;
import obvinor.com.cn.protocol.clazz.FriendList;
import obvinor.com.cn.protocol.clazz.FriendList.Data;
import obvinor.com.cn.view.LetterListView;
import obvinor.com.cn.view.LetterListView.OnTouchingLetterChangedListener;

public class FriendsActivity extends Activity implements OnClickListener, TextWatcher, AsimoListener, OnItemClickListener, OnItemLongClickListener {
	Button mBackButton;
	Button mAddFriendButton;
	EditText mSearchEditText;
	ImageView mClearImageView;
	ListView mFriendListView; // 好友列表
	FriendListAdapter mFriendListAdapter;
	LetterListView mLetterListView;
	TextView mOverlay;
	/**
	 * Runnable that hides mOverlay; it is posted to mHandler with a delay and removed again on
	 * each new letter touch and in onDestroy.
	 */
	OverlayThread mOverlayThread;
	ListView mSearchFriendListView; // 搜索出的好友列表
	ApiCounter mApiCounter;
	IApiUI mIApiUI;
	/**
	 * Master list of every displayed row in display order, separators included; afterTextChanged
	 * rebuilds the adapter from it, so it must stay in step with what the adapter holds after a
	 * load.
	 */
	ArrayList<FriendList.Data> mFriendDataList;
	Handler mHandler;
	/**
	 * Static flag checked in onRestart to trigger a full reload; the friend-list arrival (1006)
	 * sets it back to false.
	 */
	public static boolean mNeedUpdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_activity);

		initUI();
		initData();
		// Starts the chain with 2017; the friend list is requested only from that request's
		// arrival in onDataArrival.
		getDataFromServer(2017, null);
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	void initUI() {
		// init title bar
		mBackButton = (Button) findViewById(R.id.left_button_in_titlebar);
		mBackButton.setVisibility(View.VISIBLE);
		TextView centerTitleTextView = (TextView) findViewById(R.id.center_title_in_titlebar);
		centerTitleTextView.setText(R.string.friends);
		mAddFriendButton = (Button) findViewById(R.id.right_friend);
		mAddFriendButton.setVisibility(View.VISIBLE);

		mSearchEditText = (EditText) findViewById(R.id.friends_activity_edittext_search);
		mClearImageView = (ImageView) findViewById(R.id.friends_activity_imageview_clear);
		mFriendListView = (ListView) findViewById(R.id.friends_activity_listview_friends);
		mFriendListAdapter = new FriendListAdapter(this);
		mFriendListView.setAdapter(mFriendListAdapter);
		mLetterListView = (LetterListView) findViewById(R.id.friends_activity_letterlistview_letters);
		// The overlay is added straight to the WindowManager as its own window, not to the layout,
		// so it floats over the list; the NOT_TOUCHABLE and NOT_FOCUSABLE flags keep it from
		// taking input, and onDestroy must remove it.
		mOverlay = (TextView) View.inflate(this, R.layout.overlay, null);
		mOverlay.setVisibility(View.GONE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(mOverlay, lp);

		mIApiUI = new ApiView(this);
	}

	void initData() {
		mApiCounter = new ApiCounter();
		mFriendDataList = new ArrayList<Data>();
		mHandler = new Handler();
		mOverlayThread = new OverlayThread();
	}

	/**
	 * apiNo picks the request; results come back through onDataArrival or onDataFailed with the
	 * same number. The data argument is read only for 1007 and must be non-null there.
	 */
	void getDataFromServer(final int apiNo, final Data data) {
		switch (apiNo) {
		case 2017:
			HashMap<String, String> params = new HashMap<String, String>();
			Asimo.v1_friend_cslist(params, mApiCounter, FriendsActivity.this);
			break;
		case 1006:
			params = new HashMap<String, String>();
			Asimo.v1_friend_list(params, mApiCounter, FriendsActivity.this);
			break;
		case 1007:
			params = new HashMap<String, String>();
			final String user_id = data.user_id;
			final String user_type = data.user_type;
			if (!TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(user_type)) {
				// The server key joins id and type with an underscore, e.g. user_id "42" and
				// user_type "1" give "42_1"; if either is empty no request is sent at all.
				params.put("friends", String.format("%1$s_%2$s", user_id, user_type));
				Asimo.v1_friend_delete(params, mApiCounter, FriendsActivity.this);
			}
			break;
		default:
			break;
		}
	}

	void setListener() {
		mBackButton.setOnClickListener(this);
		mAddFriendButton.setOnClickListener(this);
		mSearchEditText.addTextChangedListener(this);
		mClearImageView.setOnClickListener(this);
		mFriendListView.setOnItemClickListener(this);
		mFriendListView.setOnItemLongClickListener(this);
		mLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Separator rows are ignored. Ordinary friends open the detail screen with their fields in
		// a Bundle. Customer-service rows open a chat whose mode is chosen by user_type: "1" gives
		// toFriend, "2" gives toEmployer, and any other value does nothing.
		Data data = mFriendListAdapter.getItem(position);
		if (data != null) {
			if (!data.isSep) {
				if (!data.is_customer_service) {
					Bundle parameters = new Bundle();
					parameters.putString("photo", data.photo);
					parameters.putString("nickname", data.nick_name);
					parameters.putString("msuid", data.user_id);
					parameters.putString("user_type", data.user_type);
					JumpCenter.jump2FriendDetailActivity(this, false, parameters);
				} else {
					if ("1".equals(data.user_type)) {
						JumpCenter.jump2Single2SingleChatActivity(FriendsActivity.this, -1, data.user_id, data.nick_name, data.photo, "toFriend");
					} else if ("2".equals(data.user_type)) {
						JumpCenter.jump2Single2SingleChatActivity(FriendsActivity.this, -1, data.user_id, data.nick_name, data.photo, "toEmployer");
					}

				}
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final Data data = mFriendListAdapter.getItem(position);
		if (data != null) {
			// Only ordinary friends offer the delete option and consume the long press by
			// returning true; separators and customer-service rows return false.
			if (!data.isSep && !data.is_customer_service) {
				new AlertDialog.Builder(this).setItems(new String[] { getResources().getString(R.string.delete_friend) }, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							getDataFromServer(1007, data);
							break;

						default:
							break;
						}
					}
				}).create().show();
				return true;
			}
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_button_in_titlebar:
			FriendsActivity.this.finish();
			break;
		case R.id.right_friend:
			JumpCenter.jump2AddFriendActivity(this, false, null);
			break;
		case R.id.friends_activity_imageview_clear:
			mSearchEditText.setText("");
			break;

		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The adapter is emptied and refilled from mFriendDataList on every edit, so the list
		// always reflects the current query.
		mFriendListAdapter.clearData();
		String content = s.toString().trim();
		if (!TextUtils.isEmpty(content)) {
			mClearImageView.setVisibility(View.VISIBLE);
			mLetterListView.setVisibility(View.GONE);
			Data data = null;
			// A non-empty query keeps only rows whose nickname contains the trimmed text as a
			// plain, case-sensitive substring; group separators are not re-added, so the letter
			// bar is hidden.
			for (Data entry : mFriendDataList) {
				data = entry;
				if (data != null) {
					String nickname = data.nick_name;
					if (!TextUtils.isEmpty(nickname)) {
						if (nickname.contains(content)) {
							mFriendListAdapter.addItem(data);
							// 友盟自定义事件 (统计搜索好友情况)
							if (Global.sGlobalActivity != null) {
								// The analytics event fires once for each matching row, not once
								// per search.
								MobclickAgent.onEvent(Global.sGlobalActivity, "M4_FRIENDS_SEARCH_PEOPLE_BY_KEYWORDS");
							}
						}
					}
				}
			}
		} else {
			// An empty query restores the full list, putting separators back through
			// addSeparatorItem so they keep their separator role.
			mClearImageView.setVisibility(View.GONE);
			Data entry = null;
			for (Data data : mFriendDataList) {
				entry = data;
				if (entry != null) {
					if (entry.isSep) {
						mFriendListAdapter.addSeparatorItem(entry);
					} else {
						mFriendListAdapter.addItem(entry);
					}
				}
			}
			mLetterListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 2017:
			FriendCslist model = (FriendCslist) data;
			if (model != null) {
				List<FriendCslist.Data> models = model.data;
				int total = model.total;
				// Customer-service rows are added only when total is positive and the list exists;
				// they go in under one separator labelled with the store customer-service string,
				// and each is marked is_customer_service with user_type "2", which onItemClick
				// relies on.
				if (total > 0 && models != null) {
					FriendList modelFriendList = new FriendList();
					// 添加客服分隔item
					FriendList.Data dataFriendList = modelFriendList.new Data();
					dataFriendList.isSep = true;
					dataFriendList.alpha = getResources().getString(R.string.store_customer_service);
					mFriendListAdapter.addSeparatorItem(dataFriendList);
					mFriendDataList.add(dataFriendList);
					// 添加客服item
					FriendList.Data data2 = null;
					for (FriendCslist.Data data1 : models) {
						if (data1 != null) {
							data2 = modelFriendList.new Data();
							data2.is_customer_service = true;
							data2.user_type = "2";
							data2.nick_name = data1.name;
							data2.photo = data1.photo;
							data2.user_id = data1.id;
							mFriendListAdapter.addItem(data2);
							mFriendDataList.add(data2);
						}
					}
				}
				// The friend list is requested after the customer-service rows so those rows stay
				// first. If the 2017 model is null, the friend list is never fetched.
				getDataFromServer(1006, null);
			}
			break;

		case 1006:
			FriendList friendListModel = (FriendList) data;
			if (friendListModel != null) {
				List<FriendList.Data> friendDataList = friendListModel.data;
				List<String> groupNameList = new ArrayList<String>();
				List<FriendList.Data> temps = new ArrayList<FriendList.Data>();
				if (friendDataList != null) {
					// First pass: each friend gets a letter key from PinyinUtil.getAlpha. The
					// first time a key is seen, a separator row carrying that key is created. Each
					// friend is then copied into a fresh Data with the key in alpha.
					for (FriendList.Data entry : friendDataList) {
						FriendList.Data data2 = null;
						if (entry != null) {
							String sortString = PinyinUtil.getAlpha(entry.nick_name);
							if (!groupNameList.contains(sortString)) {
								groupNameList.add(sortString);
								data2 = friendListModel.new Data();
								data2.alpha = sortString;
								data2.isSep = true;
								temps.add(data2);
							}
							data2 = friendListModel.new Data();
							data2.user_id = entry.user_id;
							data2.user_type = entry.user_type;
							data2.nick_name = entry.nick_name;
							data2.photo = entry.photo;
							data2.alpha = sortString;
							data2.isSep = entry.isSep;
							data2.is_customer_service = entry.is_customer_service;
							temps.add(data2);
						}
					}
				}
				// Ordering of separators and friends after the sort comes from Data's own
				// comparison.
				Collections.sort(temps);
				int size = 0;
				int positionCount = 0;
				// groupNameList is reused to collect letters in display order for the index bar.
				groupNameList.clear();
				if (temps != null) {
					size = temps.size();
					// Second pass: positionCount counts friend rows since the last separator and
					// is written into that separator's count. For a sorted list [A, a1, a2, B,
					// b1], reaching B at 3 with count 2 gives 3-2-1=0, so A.count=2. At the last
					// item b1 (4), count 1 gives 4-1=3, so B.count=1.
					for (Data data2 : temps) {
						int position = temps.indexOf(data2);
						if (data2 != null) {
							if (data2.isSep) {
								Data tmpData = null;
								if (position != 0) {
									// 上一个分隔item的位置
									int tmpPosition = position - positionCount - 1;
									if (tmpPosition < size) {
										tmpData = temps.get(tmpPosition);
										tmpData.count = positionCount;
										positionCount = 0;
									}
								}
								mFriendListAdapter.addSeparatorItem(data2);
								groupNameList.add(data2.alpha);
								mFriendDataList.add(data2);
							} else {
								positionCount += 1;
								Data tmpData = null;
								if (position == size - 1) {
									int tmpPosition = position - positionCount;
									if (tmpPosition < size) {
										tmpData = temps.get(tmpPosition);
										tmpData.count = positionCount;
										positionCount = 0;
									}
								}
								mFriendListAdapter.addItem(data2);
								mFriendDataList.add(data2);
							}
						}
					}
				}
				String[] letters = new String[groupNameList.size()];
				letters = groupNameList.toArray(letters);
				mLetterListView.setLetters(letters);
				// The letter bar is shown only when at least one group exists.
				if (letters.length != 0) {
					mLetterListView.setVisibility(View.VISIBLE);
				}
				if (mNeedUpdate) {
					mNeedUpdate = false;
				}
			}
			break;
		case 1007:
			FriendDelete modelFriendDelete = (FriendDelete) data;
			if (modelFriendDelete != null) {
				String message = modelFriendDelete.message;
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				// The server's message is shown, and then everything is cleared and reloaded
				// rather than removing the one row locally.
				updateUI();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int message) {
		// Failure handling for every request is delegated to AppUtils.
		AppUtils.dealOnDataFailed(FriendsActivity.this, data, message);
	}

	@Override
	public void onNetShow() {
		// The show and dismiss callbacks drive the loading view created in initUI.
		mIApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mIApiUI.dismissApiView();
	}

	private class LetterListViewListener implements OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			// getGroupPosition yields null for letters with no group; such touches are ignored.
			if (mFriendListAdapter.getGroupPosition(s) != null) {
				int position = mFriendListAdapter.getGroupPosition(s);
				mFriendListView.setSelection(position);
				mOverlay.setText(mFriendListAdapter.getGroupName(position));
				mOverlay.setVisibility(View.VISIBLE);
				// Removing the pending hide before posting a new one restarts the 1.5 second timer
				// on each touch, so the overlay stays up while the finger moves.
				mHandler.removeCallbacks(mOverlayThread);
				mHandler.postDelayed(mOverlayThread, 1500);
			}
		}
	}

	class OverlayThread implements Runnable {
		@Override
		public void run() {
			// Runs on the thread of mHandler, which was created in initData on the thread running
			// onCreate, so touching the view here is allowed.
			mOverlay.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reload only when the flag is set, so returning from other screens does not refetch every
		// time.
		if (mNeedUpdate) {
			updateUI();
		}
	}

	void updateUI() {
		// Both lists are cleared before the new request; otherwise the arriving rows would be
		// appended after the old ones.
		mFriendDataList.clear();
		mFriendListAdapter.clearData();
		getDataFromServer(2017, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Tells Asimo to ignore the three request numbers this screen may still have in flight.
		Asimo.ignoreTask(2017);
		Asimo.ignoreTask(1006);
		Asimo.ignoreTask(1007);
		mHandler.removeCallbacks(mOverlayThread);
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Removes the window added in initUI, after any pending hide has been cancelled.
		windowManager.removeView(mOverlay);
	}

}
