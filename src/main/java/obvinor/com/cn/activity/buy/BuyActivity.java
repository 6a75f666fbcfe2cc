/*
 * Hosts a two-tab screen for one store, with a goods-category tab and a brand tab. Both tabs get
 * the same argument bundle, which holds the store info from the intent and is_sell set to 1. The
 * title is set from the store's name, and analytics sessions are reported on resume and pause.
 */
package obvinor.com.cn.activity.buy;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.protocol.clazz.BuList;

public class BuyActivity extends BaseActivity {

    private FragmentTabHost mTabHost;
    private LayoutInflater mInflater;
    private BuList.Data mbuinfoData;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_buy);
        mInflater = LayoutInflater.from(this);
        mbuinfoData = IntentDataHelper.getBuInfo(getIntent());
        setTitle(mbuinfoData.name);
        setLeft(null);
        mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        TabWidget tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        // Both fragments share this one bundle, so they receive the same store info and is_sell
        // value.
        Bundle bundle = new Bundle();
        IntentDataHelper.addBuInfo(bundle, mbuinfoData);
        bundle.putInt("is_sell", 1);
        mTabHost.addTab(tabView(tabWidget, getString(R.string.goods_type)),
                CategoryFragment.class, bundle);
        mTabHost.addTab(tabView(tabWidget, getString(R.string.brand)),
                BrandFragment.class, bundle);
    }

    /**
     * Inflates the tab label without attaching it, and uses the label text as the tab tag too, so
     * each tab title must be distinct.
     */
    private TabHost.TabSpec tabView(TabWidget widget, String tabtag) {
        TextView textView = (TextView) mInflater.inflate(R.layout.tab_view,
                widget, false);
        textView.setText(tabtag);
        return mTabHost.newTabSpec(tabtag).setIndicator(textView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent is notified on resume and pause so it can track this activity's sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
