/*
 * Pages the guide's prebuilt views: instantiateItem adds the view at a position to the pager and
 * returns that same view as the page key, destroyItem removes it, and isViewFromObject matches by
 * identity.
 */
package obvinor.com.cn.activity.regist;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 导航图片容器的适配器
 */
final class UserGuidePagerAdapter extends PagerAdapter
{
  /**
   * 导航图片的集合
   */
  private final ArrayList views;

  UserGuidePagerAdapter(UserGuideActivity activity, ArrayList views)
  {
    this.views = views;
  }

  public final void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)this.views.get(position));
  }

  public final int getCount()
  {
    return this.views.size();
  }

  public final CharSequence getPageTitle(int position)
  {
    return "";
  }

  public final Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView((View)this.views.get(position));
    return this.views.get(position);
  }

  public final boolean isViewFromObject(View view, Object object)
  {
    // Identity works because each key returned above is the page view itself.
    return view == object;
  }
}
