/*
 * Adds an inflated footer to a ListView and asks a LoadMoreListener for more data once the list's
 * last row has shown and scrolling has come to rest. onScroll only marks that the bottom was
 * reached; onScrollStateChanged acts on that mark when scrolling goes idle and then clears it,
 * giving one request per stop at the bottom. The show and hide methods let the caller switch the
 * footer's text and progress bar during and after a load.
 */
package obvinor.com.cn.apputils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NLoadMoreUtil implements AbsListView.OnScrollListener,View.OnClickListener{
	private RelativeLayout footView ; //底部对象
	private TextView footTextView ;//底部加载更多 按钮 对象
    private ProgressBar footProgressBar;//脚部加载进度条
    private RelativeLayout footTextLayout;
	private LoadMoreListener loadMoreListener ;
	private boolean isLastRow=false;//设置是否到最后一行，以便于判断是否自动加載更多
	
	public NLoadMoreUtil(Context context,ListView listView ,int itemFootLayout,int itemFootTextViewId, int progressBarId){
		initView(context,listView, itemFootLayout,itemFootTextViewId,progressBarId);
	}
	
	/**
	 * On Android versions before 4.4 a footer must be added before the list's adapter is set, so
	 * construct this before calling setAdapter; setOnScrollListener also replaces any scroll
	 * listener the list already had.
	 */
	private void initView(Context context, ListView listView ,int itemFootLayout,int itemFootTextViewId, int progressBarId){
		// 1.创建底部对象footView
		footView = (RelativeLayout) LayoutInflater.from(context).inflate(itemFootLayout,null);
        footTextView = (TextView)footView.findViewById(itemFootTextViewId);
        footProgressBar = (ProgressBar)footView.findViewById(progressBarId);
		// 2.添加底部对象footView 到 ListView对象
		listView.addFooterView(footView);
		// 3.ListView对象 绑定 滚动监听器
		listView.setOnScrollListener(this);
	}
	
	
	
	/**
	 * 点击监听，空实现
	 * */
	@Override
	public void onClick(View v) {
	}
	

	/**
	 * 当滚动状态变化时的回调
	 * 参数一：AbsListView view 绑定监听的视图
	 * 参数二：在参数view中的状态值，以下几个：
	 *            0静止（SCROLL_STATE_IDLE） 
	 *            1触摸滑动（SCROLL_STATE_TOUCH_SCROLL）
	 *            2惯性滑动（SCROLL_STATE_FLING） 
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//isLastRow 表示是否到了最后一行
		if(isLastRow && (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)){ //当前滚动结束
			// Cleared before the callback so the request is made once per stop; only onScroll
			// seeing the last row sets it again.
			isLastRow = false;
			if(loadMoreListener != null){
				loadMoreListener.requestHanlder(); //自动加载更多
			}
			
		}
	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		/**
		 * firstVisibleItem--是第一个可见数据项的索引值
		 * visibleItemCount--ListView中 当前可见数据项的个数
		 * totalItemCount--ListView中 总的数据个数
		 */
		if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount>0){ //ListView对象中最后一行数据完全呈现
			// totalItemCount counts the footer too, so this holds once the footer row is on
			// screen, for example first 10, visible 5, total 15 gives 15 == 15; the total above 0
			// keeps an empty list from setting the flag.
			isLastRow = true;
		}
	}

	
	/*
	 * 更新加载更多内容区域
	 * */
	public void setFootTextViewContent(String content){
		// A null content leaves the current text; views are null-checked because findViewById
		// returns null when an id is not in the footer layout.
		if(footTextView != null && content != null){
			footTextView.setText(content);
		}
	}

    /*
     * 底部的进度条和显示文字都显示
     */
    public void showLoadMore(){
        if(footProgressBar != null){
            footProgressBar.setVisibility(View.VISIBLE);
        }
        if(footTextView != null){
            footTextView.setVisibility(View.VISIBLE);
        }
    }
    /*
     * 显示加载更多文本
     * */
    public void showLoadMoreHintTextView(){
        if(footTextView != null ){
            footTextView.setVisibility(View.VISIBLE);
        }
    }

	
	/**
	 * 隐藏加载更多框，包括文本提示和进度条，相当于完全隐藏
	 * */
	public void hideLoadMore(){
        if(footProgressBar != null){
            footProgressBar.setVisibility(View.GONE);
        }
        if(footTextView != null){
            footTextView.setVisibility(View.GONE);
        }
    }
    /*
     * 隐藏进度条
     * */
    public void hideLoadMoreProgressBar(){
        if(footProgressBar != null ){
            footProgressBar.setVisibility(View.GONE);
        }
    }
	
	
	/*
	 * 设置加载更多接口回调监听
	 * */
	public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}
	
	/**
	 * 自定义接口,滚动到底部停止时回调，用于加载更多
	 *
	 */
	public interface LoadMoreListener{
		void requestHanlder();
	}
	
}
