/*
 * Shows one store's page in a pull-to-refresh web view and keeps the title bar in step with that
 * store. On creation it asks the server for the nearest store (api 3018). The reply sets mBu_id
 * and mBu_name, sets the title, loads the store page, saves the choice to Storage and sets the
 * right-hand subscribe button. The user can pick another store through StoreListActivity (request
 * code 10) or the MainActivity header listener; both go through onStoreSelected, which reloads the
 * page and asks for the subscription status (3045). The right button sends subscribe (3016) or
 * cancel (3019) depending on isSubscribed. Page scripts call onJsFetch, which opens native screens
 * through JumpCenter.
 */
package obvinor.com.cn.activity.store;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseFragment;
import obvinor.com.cn.activity.brand.BrandListActivity;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.main.PullToRefreshWebView;
import obvinor.com.cn.activity.main.Refreshable;
import obvinor.com.cn.activity.main.StoreSelectListener;
import obvinor.com.cn.activity.regist.StoreListActivity;
import obvinor.com.cn.activity.store.service.StoreService;
import obvinor.com.cn.appinterface.IFragmentOnEventListener;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.html5.H5Model;
import obvinor.com.cn.html5.clazz.BrandBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.BuNearest;
import obvinor.com.cn.protocol.clazz.DMCollectList;
import obvinor.com.cn.protocol.clazz.GoodsList;
import obvinor.com.cn.protocol.clazz.Store;
import obvinor.com.cn.protocol.clazz.SubscribeStatus;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.AuthWebView;

/**
 * 首页 门店列表
 *
 */
public class StoreFragment extends BaseFragment implements IFragmentOnEventListener, Asimo.AsimoListener, AuthWebView.onJsEventListener, View.OnClickListener, StoreSelectListener, Refreshable {
    private final static String XNAME = "ShoppingFragment";
    private AuthWebView mWebView;
    /**
     * Decides whether the right button sends cancel (3019) or subscribe (3016). Only the 3016,
     * 3019 and 3045 replies set it; the 3018 reply changes the button's look but not this flag.
     */
    private boolean isSubscribed;
    private BuList mBuList;
    private static StoreFragment mInstance;
    private boolean isFromCaptureActivity = false;
    /**
     * The store list that localOnCreate builds, held as a field so the 3018 reply can add the
     * nearest store to it. Index 0 is always the "99" entry, and index 1, when present, is the
     * nearest store.
     */
    private List<Store> mStores;
    /**
     * Captured in onAttach and used for the JumpCenter and onClick launches that take an Activity
     * rather than getActivity().
     */
    private Activity mActivity;

    //当前bu_id和名称
    private String mBu_id = "";
    private String mBu_name = "";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空 mChildFragmentManager
        try {
            // Clears the support Fragment's private mChildFragmentManager field by reflection
            // after the normal detach. If the field is missing or can't be accessed, the checked
            // exception is rethrown unchecked, so detach fails loudly instead of going on.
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
    public boolean fragmentOnEvent(int type, Object params) {
        // Returns false only for event type 1 and true for every other type.
        switch (type) {
            case 1:
                return false;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.home_webview);

        //设置头标题选择监听事件
        ((MainActivity) getActivity()).setStoreSelectListener(this);
        ((MainActivity) getActivity()).setRefreshListener(this);

        // Sets the default title buttons before any data arrives; the right button is redrawn once
        // the subscription state is known.
        initTitle();
        mBuList = new BuList();
        mBuList.data = new ArrayList<>();
        // Data is an inner class, so it has to be created through an existing BuList instance.
        BuList.Data data = mBuList.new Data();
        data.setCity(getString(R.string.near_store));
        mStores = new ArrayList<Store>();
        // Seeds the list with the fixed "99" entry, so the store picker has at least one choice
        // even before the nearest store is known.
        Store store = new Store();
        store.setBu_id("99");
        store.setBu_name("网上商城");
        mStores.add(store);
        data.setStore(mStores);
        mBuList.data.add(data);

        PullToRefreshWebView mPullRefreshWebView = (PullToRefreshWebView) findViewById(R.id.webview);
        mWebView = mPullRefreshWebView.getRefreshableView();
        //注册JS方法实现类
        mWebView.setJsListener(this);

        // The first nearest-store request; everything else about the current store follows from
        // its reply in onDataArrival or onDataFailed.
        getDataFromServer(3018);//初始化
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from request code 10 (StoreListActivity) switches the store; a
        // cancelled picker or a null store leaves the current one unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    Store store = IntentDataHelper.getStoreInfo(data);
                    if (store != null) {
                        onStoreSelected(store.getBu_id(), store.getBu_name());
                    }
                    break;
            }
        }
    }

    private void initTitle() {
        setLeft(R.string.select_store, R.drawable.title_button_selector);
        setRight(R.string.subscribe);
    }

    @Override
    protected boolean onLeftClick(View v) {
        Intent intent = new Intent(getActivity(), StoreListActivity.class);
        Bundle bundle = new Bundle();
        // Passes the seeded BuList to the picker under "nearest_bu", and the result comes back
        // through onActivityResult with code 10.
        bundle.putSerializable("nearest_bu", mBuList);
        bundle.putBoolean("from_store", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10);
        return true;
    }

    @Override
    protected void onRightClick(View v) {
        // Uses the locally tracked state to choose the call, with no status check first. Either
        // way mBu_id must be non-empty, otherwise an alert is shown and nothing is sent.
        if (isSubscribed) {
            if (!TextUtils.isEmpty(mBu_id)) {
                getDataFromServer(3019);
            } else {
                AppUtils.showSingleButtonAlertDialog(getActivity(), getString(R.string.current_buid_empty));
            }
        } else {
            if (!TextUtils.isEmpty(mBu_id)) {
                getDataFromServer(3016);
            } else {
                AppUtils.showSingleButtonAlertDialog(getActivity(), getString(R.string.current_buid_empty));
            }
        }
    }

    /**
     * Builds the request parameters for one api code and passes this fragment as the listener, so
     * the reply reaches onDataArrival or onDataFailed under the same code. Codes not handled here
     * send nothing.
     */
    private void getDataFromServer(int api) {
        HashMap<String, String> param = new HashMap<>();
        switch (api) {
            case 3016:
                param.put("type", "bu");
                param.put("bu_id", mBu_id);
                if (isFromCaptureActivity) {
                    // The "sweep" flag is added only while isFromCaptureActivity is true; the 3016
                    // reply clears that flag.
                    param.put("sweep", "1");
                }
                Asimo.v1_subscribe(param, MainActivity.sApiCounter, this);
                break;
            case 3018:

                // The nearest-store lookup sends the stored coordinates, the GPS status and the
                // user id as Storage returns them, without checking them here.
                String latitude = Storage.getLatitudeValue(getActivity());
                String longitude = Storage.getLongitudeValue(getActivity());
                String locate = Storage.getGPSStatus(getActivity());
                param.put("latitude", latitude);
                param.put("longitude", longitude);
                param.put("locate", locate);
                param.put("user_id", Storage.getUserId(getActivity()));

                Asimo.v1_bu_nearest(param, MainActivity.sApiCounter, this);
                break;
            case 3019:
                param.put("type", "bu");
                param.put("bu_id", mBu_id);
                Asimo.v1_cancel_subscribe(param, MainActivity.sApiCounter, this);
                break;
            case 3045:
                // Builds its own map, so the outer param stays unused for this code.
                HashMap<String, String> data = new HashMap<>();
                data.put("type", "bu");
                data.put("bu_id", mBu_id);
                Asimo.v1_subscribe_status(data, MainActivity.sApiCounter, this);
                break;

        }
    }

    @Override
    public void onDataArrival(Object data, int api) {
        // Casts every reply to BaseInfo before the switch, so each response type handled here has
        // to be a BaseInfo; 3045 and 3018 then cast again to their specific types.
        BaseInfo baseInfo = (BaseInfo) data;
        switch (api) {
            case 3016:
                isFromCaptureActivity = false;
                isSubscribed = true;
                setRightBtnBg(true);
                break;
            case 3045:
                {
                    SubscribeStatus buSubscribeStatus = (SubscribeStatus) data;
                    // Only a sub_status of exactly "1" counts as subscribed; any other value,
                    // including null, shows the subscribe state.
                    if ("1".equals(buSubscribeStatus.data.sub_status)) {
                        setRightBtnBg(true);
                        isSubscribed = true;
                    } else {
                        setRightBtnBg(false);
                        isSubscribed = false;
                    }
                }
                break;
            case 3019:
                isSubscribed = false;
                setRightBtnBg(false);
                Toast.makeText(getActivity(), baseInfo.message, Toast.LENGTH_SHORT).show();
                break;
            case 3018:
                BuNearest mBuNearest = (BuNearest) data;
                if (mBuNearest.data != null) {
                    String latitude = Storage.getLatitudeValue(getActivity());
                    String longitude = Storage.getLongitudeValue(getActivity());
                    Store store = new Store();
                    // When either stored coordinate equals "1", the server's nearest store is
                    // ignored and the "99" entry is used instead; mStores and the saved
                    // nearest-store data are left unchanged in that case.
                    if ("1".equals(latitude) || "1".equals(longitude)) {
                        mBu_id = "99";
                        mBu_name = "网上商城";
                        setTitle(mBu_name);
                    } else {
                        mBu_id = mBuNearest.data.bu_id;
                        mBu_name = mBuNearest.data.bu_name;
                        setTitle(mBu_name);
                        Storage.saveNearestBuIdName(mBu_id, mBu_name, getActivity());

                        store.setBu_id(mBu_id);
                        store.setBu_name(mBu_name);

                        // Keeps mStores at two entries at most. On the first reply the size goes
                        // from 1 to 2; on a later refresh the size is 2, so index 1 is removed
                        // (leaving 1) and the new store is added (back to 2).
                        if (mStores.size() == 2) {
                            mStores.remove(1);
                        }
                        mStores.add(store);
                    }
                    // The "99" store never shows the subscribe button. For other stores,
                    // is_subscribe "0" shows the subscribe state and any other value shows the
                    // cancel state.
                    if ("99".equals(mBu_id)) {
                        getRightButton().setVisibility(View.GONE);
                    } else {
                        if ("0".equals(mBuNearest.data.is_subscribe)) {
                            setRightBtnBg(false);
                        } else {
                            setRightBtnBg(true);
                        }
                    }

                    // The page is loaded only after mBu_id is final, so the URL uses the chosen id
                    // and the current user id.
                    mWebView.loadUrl(String.format("http://app.store.example/page/page/bu?bu_id=%1$s&user_id=%2$s", mBu_id, Storage.getUserId(getActivity())));

                    Storage.saveCurrentBuInfo(mBu_id, "0", mBu_name, "", "", "", getActivity());

                } else//没有获取到网点  返回到门店列表页
                {
                    // When the reply has no store data, the picker opens with request code 10 so
                    // that the user's choice comes back through onActivityResult.
                    Intent intent = new Intent(getActivity(), StoreListActivity.class);
                    intent.putExtra("from_store", true);
                    startActivityForResult(intent, 10);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDataFailed(Object data, int api, int error) {
        // The instanceof check also rules out null, so the message toast appears only for BaseInfo
        // payloads. The shared AppUtils handler at the end runs for every failure.
        if (data instanceof BaseInfo) {
            BaseInfo baseInfo = (BaseInfo) data;
            if (baseInfo != null) {
                Toast.makeText(getActivity(), baseInfo.message, Toast.LENGTH_SHORT).show();
            }
        }
        switch (api) {
            // If the nearest-store lookup fails, the fragment falls back to the "99" store with
            // the button hidden, the same result as the coordinate fallback on success, so the
            // page is never left empty.
            case 3018:
                mBu_id = "99";
                mBu_name = "网上商城";
                setTitle(mBu_name);
                getRightButton().setVisibility(View.GONE);
                mWebView.loadUrl(String.format("http://app.store.example/page/page/bu?bu_id=%1$s&user_id=%2$s", mBu_id, Storage.getUserId(getActivity())));

                Storage.saveCurrentBuInfo(mBu_id, "0", mBu_name, "", "", "", getActivity());
                break;
            default:
                break;
        }
        AppUtils.dealOnDataFailed(getActivity(), data, error);

    }

    @Override
    public void onNetShow() {
        // The loading indicator is the static one owned by MainActivity, so it is shared with
        // every other caller that uses MainActivity.sApiCounter.
        MainActivity.sApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        MainActivity.sApiUI.dismissApiView();
    }

    private void setRightBtnBg(boolean oper) {//oper true 已关注 false 未关注
        // Every call makes the button visible again, undoing the View.GONE set for the "99" store.
        getRightButton().setVisibility(View.VISIBLE);
        Resources resources = getResources();
        if (oper) {
            setRight(getString(R.string.cancel_subscribe));
            Drawable buttonDrawable = resources.getDrawable(R.drawable.ding_cancel_icon);
            if (buttonDrawable != null) {
                // setCompoundDrawables draws using the drawable's own bounds, so they are set from
                // its minimum size first; without bounds the icon would not show.
                buttonDrawable.setBounds(0, 0, buttonDrawable.getMinimumWidth(), buttonDrawable.getMinimumHeight());
                getRightButton().setCompoundDrawables(buttonDrawable, null, null, null);
                getRightButton().setCompoundDrawablePadding(5);
            }
            if (isFromCaptureActivity) {
                isFromCaptureActivity = false;
                Toast.makeText(getActivity(), "您已订阅该门店", Toast.LENGTH_SHORT).show();
            }
        } else {
            setRight(getString(R.string.subscribe));
            Drawable buttonDrawable = resources.getDrawable(R.drawable.ding_icon);
            if (buttonDrawable != null) {
                buttonDrawable.setBounds(0, 0, buttonDrawable.getMinimumWidth(), buttonDrawable.getMinimumHeight());
                getRightButton().setCompoundDrawables(buttonDrawable, null, null, null);
                getRightButton().setCompoundDrawablePadding(5);
            }
            // While the flag is set and the store is not yet subscribed, showing the unsubscribed
            // state triggers a subscribe request right away; the 3016 reply then clears the flag
            // and shows the cancel state.
            if (!isSubscribed && isFromCaptureActivity) {
                getDataFromServer(3016);
            }
        }
    }

    @Override
    public void setWebTitle(String title) {

    }

    //JS代码提供方法
    @Override
    public boolean onJsFetch(H5Model params) {

        // Dispatches on the action id. Each branch reads its named fields from the JSON params, so
        // they must be present, because a missing key gives null and the chained calls throw.
        // Unknown ids do nothing, and the method returns true in every case.
        if (params != null) {
            //具体执行方法
            if (params.getActionid().equals("023")) {
                String id = params.getParams().getAsJsonObject().get("bu_id").getAsString().toString();
                Bundle mBundle = new Bundle();
                mBundle.putString("bu_id", id);
                // The bu_id comes from the script, but the name passed along is always the current
                // mBu_name, not one sent by the page.
                mBundle.putString("name", mBu_name);
                JumpCenter.jump2GoodsWaterActivity(mActivity, false, mBundle);

            } else if (params.getActionid().equals("024") || params.getActionid().equals("027")) {//品牌列表

                String id = params.getParams().getAsJsonObject().get("bu_id").getAsString().toString();
                Bundle mBundle = new Bundle();
                mBundle.putString("bu_id", id);
                JumpCenter.jump2BrandListActivity(mActivity, false, mBundle);

            } else if (params.getActionid().equals("025")) {

                String id = params.getParams().getAsJsonObject().get("bu_id").getAsString().toString();
                Bundle mBundle = new Bundle();
                mBundle.putString("bu_id", id);
                JumpCenter.jump2StoreServiceActivity(getActivity(), mBundle);

            } else if (params.getActionid().equals("002")) {

                String id = params.getParams().getAsJsonObject().get("id").getAsString().toString();
                String name = params.getParams().getAsJsonObject().get("name").getAsString().toString();
                String photo = params.getParams().getAsJsonObject().get("image").getAsString().toString();

                // Opens a one-to-one chat with the id, name and image the script sends, using -1
                // and the "toEmployer" tag as fixed arguments.
                JumpCenter.jump2Single2SingleChatActivity(getActivity(), -1, id, name, photo, "toEmployer");

            } else if (params.getActionid().equals("001")) {// 商品详情

                String bu_goods_id = params.getParams().getAsJsonObject().get("bu_goods_id").getAsString().toString();
                Bundle mBundle = new Bundle();
                // Only the id of the goods detail parameter is filled in; the detail screen
                // receives it as a serialized object.
                GoodsList.Data param = new GoodsList().new Data();
                param.id = bu_goods_id;

                mBundle.putSerializable("goods_detail_param", param);
                JumpCenter.jump2GoodsDetailActivity(getActivity(), false, mBundle);

            } else if (params.getActionid().equals("026")) {// 品牌详情

                BrandBean brand = new BrandBean();
                brand.params = brand.new Params();
                String shoppeId = params.getParams().getAsJsonObject().get("bu_shoppe_id").getAsString().toString();
                String shoppeName = params.getParams().getAsJsonObject().get("title").getAsString().toString();
                brand.params.bu_shoppe_id = shoppeId;
                brand.params.shoppe_name = shoppeName;

                JumpCenter.jump2BUDetailActivity(getActivity(), brand, false);

            } else if (params.getActionid().equals("006")) {
                // DM详情
                BrandBean brand = new BrandBean();
                brand.params = brand.new Params();
                String dmId = params.getParams().getAsJsonObject().get("dm_id").getAsString().toString();
                String dmtitle = params.getParams().getAsJsonObject().get("title").getAsString().toString();

                // Passes only the DM id and title, wrapped in a DMCollectList.Data, to the detail
                // screen.
                DMCollectList.Data dm = new DMCollectList().new Data();
                dm.dm_id = dmId;
                dm.title = dmtitle;
                Bundle bundle = new Bundle();
                bundle.putSerializable("dm_detail_param", dm);
                JumpCenter.jump2DMDetailActivity(getActivity(), false, bundle);

            } else if (params.getActionid().equals("022")) {//DM列表

                String id = params.getParams().getAsJsonObject().get("bu_id").getAsString().toString();
                Bundle mBundle = new Bundle();
                mBundle.putString("id", id);
                // The list type is fixed to "bu", and the script supplies only the id.
                mBundle.putString("type", "bu");
                JumpCenter.jump2DmListActivity(getActivity(), mBundle);

            } else if (params.getActionid().equals("021")) { //摇一摇
                String id = params.getParams().getAsJsonObject().get("bu_id").getAsString().toString();
                Bundle mBundle = new Bundle();
                mBundle.putString("id", id);
                JumpCenter.jump2ShakeActivity(getActivity(), false, mBundle);
            }

        }
        return true;
    }

    //JS代码提供方法
    @Override
    public boolean onLoadUrl(String url) {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Launches each screen without extras, so unlike the script paths no bu_id is passed to
        // it.
        switch (view.getId()) {
            case R.id.goods_list://商品列表
                Intent goods_list = new Intent(mActivity, GoodsWaterActivity.class);
                mActivity.startActivity(goods_list);
                break;
            case R.id.brand_list://品牌列表
                Intent brand_list = new Intent(mActivity, BrandListActivity.class);

                mActivity.startActivity(brand_list);
                break;
            case R.id.store_service://服务

                Intent store_service = new Intent(mActivity, StoreService.class);
                mActivity.startActivity(store_service);
                break;
        }
    }

    @Override
    public void onStoreSelected(String storeid, String storename) {
        mBu_id = storeid;
        mBu_name = storename;
        setTitle(mBu_name);
        mWebView.loadUrl(String.format("http://app.store.example/page/page/bu?bu_id=%1$s&user_id=%2$s", mBu_id, Storage.getUserId(getActivity())));

        Storage.saveCurrentBuInfo(mBu_id, "", mBu_name, "", "", "", getActivity());

        if ("99".equals(mBu_id)) {
            getRightButton().setVisibility(View.GONE);
        } else {
            getDataFromServer(3045);
        }
    }

    @Override
    public void refresh() {
        // Pull-to-refresh runs the nearest-store lookup again, so its reply sets the current store
        // back to the nearest one and replaces any store the user picked by hand.
        getDataFromServer(3018);
    }
}
