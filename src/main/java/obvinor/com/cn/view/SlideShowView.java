/*
 * Endless image carousel built on a ViewPager. The caller sets data and total and then calls
 * setupViews, which builds one ImageView per item, repeated when there are one or two items, a dot
 * row, and an adapter reporting Integer.MAX_VALUE pages that reuses views by position modulo their
 * count. startAutoPlay runs a background task every 5 seconds that advances currentPosition and
 * posts to SlideShowHandler, which moves the pager. autoPlay is cleared while the user drags or
 * holds an image, and the scheduler stops on detach and restarts on reattach.
 */
package obvinor.com.cn.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import obvinor.com.cn.R;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.GroupBuyingInfoImage.Data;

/**
 * 无限轮播的图集
 */
@SuppressLint("HandlerLeak")
public class SlideShowView extends FrameLayout implements OnPageChangeListener {
	// 自动播放的开关、当前页下标、图片重复的次数
	boolean autoPlay = true;
	int currentPosition = 0;
	/**
	 * How many times the data list is repeated in imageViews: setupViews sets 3 for one item and 2
	 * for two, otherwise it stays 1.
	 */
	int pageCount = 1;
	List<ImageView> imageViews;
	private List<View> dotViews;
	private ScheduledExecutorService scheduler;
	@SuppressLint("HandlerLeak")
	Handler handler = new SlideShowHandler();
	ViewPager viewPager;
	List<Data> data;
	private Context context;
	private String total;

	// 初始化数据
	public SlideShowView(Context context) {
		this(context, (byte) 0);
		this.context = context;
		initLists();
	}

	private SlideShowView(Context context, byte flags) {
		this(context, (char) 0);
		this.context = context;
		initLists();
	}

	private SlideShowView(Context context, char flags) {
		super(context, null, 0);
		this.context = context;
		initLists();
	}

	public void setClickSlideShowViewItemListener(
			GroupBuyingClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void setTotal(String total) {
		this.total = total;
	}
	
	/**
	 * setTotal must also be called before setupViews, which reads both values.
	 */
	public void setData(List<Data> data) {
		this.data = data;
	}

	// 加载布局文件和设置动态数据
	public final void setupViews() {
		Context context = SlideShowView.this.context;
		// 从xml中得到布局的主干
		LayoutInflater.from(context).inflate(R.layout.groupbuying_slideshowview,
				SlideShowView.this, true);
		LinearLayout llLayout = (LinearLayout) findViewById(R.id.llayout);
		llLayout.removeAllViews();
		// 设置一个图片视图对象
		ImageView imageView = null;
		// 数据较少时重复图片，以便无限轮播
		switch (data.size()) {
		// One item yields 3 image views and two items yield 4, so the pager always has several
		// views to cycle through.
		case 1:
			pageCount = 3;
			break;
		case 2:
			pageCount = 2;
			break;
		default:
			break;
		}
		// 按重复次数循环添加全部数据的图片
		for (int cycle = 0; cycle < pageCount; cycle++) {
			for (Data datas : data) {
				imageView = new ImageView(context);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				ApiRequest
						.loadImage(
								imageView,
								datas.img == null ? null : datas.img,
								R.drawable.default_slide_image);
				imageViews.add(imageView);
			}

		}
		// total is parsed as a decimal integer; each count adds one dot plus an empty 15x15
		// spacer, and every dot starts in the on state until a page is selected.
		if (Integer.parseInt(total)>1) {
			for (int i = 0; i < Integer.parseInt(total); i++) {
				imageView = new ImageView(context);
				LayoutParams lp = new LayoutParams(15, 15);
				imageView.setLayoutParams(lp);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setBackgroundResource(R.drawable.community_index_dot_on);
				dotViews.add(imageView);
				llLayout.addView(imageView);
				ImageView iView = new ImageView(context);
				iView.setLayoutParams(lp);
				llLayout.addView(iView);
			}
		}
		// 设置页卡集合与ViewPager的适配器
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setFocusable(true);
		viewPager.setAdapter(new SlideShowPagerAdapter());
		// 绑定回调
		viewPager.setOnPageChangeListener(this);
		// 设置ViewPager的默认项, 设置为长度的100倍，这样子开始就能往左滑动
		currentPosition = imageViews.size() * 100;
		viewPager.setCurrentItem(currentPosition);
	}

	// 开始轮播图切换
	public final void startAutoPlay() {
		// Stopping any earlier scheduler first keeps a single autoplay task running.
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 3秒后开始，每5秒切换一次图片显示
		scheduler.scheduleAtFixedRate(new SlideShowAutoPlayTask(), 3, 5,
				TimeUnit.SECONDS);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only a scheduler that was stopped, which happens on detach; autoplay that was
		// never started stays off.
		if (scheduler != null && scheduler.isShutdown()) {
			startAutoPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
	}

	// 创建存放图片和底部小点的集合
	public final void initLists() {
		imageViews = new ArrayList<ImageView>();
		dotViews = new ArrayList<View>();
	}

	// 当滑动状态改变时调用
	@Override
	public void onPageScrollStateChanged(int state) {
		// 静止时恢复自动播放，拖动或惯性滑动时暂停
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			autoPlay = true;
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			autoPlay = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			autoPlay = false;
			break;
		default:
			break;
		}
	}

	// 当前页面被滑动时调用
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// 当新的页面被选中时调用
	@Override
	public void onPageSelected(int position) {
		// 设置底部小点选中状态
		currentPosition = position;
		// Page p lights dot p % dotViews.size(): with 3 dots, page 301 lights dot 1 and turns the
		// rest off. With no dots the loop body never runs.
		for (int i = 0; i < dotViews.size(); i++) {
			if (i == (position % dotViews.size())) {
				dotViews.get(position % dotViews.size())
						.setBackgroundResource(R.drawable.community_index_dot_on);
			} else {
				dotViews.get(i).setBackgroundResource(
						R.drawable.community_index_dot_off);
			}
		}
	}

	/**
	 * ViewPager的适配器
	 */
	private class SlideShowPagerAdapter extends PagerAdapter {

		// 设置ViewPager的项数
		@Override
		public int getCount() {
			// Effectively endless while there are views; no pages without them.
			return imageViews.isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		int size() {
			int size = 1;
			switch (data.size()) {
			case 1:
				size = 3;
				break;
			case 2:
				size = 2;
				break;
			case 3:
				size = 1;
				break;
			default:
				size = 1;
				break;
			}
			return size;

		}

		// 当从视图中销毁项时调用
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(imageViews.get(position % imageViews.size()));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		// 当一个Item被初次放到当前的视图中时调用
		@Override
		public Object instantiateItem(View container, final int position) {
			try {
				// Pages share views: page p uses imageViews[p % imageViews.size()].
				ImageView imageView = imageViews.get(position % imageViews.size());
				((ViewPager) container).addView(imageView);
				// 按住图片时暂停自动播放
				imageView.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							autoPlay = false;
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							autoPlay = true;
							break;
						default:
							break;
						}
						return false;
					}
				});
				imageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The item is picked by page modulo the data size, so repeated copies map
						// back to their item: one item shown as 3 views always maps to data[0].
						Data bean = data.get(position % data.size());
						if (clickListener != null) {
							clickListener.onGroupBuyingSelected(bean);
						}
					}
				});
			} catch (Exception e) {
			}
			// The view itself is the page key, which isViewFromObject compares by identity.
			return imageViews.get(position % imageViews.size());
		}
	}

	GroupBuyingClickListener clickListener;

	/**
	 * 定时切换到下一页的任务
	 */
	private class SlideShowAutoPlayTask implements Runnable {
		@Override
		public void run() {
			// Runs on the scheduler's thread and only advances the shared position; the page
			// change itself is left to the handler's thread.
			if (autoPlay && !imageViews.isEmpty()) {
				// Moves on one page; pages never run out, and page p shows imageViews[p % size].
				currentPosition = currentPosition + 1;
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * 在主线程中切换到当前页
	 */
	public class SlideShowHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Moves the pager to the position SlideShowAutoPlayTask just advanced.
			viewPager.setCurrentItem(currentPosition);
		}
	}

}
