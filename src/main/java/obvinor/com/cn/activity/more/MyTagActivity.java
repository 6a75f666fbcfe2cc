/*
 * Shows the user's tags in a grid and lets them be edited in FavoriteActivity. localOnCreate runs
 * init, which sets up the grid, adapter and loading view, then initData, which creates the counter
 * that every tag request passes to Asimo. Each reply for the tag request replaces the adapter's
 * contents. The modify button opens FavoriteActivity for a result, and a RESULT_OK return triggers
 * a fresh tag request.
 */
package obvinor.com.cn.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.activity.regist.FavoriteActivity;
import obvinor.com.cn.adapter.TagGridAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.TagList;
import obvinor.com.cn.view.CheckedGridview;

public class MyTagActivity extends BaseActivity implements
		Asimo.AsimoListener
{
	private TagGridAdapter mAdapter;
	private CheckedGridview mGridview = null;
	private final int COLUM_NUM = 3;
	private IApiUI mApiUI;
	ApiCounter mApiCounter = null;
	private final String XNAME = MyTagActivity.class.getSimpleName();

	@Override
	protected void localOnCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.my_tag);
		init();
		initData();
		getDataFromServer(ApiNo.get_user_tag_list);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Asks Asimo to ignore the tag request by its number once this screen is destroyed.
		Asimo.ignoreTask(ApiNo.get_user_tag_list);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; request code 1 from onRightClick is not compared.
		if(resultCode == RESULT_OK)//修改标签成功，刷新标签界面
			getDataFromServer(ApiNo.get_user_tag_list);
	}
	private void init()
	{
		mGridview = (CheckedGridview) findViewById(R.id.checkedGridview);
		mGridview.setMaxChoice(0);
		/*** 控件初始化 ***/
		setLeft(null);
		setTitle(R.string.my_tag);
		setRight(getString(R.string.modify));
		
		mApiUI = new ApiView(this);
		mAdapter = new TagGridAdapter(this);
		mGridview.setAdapter(mAdapter);
	}
	@Override
	protected void onRightClick(View view)
	{
		Intent intent = new Intent(this,FavoriteActivity.class);
		// The title extra is an int resource id, not a text string.
		intent.putExtra("title", R.string.modify_tag);
		intent.putExtra("can_back", true);
		intent.putExtra("regist", false);
		startActivityForResult(intent,1);
	}
	private void initData()
	{
		// Created before the request below, because Asimo.user_tag_list takes this counter.
		mApiCounter = new ApiCounter();
		// 刷新标签
		getDataFromServer(ApiNo.get_user_tag_list);
	}

	private interface ApiNo
	{
		int get_user_tag_list = 3002;
	}


	private void getDataFromServer(int apiNo)
	{
		switch (apiNo)
		{
		case ApiNo.get_user_tag_list:
			Asimo.user_tag_list(null, mApiCounter, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo)
	{
		switch (apiNo)
		{
		// 刷新标签
		case ApiNo.get_user_tag_list:
			TagList tagList = (TagList) data;
			// A null or empty list leaves the tags already shown unchanged rather than clearing
			// them.
			if (tagList.data != null && tagList.data.size() > 0)
			{
				// Clearing before addAll makes a refresh after editing replace the shown tags
				// instead of appending to them.
				mAdapter.clear();
				mAdapter.addAll(tagList);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type)
	{
		// Failures for every api number go to the shared AppUtils handler.
		AppUtils.dealOnDataFailed(this, data, type);
	}

	@Override
	public void onNetShow()
	{
		mApiUI.showApiView();
	}

	@Override
	public void onNetDismiss()
	{
		mApiUI.dismissApiView();
	}
}
