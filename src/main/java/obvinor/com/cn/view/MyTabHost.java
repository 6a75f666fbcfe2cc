/*
 * A TabHost that counts the tabs added to it and records which way the view should slide on each
 * tab change, treating a move between the last and first tabs as a wrap-around.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class MyTabHost extends TabHost
{

    public static int SLIDE_DIRECTION_LEFT = 1;

    public static int SLIDE_DIRECTION_RIGHT = 2;

    private int tabCount;

    public int slideDirection = SLIDE_DIRECTION_RIGHT;

    public MyTabHost(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public int getTabCount()
    {
        return this.tabCount;
    }

    public void addTab(TabHost.TabSpec tabSpec)
    {
        tabCount++;
        super.addTab(tabSpec);
    }

    /**
     * The direction changes only once a tab view exists; e.g. with 4 tabs, 3 to 0 is right, 0 to 3
     * is left, 1 to 2 is right and 2 to 1 is left. The wrap cases are tested first, so with 2 tabs
     * 1 to 0 is right.
     */
    public void setCurrentTab(int index)
    {
        int currentTabIndex = getCurrentTab();
        if(getCurrentView() != null)
        {
            if(currentTabIndex == (this.tabCount - 1) && index == 0)
            {
                slideDirection = SLIDE_DIRECTION_RIGHT;
            }
            else if(currentTabIndex == 0 && index == (this.tabCount - 1))
            {
                slideDirection = SLIDE_DIRECTION_LEFT;
            }
            else if(index > currentTabIndex)
            {
                slideDirection = SLIDE_DIRECTION_RIGHT;
            }
            else if(index < currentTabIndex)
            {
                slideDirection = SLIDE_DIRECTION_LEFT;
            }
        }
        super.setCurrentTab(index);
    }
}
