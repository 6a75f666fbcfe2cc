/*
 * Hosts the home page as a pull-to-refresh AuthWebView and turns its JavaScript events into native
 * screen jumps. localOnCreate sets the title and adds the right-hand button that opens the capture
 * screen. It then registers the fragment as the web view's JS listener and loads the start page.
 * onJsFetch picks a screen by the action id from the page and reads any values it needs from the
 * JSON params. onLoadUrl sends URLs the page navigates to into a separate web view activity, with
 * the stored location appended. Network progress and results go through the shared
 * MainActivity.sApiUI and sApiCounter.
 */
package obvinor.com.cn.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseFragment;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.main.PullToRefreshWebView;
import obvinor.com.cn.appinterface.IFragmentOnEventListener;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.html5.H5Model;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.DMCollectList;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.AuthWebView;

public class HomeFragment extends BaseFragment implements IFragmentOnEventListener, Asimo.AsimoListener,
        AuthWebView.onJsEventListener {

    private static final String XNAME = "ShoppingFragment";

    private static HomeFragment mInstance;
    private AuthWebView mWebView;

    private boolean isFromCaptureActivity = false;
    private Activity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the 023 action can use it in place of getActivity().
        mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Sets the support Fragment's private mChildFragmentManager field to null through
        // reflection after detaching. If the field is missing or cannot be written, the detach
        // ends in a RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean fragmentOnEvent(int eventId, Object params) {
        // Event 1 reports unhandled by returning false; every other id, known or not, is reported
        // as handled.
        boolean isDeal = true;
        switch (eventId) {
            case 1:
                isDeal = false;
                break;

            default:
                break;
        }
        return isDeal;
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.home_webview);
        initTitle();
        // Adds the right-hand title button whose clicks arrive in onRightClick.
        setQrRight();

        // 激活布局
        PullToRefreshWebView mPullRefreshWebView;
        mPullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.webview);
        mWebView = mPullRefreshWebView.getRefreshableView();
        // The listener is registered before the first load so the page's callbacks reach this
        // fragment.
        mWebView.setJsListener(this);

        // 加载地址
        mWebView.loadUrl("http://app.shop.example/page/page/index");
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        // jump to the capture page
        JumpCenter.jump2CaptureActivity(getActivity(), true, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void initTitle() {
        setTitle(R.string.app_name);
    }

    /**
     * Only 3050 sends a request, with an empty parameter map and the activity-wide counter; other
     * numbers do nothing.
     */
    private void getDataFromServer(int apiNo) {
        switch (apiNo) {
            case 3050: {
                HashMap<String, String> params = new HashMap<String, String>();
                Asimo.v1_user_sign(params, MainActivity.sApiCounter, this);
            }
                break;
        }
    }

    @Override
    public void onDataArrival(Object data, int apiNo) {
        switch (apiNo) {
            case 3050: {
                BaseInfo baseInfo = (BaseInfo) data;
                // The server's message from the result is shown as a short toast.
                Toast.makeText(getActivity(), baseInfo.message, Toast.LENGTH_SHORT).show();
            }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
        // A BaseInfo failure shows its message first, and then the shared failure handling runs
        // for every kind of data.
        if (data instanceof BaseInfo) {
            BaseInfo baseInfo = (BaseInfo) data;
            if (baseInfo != null) {
                Toast.makeText(getActivity(), baseInfo.message, Toast.LENGTH_SHORT).show();
            }
        }
        AppUtils.dealOnDataFailed(getActivity(), data, type);
    }

    @Override
    public void onNetShow() {
        MainActivity.sApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        MainActivity.sApiUI.dismissApiView();
    }

    @Override
    public boolean onJsFetch(H5Model jsModel) {
        // Each recognized action id opens a screen and returns true; an unrecognized id falls
        // through to return false.
        if (jsModel.getActionid().equals("016")) {
            Bundle cardBundle = new Bundle();
            cardBundle.putString("title", getActivity().getResources().getString(R.string.my_vip_card));
            // With no stored user id, the url stays null and is still put into the bundle;
            // otherwise the id fills the %1$s slot of the card URL.
            String url = null;
            String user_id = Storage.getUserId(getActivity());
            if (!TextUtils.isEmpty(user_id)) {
                url = String.format("http://app.shop.example/v1/page/card_detail?user_id=%1$s", user_id);
            }
            cardBundle.putString("url", url);
            cardBundle.putBoolean("from_mine", true);
            JumpCenter.jump2WebViewActivity(getActivity(), false, cardBundle);
        } else if (jsModel.getActionid().equals("017")) {
            // 进入优惠券页面
            JumpCenter.jump2CouponActivity(getActivity(), null, false);
        } else if (jsModel.getActionid().equals("018")) {
            // 我的店铺
            JumpCenter.jump2MyShopActivity(getActivity(), false, null);
        } else if (jsModel.getActionid().equals("019")) {
            // 我的收藏
            JumpCenter.jump2MyCollectionActivity(getActivity(), false, null);
        } else if (jsModel.getActionid().equals("020")) {
            // 我的订单
            JumpCenter.jump2MyOrderActivity(getActivity(), false, null);
        } else if (jsModel.getActionid().equals("022")) {
            // 进入用户的DM记录
            String id = jsModel.getParams().getAsJsonObject().get("id").getAsString().toString();
            // The id from the page params and the fixed type dm become the id and type extras that
            // DMListActivity reads in initData.
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", "dm");
            JumpCenter.jump2DmListActivity(getActivity(), bundle);

        } else if (jsModel.getActionid().equals("006")) {
            // 进入DM详情页面
            Bundle bundle = new Bundle();
            String dm_id = jsModel.getParams().getAsJsonObject().get("dm_id").getAsString().toString();
            String title = jsModel.getParams().getAsJsonObject().get("title").getAsString().toString();
            // Same dm_detail_param payload as DMListActivity's item click, built here from the
            // page's dm_id and title.
            DMCollectList.Data detail = new DMCollectList().new Data();
            detail.dm_id = dm_id;
            detail.title = title;
            bundle.putSerializable("dm_detail_param", detail);
            JumpCenter.jump2DMDetailActivity(getActivity(), false, bundle);
        } else if (jsModel.getActionid().equals("002")) {
            // 聊天
            String id = jsModel.getParams().getAsJsonObject().get("id").getAsString().toString();
            String name = jsModel.getParams().getAsJsonObject().get("name").getAsString().toString();
            String image = jsModel.getParams().getAsJsonObject().get("image").getAsString().toString();

            // The -1 and toEmployer arguments are fixed; only the id, name and image come from the
            // page.
            JumpCenter.jump2Single2SingleChatActivity(getActivity(), -1, id, name, image, "toEmployer");

        } else if (jsModel.getActionid().equals("029")) {
            JumpCenter.jump2SignActivity(getActivity(), false, null);
        } else if (jsModel.getActionid().equals("023")) {
            // 进入商家商品流水页面
            String bu_id = jsModel.getParams().getAsJsonObject().get("bu_id").getAsString().toString();
            Bundle bundle = new Bundle();
            bundle.putString("bu_id", bu_id);
            bundle.putString("name", "\u793a\u4f8b\u5546\u57ce");
            // Uses the activity saved in onAttach, not getActivity(), together with a fixed
            // display name.
            JumpCenter.jump2GoodsWaterActivity(mActivity, false, bundle);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onLoadUrl(String url) {
        // Everything from the first # on is dropped, and the location is then appended as a new
        // query string. For example, page#top becomes page?latitude=LAT&longitude=LON, with both
        // values taken from Storage. Returning true reports the URL as handled here.
        String baseUrl = url.indexOf("#") >= 0 ? url.substring(0, url.indexOf("#")) : url;
        Bundle bundle = new Bundle();
        bundle.putString("url", baseUrl + "?" + "latitude"
                + "="
                + Storage.getLatitudeValue(getActivity()) + "&"
                + "longitude"
                + "="
                + Storage.getLongitudeValue(getActivity()));
        JumpCenter.jump2WebViewActivity(getActivity(), false, bundle);
        return true;
    }

    /**
     * Titles reported by the page are ignored, so the fragment keeps the title set in initTitle.
     */
    @Override
    public void setWebTitle(String title) {
    }

}
