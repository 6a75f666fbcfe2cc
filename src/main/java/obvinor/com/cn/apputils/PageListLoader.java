/*
 * Pages data into a ListView through a footer view and a three-value status. Loading starts only
 * in STATUS_MORE: scrolling to the last row or tapping the footer switches to STATUS_LOADING and
 * calls the onPageLoadListener with the page size and next page number. The caller ends each load
 * with onLoadFinished to allow another, or onLoadAll to remove the footer; as the status starts as
 * STATUS_ALL, nothing loads until onLoadFinished is first called.
 */
package obvinor.com.cn.apputils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import obvinor.com.cn.R;

public class PageListLoader implements AbsListView.OnScrollListener {


	public static final int STATUS_MORE = 0;//闲置中
	public static final int STATUS_LOADING = 1;//加载中
	public static final int STATUS_ALL = 2;//全部加载完成
	private int mPageSize = 5;
	private View mViewMore = null;
	private TextView mtxtMore = null;
	private ProgressBar mpgbLoading = null;
	private ListView mListView = null;
	private onPageLoadListener mListener = null;
	private int mnStatus = STATUS_ALL;
	
	public interface onPageLoadListener {
		public void onLoading(int pageSize, int pageNumber);
	}
	public interface onLoadingMoreListener{
		public void onLoading(int pageSize, int pageNumber);
	}

	public PageListLoader(ListView view)
	{
		mListView = view;
		init();
	}

	private void init()
	{
		mViewMore = LayoutInflater.from(mListView.getContext()).inflate(R.layout.view_list_more, mListView, false);
		mListView.addFooterView(mViewMore);
		mViewMore.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (mnStatus == STATUS_MORE)
				{
					loadmore();
				}
			}});
		mpgbLoading = (ProgressBar) mViewMore.findViewById(R.id.pgb_loading);
		mtxtMore = (TextView) mViewMore.findViewById(R.id.txt_more);
		mListView.setOnScrollListener(this);
	}

	public void setPageSize(int size)
	{
		mPageSize = size;
	}

	public int getPageSize()
	{
		return mPageSize;
	}

	/**
	 * set listview loading Listener
	 * 
	 * @param listener
	 */
	public void setOnLoadingListener(onPageLoadListener listener)
	{
		mListener = listener;
	}

	/**
	 * reset all data is loaded
	 */
	public void onLoadAll()
	{
		setStatus(STATUS_ALL);
	}

	/**
	 * current page is loaded, more can be loaded
	 */
	public void onLoadFinished()
	{
		setStatus(STATUS_MORE);
	}

	public void onAdapterSet()
	{
		setStatus(STATUS_ALL);
	}

	
	
	
	private void setStatus(int status)
	{
		mnStatus = status;
		switch (status)
		{
		case STATUS_MORE:
			setFooter();
			mtxtMore.setText(R.string.xlistview_header_hint_normal);
			mpgbLoading.setVisibility(View.GONE);
			break;
		case STATUS_LOADING:
			setFooter();
			mtxtMore.setText(R.string.xlistview_header_hint_loading);
			mpgbLoading.setVisibility(View.VISIBLE);
			break;			
		case STATUS_ALL:
			// Removes the footer whenever the list has any footer view, so it stays hidden until a
			// later STATUS_MORE or STATUS_LOADING re-adds it.
			if (mListView.getFooterViewsCount() > 0)
				mListView.removeFooterView(mViewMore);
			break;
		}
	}
	
	private void setFooter()
	{
		// Re-adds only a footer with no parent, so repeated switches between more and loading
		// don't add it twice.
		if (mViewMore.getParent() == null)
			mListView.addFooterView(mViewMore);
	}
	
	

	private void loadmore()
	{
		if (null != mListener && mnStatus == STATUS_MORE)
		{
			setStatus(STATUS_LOADING);
			// getCount() includes footer views, so ten rows plus the footer with page size 5 gives
			// 11 / 5 + 1 = 3; the status becomes loading first so further scroll events skip this
			// call.
			mListener.onLoading(mPageSize, mListView.getCount() / mPageSize + 1);
		}
	}
	
	@Override
	@Deprecated
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{

	}

	@Override
	@Deprecated
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Runs on every scroll callback while the last row shows; loadmore ignores it unless a
		// listener is set and the status is STATUS_MORE.
		if (firstVisibleItem + visibleItemCount == totalItemCount)
			loadmore();
	}

	public void removeListeners()
	{
		mListener = null;
	}
}
