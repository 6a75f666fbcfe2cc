/*
 * Lists the friend-search results handed over by SearchNumberActivity and opens a friend's detail
 * page on tap. onCreate finds the views, reads the list from the intent extras, gives it to the
 * adapter, then attaches listeners. The same list field feeds the adapter and serves click
 * lookups, so list positions line up with it. Only entries whose status is "2" open the detail
 * screen, which receives photo, nickname, user id and user type in a Bundle.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.SearchResultListAdapter;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.protocol.clazz.FriendSearch;

public class SearchResultActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	Button mBackButton;
	ListView mSearchResultListView;
	SearchResultListAdapter mSearchResultListAdapter;

	List<FriendSearch.Data> mFriendSearchDataList;
	
	/**
	 * Extra key shared with SearchNumberActivity. initData reads the literal "key", so the two
	 * must stay equal.
	 */
	public static final String KEY = "key";
	/**
	 * Status value that makes a result open the detail page; taps on entries with any other status
	 * do nothing.
	 */
	final String TWO = "2";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_activity);
		
		initUI();
		initData();
		updateUI();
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
		mBackButton = (Button) findViewById(R.id.left_button_in_titlebar);
		mBackButton.setVisibility(View.VISIBLE);
		TextView centerTitle = (TextView) findViewById(R.id.center_title_in_titlebar);
		centerTitle.setText(R.string.search_result);
		
		mSearchResultListView = (ListView) findViewById(R.id.search_result_activity_list_view_search_result);
		mSearchResultListAdapter = new SearchResultListAdapter(this);
		mSearchResultListView.setAdapter(mSearchResultListAdapter);
	}
	
	void initData(){
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// Without extras the list stays null and is handed to the adapter as null.
			mFriendSearchDataList = (List<FriendSearch.Data>) bundle.getSerializable("key");
		}
	}
	
	void updateUI(){
		mSearchResultListAdapter.setData(mFriendSearchDataList);
	}
	
	void setListener(){
		mBackButton.setOnClickListener(this);
		mSearchResultListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button_in_titlebar:
			this.finish();
			break;

		default:
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mFriendSearchDataList directly, which holds as long as the adapter
		// shows that same list in the same order.
		FriendSearch.Data friendListData = mFriendSearchDataList.get(position);
		if (friendListData != null) {
			if (TWO.equals(friendListData.status)) {
				Bundle bundle = new Bundle();
				bundle.putString("photo", friendListData.photo);
				bundle.putString("nickname", friendListData.nick_name);
				// The detail screen receives the user id under the key msuid.
				bundle.putString("msuid", friendListData.user_id);
				bundle.putString("user_type", friendListData.user_type);
				JumpCenter.jump2FriendDetailActivity(SearchResultActivity.this,false,bundle);
			}
		}
		
	}
}
