/*
 * Shows the first-run guide: three full-screen images in a ViewPager, with an enter button that
 * appears, animated, only on the third page. initViews builds everything, and the inner page
 * listener shows or hides the button as pages change. UserGuideFinishClickListener handles the
 * button's click, and onPause and onResume report the session to Umeng analytics.
 */
package obvinor.com.cn.activity.regist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.util.ArrayList;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;

/**
 * 新装软件后的导航界面
 * 
 */
public class UserGuideActivity extends BaseActivity {

	/**
	 * 导航图片的容器
	 */
	private ViewPager viewPager;

	Button enterButton = null;


	//-------------------生命周期回调函数开始
	/**
	 * 初始化UI
	 */
	@Override
	public final void initViews(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_guide_main);

		this.setTitle(null);

		//查找UI组件
		viewPager = (ViewPager) this.findViewById(R.id.vp_guide);
		// The listener's fields are ready before paging starts, since the adapter is attached only
		// at the end of this method.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		enterButton = (Button) this.findViewById(R.id.btn_enter);
		enterButton.setOnClickListener(new UserGuideFinishClickListener(this));
		//进行屏幕分辨率适配
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;  
		android.view.ViewGroup.MarginLayoutParams mp = (android.view.ViewGroup.MarginLayoutParams)enterButton.getLayoutParams();
		// Integer division keeps the button a ninth of the screen height above the bottom; for
		// example, 1920 px gives a 213 px margin.
		mp.bottomMargin = screenHeight/9;	
		enterButton.setLayoutParams(mp);

		ArrayList<View> views = new ArrayList<View>();
		ImageView imageRes = new ImageView(this);
		imageRes.setImageResource(R.drawable.guide_image1);
		// FIT_XY stretches each image to the full page.
		imageRes.setScaleType(ScaleType.FIT_XY);
		views.add(imageRes);
		imageRes = new ImageView(this);
		imageRes.setImageResource(R.drawable.guide_image2);
		imageRes.setScaleType(ScaleType.FIT_XY);
		views.add(imageRes);
		imageRes = new ImageView(this);
		imageRes.setImageResource(R.drawable.guide_image3);
		imageRes.setScaleType(ScaleType.FIT_XY);
		views.add(imageRes);


		UserGuidePagerAdapter pagerAdapter = new UserGuidePagerAdapter(this,views);

		viewPager.setAdapter(pagerAdapter);
	}
	/**
	 * 滑到第三页时以动画显示进入按钮
	 */
	class MyOnPageChangeListener implements OnPageChangeListener {

		public void onPageSelected(int index) {
			// 第三页（最后一页）
			if (viewPager.getCurrentItem() == 2) {

				if (enterButton.getVisibility() != View.VISIBLE) {
					enterButton.setVisibility(View.VISIBLE);
					AnimationSet animationSet = new AnimationSet(true);
					// The button slides up from six times its own height below its place over 500
					// ms, while fading from 30% to full opacity over 1000 ms; fillAfter holds the
					// final state.
					TranslateAnimation translateAnimation = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 6.0f,
							Animation.RELATIVE_TO_SELF, 0.0f);
					translateAnimation.setDuration(500);
					animationSet.addAnimation(translateAnimation);
					AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f,
							1.0f);
					alphaAnimation.setDuration(1000);
					animationSet.addAnimation(alphaAnimation);
					animationSet.setFillAfter(true);
					enterButton.startAnimation(animationSet);
				}

			} else {
				// Leaving the last page cancels any running or held animation and removes the
				// button from layout.
				enterButton.clearAnimation();
				enterButton.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Hiding the button on every scroll step makes the visibility test above pass again,
			// so returning to page 2 replays the entry animation.
			enterButton.setVisibility(View.INVISIBLE);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
}
