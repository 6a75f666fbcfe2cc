/*
 * Lets the user pick friends from an alphabetically sectioned list and forward the item identified
 * by the intent's "dm_id" extra to them. onCreate requests the friend list (1006), and
 * onDataArrival turns the response into separator rows plus friend rows, which it feeds to the
 * adapter, the unfiltered backing list and the side letter index. Taps add friends to the
 * adapter's selection, and the title-bar confirm button sends that selection (4001). A long press
 * can delete a friend (1007), after which the list is cleared and fetched again. Typing in the
 * search box rebuilds the adapter from the backing list.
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.FriendFowordListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.PinyinUtil;
import obvinor.com.cn.global.AppConstants;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.FriendList;
import obvinor.com.cn.view.LetterListView;

public class FriendsForwardActivity extends Activity implements View.OnClickListener,TextWatcher, Asimo.AsimoListener ,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{
	
	Button mBackButton,mAddFriendButton,btn_select;
	ImageView mClearImageView;
	TextView mOverlay;
	EditText mSearchEditText;
	ListView mFriendListView,mSearchFriendListView;
	FriendFowordListAdapter mFriendListAdapter;
	IApiUI mIApiUI;
	ApiCounter mApiCounter;
	LetterListView mLetterListView;
	/**
	 * Full, unfiltered list in display order, separators included; search rebuilds the adapter
	 * from it, so it must hold exactly one copy of the latest response.
	 */
	ArrayList<FriendList.Data> mFriendDataList;
	Handler mHandler;
	OverlayThread mOverlayThread;
	/**
	 * Sent as "dm_id" in the forward request; keeps "" when reading the extras throws.
	 */
	private String dm_id = "";
	/**
	 * Static so other screens can request a refetch; checked in onRestart and reset after a
	 * successful list load.
	 */
	public static boolean mNeedUpdate = false; //是否需要更新UI
    /**
     * Tracks the select-all button's state so the next press either selects everyone or clears the
     * selection.
     */
    private boolean isSelectAll = false; //用来记录是否全选，默认false
    /**
     * Order matters: views and the backing list must exist before the request is sent and before
     * any listener can touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.friends_forword_activity);
	    initUI(); 
	    initData();
	    getDataFromServer(1006, null);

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
    void initUI(){
    	try{
    		// A missing extras bundle makes getExtras() return null; the resulting exception is
    		// caught, so the screen still opens.
    		Bundle bundle=this.getIntent().getExtras();
    		dm_id=bundle.getString("dm_id");
    	}catch (Exception e) {
			e.printStackTrace();
		}
    	mBackButton = (Button)findViewById(R.id.left_button_in_titlebar);
    	mBackButton.setVisibility(View.VISIBLE);
    	TextView tv = (TextView)findViewById(R.id.center_title_in_titlebar);
    	tv.setText(R.string.friends);
    	mAddFriendButton = (Button)findViewById(R.id.right_button_in_titlebar);
    	mAddFriendButton.setBackgroundResource(R.drawable.btn_friends_forword_sure_src);
    	mAddFriendButton.setVisibility(View.VISIBLE);
    	btn_select=(Button)findViewById(R.id.btn_select);
    	mSearchEditText = (EditText)findViewById(R.id.friends_activity_edittext_search);

    	mClearImageView = (ImageView)findViewById(R.id.friends_activity_imageview_clear);
    	
    	mFriendListView = (ListView)findViewById(R.id.friends_activity_listview_friends);
    	mFriendListAdapter = new FriendFowordListAdapter(this);
    	mFriendListView.setAdapter(mFriendListAdapter);
    	
    	mLetterListView = (LetterListView) findViewById(R.id.friends_activity_letterlistview_letters);
    	
    	// The overlay shows the current letter in the middle of the screen while the letter index
    	// is dragged; it is attached straight to the window and must be removed in onDestroy.
    	mOverlay = (TextView) View.inflate(this, R.layout.overlay, null);
    	mOverlay.setVisibility(View.GONE);
    	// Not focusable and not touchable, so the floating letter never steals input from the list
    	// or the letter bar beneath it.
    	WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
    	WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(mOverlay, lp);
    	
    	mIApiUI = new ApiView(this);
    }
    
    void initData(){
    	mApiCounter = new ApiCounter();
    	mFriendDataList = new ArrayList<FriendList.Data>();
    	mHandler=new Handler();
    	mOverlayThread=new OverlayThread();
    }
    
    /**
     * 1006 fetches the friend list. 1007 deletes item as "userid_usertype". 4001 forwards dm_id to
     * the selected users. Other numbers send nothing.
     */
    void getDataFromServer(int apiNo, FriendList.Data item){
    	HashMap<String, String> param;
    	switch(apiNo){
    	case 1006:
    		param = new HashMap<String, String>();
    	    Asimo.v1_friend_list(param, mApiCounter, this);
    	    break;
    	case 1007:
    		param = new HashMap<String, String>();
    		// Requires a non-null item; only the long-press dialog calls this case.
    		param.put("friends", String.format(AppConstants.DELETE_FRIEND_PARAMS_FORMAT, item.user_id, item.user_type));
    		Asimo.v1_friend_delete(param, mApiCounter, this);
    		break;
    	case 4001:
    		param=new HashMap<String, String>();
    		param.put("dm_id", dm_id);
    		// The adapter serialises the current selection; the confirm button checks it is
    		// non-empty before this case runs.
    		param.put("user_info",mFriendListAdapter.getSelectCachDataString());
    		Asimo.v1_push_forwarddm(param, mApiCounter, this);
    		break;
    	default:
    		break;
    	}
    }
    
    void setListener(){
    	mBackButton.setOnClickListener(this);
    	mAddFriendButton.setOnClickListener(this);
    	btn_select.setOnClickListener(this);
    	mSearchEditText.addTextChangedListener(this);
    	mClearImageView.setOnClickListener(this);
    	mFriendListView.setOnItemClickListener(this);
    	mFriendListView.setOnItemLongClickListener(this);
    	mLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }
    
    /**
     * item:cach到forward队列
     *@param position,the position of the item 
     *
     */
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	FriendList.Data item = mFriendListAdapter.getItem(position);
    	
	    // Separator rows and customer-service entries cannot be selected for forwarding.
	    if (item != null && (!item.isSep)&&!item.is_customer_service) {
	    	mFriendListAdapter.selectCachDataItem(item);
	    }
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final FriendList.Data friendListData = mFriendListAdapter.getItem(position);
		if (friendListData != null && !friendListData.isSep) {
			if(!friendListData.is_customer_service){
				
				// One-entry menu, so choice 0 is always "delete friend"; customer-service entries
				// get no menu.
				new AlertDialog.Builder(this).setItems(
				new String[]{getResources().getString(R.string.delete_friend)},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch(which){
						case 0:
							getDataFromServer(1007, friendListData);
							break;
						default:
							break;
						}
					}
				}).create().show();
			}
		}
		// Returning true consumes the long press, so the row is not also treated as a tap.
		return true;
	}
	    
	    
    @Override
    public void onClick(View v) {
	    switch(v.getId()){
	    case R.id.friends_activity_imageview_clear:
	    	mSearchEditText.setText("");
		    break;   
		    
	    case R.id.btn_select://控制选择全部与分组选择
			mFriendListAdapter.selectAllCachData();
	    	 // First press selects everyone and relabels the button as cancel; the next clears the
	    	 // selection and restores the label.
	    	 if (!isSelectAll) {
	    		isSelectAll = true;
	    		mFriendListAdapter.selectAllCachData();
	    		btn_select.setText("取消已选");
	    	}else{
	    		isSelectAll = false;
	    		mFriendListAdapter.deleteAllCachData();
	    		btn_select.setText("选择全部");
	    	}
	    	break;
	    case R.id.left_button_in_titlebar:
		    finish();
		    break;	    
	    case R.id.right_button_in_titlebar:	
	    	// An empty or null selection string shows a prompt instead of sending the forward
	    	// request.
	    	if(mFriendListAdapter.getSelectCachDataString()==null||mFriendListAdapter.getSelectCachDataString().length()<1){
	    		AppUtils.showSingleButtonAlertDialog(FriendsForwardActivity.this, "您还没有选择好友");
	    		break;
	    	}
	    	getDataFromServer(4001, null);
		    break;	    	
		    default:
			    break;	
	    }
    }
    
	@Override
	public void afterTextChanged(Editable s) {
    	// The adapter is always emptied first, then refilled from mFriendDataList, so filtering
    	// never loses data.
    	mFriendListAdapter.clearData();
    	
		String keyword = s.toString().trim();
		
		if(!TextUtils.isEmpty(keyword)){
			mClearImageView.setVisibility(View.VISIBLE);
			mLetterListView.setVisibility(View.GONE);
	
			//search
			String nickname;
			for (FriendList.Data friend : mFriendDataList) {
				if(friend != null){
					nickname = friend.nick_name;
					// Case-sensitive substring match on the nickname only; matching rows are added
					// without separators and with the letter bar hidden.
					if(!TextUtils.isEmpty(nickname) && nickname.contains(keyword)){
						mFriendListAdapter.addItem(friend);
					}
				}
			}
			
		}else{
			mClearImageView.setVisibility(View.GONE);
			// An empty keyword restores the full sectioned list, separators included.
			for (FriendList.Data friend : mFriendDataList) {
				if(friend != null){
					if(friend.isSep){
						mFriendListAdapter.addSeparatorItem(friend);
					}else{
						mFriendListAdapter.addItem(friend);
					}
				}
				
			}
			
			mLetterListView.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch(apiNo){
		case 1006:
			FriendList friendList = (FriendList)data;
			if(friendList != null){
				
				List<FriendList.Data> dataList = friendList.data;
				/**分区字母*/
				List<String> alphaList = new ArrayList<String>();
				//加入分区list
				List<FriendList.Data> sectionDataList = new ArrayList<FriendList.Data>();
		        if (dataList != null) {
		            for (FriendList.Data item : dataList) {
	                    if (item != null) {
		                	// Each friend is grouped by the section letter PinyinUtil derives from
		                	// its nickname.
		                	String alpha = PinyinUtil.getAlpha(item.nick_name);
		                	
		                	//添加sep
		                	if(!alphaList.contains(alpha)){
		                		alphaList.add(alpha);
		                		FriendList.Data friendListData = friendList.new Data();
		                		friendListData.alpha = alpha;
		                		friendListData.isSep = true;
		                		sectionDataList.add(friendListData);
		                	}
		                	
		                	// Friends are copied into new Data objects that also carry the section
		                	// letter, so the sort and adapter use the copies.
		                	FriendList.Data friendListData = friendList.new Data();
		                	friendListData.user_id = item.user_id;
		                	friendListData.user_type = item.user_type;
		                	friendListData.nick_name = item.nick_name;
		                	friendListData.photo = item.photo;
		                	friendListData.alpha = alpha;
		                	friendListData.isSep = item.isSep;
		                	friendListData.is_customer_service = item.is_customer_service;
			                	
		                	//加入sep与非sep list
		                	sectionDataList.add(friendListData);  
		                	
	                    }
		            }
		        }
	            //排序
	            Collections.sort(sectionDataList);
	            
	            // Cleared after sorting so the letters can be collected again in sorted order for
	            // the index bar.
	            alphaList.clear();
	            
			if(sectionDataList != null){
				// Counts friend rows since the last separator; that total is written back into the
				// separator that opened the section.
				int count = 0;
				int sectionDataSize = sectionDataList.size();
				for (FriendList.Data item : sectionDataList) {
					
					
					int position = sectionDataList.indexOf(item);
					
                    if (item != null) {
                    	if(item.isSep){
                    		
                    		//记录sep之前count
                    		if(position!=0){
                    			// For [sepA, a1, a2, sepB, b1], reaching sepB at position 3 with
                    			// count 2 gives index 0, so sepA.count becomes 2.
                    			int index = position-count-1;
            					if(index<sectionDataSize){
            						FriendList.Data preData = sectionDataList.get(index);
            						preData.count = count;
            						count=0;
            					}	
                    		}
                    		
                    		//加入集合与视图
            				mFriendListAdapter.addSeparatorItem(item);
            				
            				//sep加入分区list对应的字母 ,为创建letterlistview准备
            				alphaList.add(item.alpha);
            				
            				// The backing list is only appended to here; every refetch path calls
            				// updateUI first so rows are not duplicated.
            				mFriendDataList.add(item);
            			}else{
            				count++;
            				
            				//检查是不是最后，如果是，与sep一样设置count
            				if(position==sectionDataSize-1){
            					// The last row closes its section without a following separator;
            					// in the example above, b1 at position 4 with count 1 gives index
            					// 3, so sepB.count becomes 1.
            					int index = position-count;
            					if(index<sectionDataSize){
            						FriendList.Data preData = sectionDataList.get(index);
            						preData.count = count;
            						count=0;
            					}
            				}
            				//加入集合与视图
            				mFriendListAdapter.addItem(item);
            				
            				mFriendDataList.add(item);
            			}
                    }
				}
			}
            
            
            // Letters follow separator order, so touching one can be mapped to its group position
            // in the adapter.
            String[] letters = alphaList.toArray(new String[alphaList.size()]);
            
            //设置字母列表letterlistview
    		mLetterListView.setLetters(letters);
    		// The letter bar is only made visible when there is at least one section.
    		if(letters.length!=0){
    			mLetterListView.setVisibility(View.VISIBLE);
    		}
    		
    		// A completed load satisfies any pending refetch request from another screen.
    		if(mNeedUpdate){
    			mNeedUpdate = false;
    		}
    		
			}
	
		break;
		case 1007:
			// The list is fetched again without the deleted friend.
			updateUI();
			getDataFromServer(1006, null);
			break;
		case 4001:
			// A successful forward shows a confirmation and closes this screen.
			AppUtils.showSingleButtonAlertDialog(FriendsForwardActivity.this, "转发成功");
			finish();
			break;
		default:
			break;
		}
		
		
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int errorCode){
		// Every failure, whatever the request number, goes to the shared handler.
		AppUtils.dealOnDataFailed(this, data, errorCode);
	}

	@Override
	public void onNetShow() {
		// Shows and hides the shared loading view around each network request.
		mIApiUI.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mIApiUI.dismissApiView();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		
		// When the flag was set elsewhere, both the backing list and the adapter are emptied and
		// the friend list is fetched again on return to this screen.
		if(mNeedUpdate){
			updateUI();
			getDataFromServer(1006, null);
		}
	}

    /**
     * 清空数据
     */
	void updateUI(){
		mFriendDataList.clear();
		mFriendListAdapter.clearData();
	}
	
	/**
	 * The overlay was added straight to the WindowManager, so it is removed here when the activity
	 * is destroyed.
	 */
	@Override
	protected void onDestroy() {
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(mOverlay);
		super.onDestroy();
		// Asimo.ignoreTask is called for the list and forward request numbers; the delete request
		// number is not passed.
		Asimo.ignoreTask(1006);
		Asimo.ignoreTask(4001);
	}
	
	private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener{
		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters with no matching group are ignored; otherwise the list jumps to the group's
			// first row and the overlay shows its name.
			if(mFriendListAdapter.getGroupPosition(s) != null){
				int position = mFriendListAdapter.getGroupPosition(s);
				mFriendListView.setSelection(position);
				//显示overlay
				mOverlay.setText(mFriendListAdapter.getGroupName(position));
				mOverlay.setVisibility(View.VISIBLE);
				// Cancelling the pending hide before re-posting keeps the overlay visible until
				// 1.5 s after the last letter change.
				mHandler.removeCallbacks(mOverlayThread);
				//延迟1.5秒后执行，让overlay为不可见
				mHandler.postDelayed(mOverlayThread, 1500L);
			}
		}
	}
	
	 /**
     * 设置overlay不可见
     *
     */
    class OverlayThread implements Runnable {
		@Override
		public void run() {
			// Runs through mHandler, which was created in onCreate and so posts to the UI thread,
			// the thread allowed to change the view.
			mOverlay.setVisibility(View.GONE);
		}
	}

}
