/*
 * Gathers the app's screen-to-screen navigation into static helpers, so callers do not build
 * Intents themselves. Each helper makes an explicit Intent for one target screen class and may
 * copy a caller Bundle or set named extras. It then launches that Intent from the given Activity,
 * or in one case any Context, with either startActivity or startActivityForResult. Results of the
 * second kind come back to the calling Activity's onActivityResult under the request code chosen
 * here, so the caller must compare against the same constants or literal numbers. The class holds
 * only constant extra keys and request codes, so the helpers can be called in any order.
 */
package obvinor.com.cn.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import obvinor.com.cn.activity.AddressListFriendActivity;
import obvinor.com.cn.activity.AppRecommendActivity;
import obvinor.com.cn.activity.BUDetailActivity;
import obvinor.com.cn.activity.BrandGoodsListActivity;
import obvinor.com.cn.activity.BrandListViewActivity;
import obvinor.com.cn.activity.BrandSearchListActivity;
import obvinor.com.cn.activity.CategoryGoodsListActivity;
import obvinor.com.cn.activity.CategoryListActivity;
import obvinor.com.cn.activity.ChatActivity;
import obvinor.com.cn.activity.CommentActivity;
import obvinor.com.cn.activity.DMDetailActivity;
import obvinor.com.cn.activity.FreightConfirmActivity;
import obvinor.com.cn.activity.GoodsOrderInfoActivity;
import obvinor.com.cn.activity.LocationSourceActivity;
import obvinor.com.cn.activity.MyAdviceComplaintsActivity;
import obvinor.com.cn.activity.MyCollectionActivity;
import obvinor.com.cn.activity.OnlineConsultActivity;
import obvinor.com.cn.activity.SearchNumberActivity;
import obvinor.com.cn.activity.SearchResultActivity;
import obvinor.com.cn.activity.StoreIntroActivity;
import obvinor.com.cn.activity.WebViewActivity;
import obvinor.com.cn.activity.brand.BrandListActivity;
import obvinor.com.cn.activity.friend.AddFriendActivity;
import obvinor.com.cn.activity.friend.FriendDetailActivity;
import obvinor.com.cn.activity.friend.FriendsActivity;
import obvinor.com.cn.activity.friend.FriendsForwardActivity;
import obvinor.com.cn.activity.friend.FriendsListActivity;
import obvinor.com.cn.activity.home.DMListActivity;
import obvinor.com.cn.activity.im.PictureScanActivity;
import obvinor.com.cn.activity.invoice.AddNewInvoiceActivity;
import obvinor.com.cn.activity.invoice.InvoiceManagerActivity;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.mine.address.AddNewAddressActivity;
import obvinor.com.cn.activity.mine.address.AddressManagerActivity;
import obvinor.com.cn.activity.mine.cart.ShoppingCartAcivity;
import obvinor.com.cn.activity.mine.cart.ShoppingEditActivity;
import obvinor.com.cn.activity.mine.coupon.CouponActivity;
import obvinor.com.cn.activity.mine.order.MyOrderActivity;
import obvinor.com.cn.activity.mine.order.OrderInfoActivity;
import obvinor.com.cn.activity.mine.order.SubmitOrderActivity;
import obvinor.com.cn.activity.mine.shake.ShakeActivity;
import obvinor.com.cn.activity.mine.shake.ShakeListActivity;
import obvinor.com.cn.activity.mine.sign.SignActivity;
import obvinor.com.cn.activity.mine.subscribe.MyShopActivity;
import obvinor.com.cn.activity.more.ChangePasswordActivity;
import obvinor.com.cn.activity.more.FeedBackActivity;
import obvinor.com.cn.activity.more.HelpActivity;
import obvinor.com.cn.activity.more.MoreActivity;
import obvinor.com.cn.activity.more.MoreSelfCodeActivity;
import obvinor.com.cn.activity.more.MyTagActivity;
import obvinor.com.cn.activity.myth.vip.BindHaveVipAcivity;
import obvinor.com.cn.activity.regist.BindActivity;
import obvinor.com.cn.activity.regist.FavoriteActivity;
import obvinor.com.cn.activity.regist.ForgetPassword;
import obvinor.com.cn.activity.regist.LoginActivity;
import obvinor.com.cn.activity.regist.PerfectInfoActivity;
import obvinor.com.cn.activity.regist.RegisterActivity;
import obvinor.com.cn.activity.regist.ResetPassword;
import obvinor.com.cn.activity.regist.StoreListActivity;
import obvinor.com.cn.activity.regist.UserGuideActivity;
import obvinor.com.cn.activity.sns_qq.SnsQQActivity;
import obvinor.com.cn.activity.store.GoodsDetailActivity;
import obvinor.com.cn.activity.store.GoodsWaterActivity;
import obvinor.com.cn.activity.store.service.StoreService;
import obvinor.com.cn.activity.store.service.TrafficRouteActivity;
import obvinor.com.cn.activity.userinfo.ModifyUserNameActivity;
import obvinor.com.cn.activity.userinfo.PersonalInfo;
import obvinor.com.cn.html5.clazz.BrandBean;
import obvinor.com.cn.protocol.clazz.UserProfile;
import obvinor.com.cn.zxing.CaptureActivity;

/**
 * 页面跳转中心
 */
public class JumpCenter {
    private static final String XNAME = "JumpCenter";
    ///////////////////////////////////   Bundle key(String)////////////////////////////////////////
    public static final String BUNDLE_KEY_PHONE = "phone";  //电话号码
    ///////////////////////////////////////////////////////////////////////////////////////////////

    public static final int REQUEST_CODE_QQ_LOGIN =16;//请求码

    /**
     * Request codes for startActivityForResult; each value differs from the others in this group,
     * from 16, and from the literal codes 1, 100, 200, 300 and 400 used further down, so a
     * caller's onActivityResult can switch on them. Inside this class, 50 is used by the result
     * mode of jump2FavoriteActivity, and 52 by both jump2SubmitOrderActivity and
     * jump2ShoppingCartAcivity.
     */
    public static final int REQUEST_CODE_FORGOT = 48;//请求码
    public static final int REQUEST_CODE_LOGIN = 49; //请求码
    public static final int REQUEST_CODE_REGIST = 50; //请求码
    public static final int REQUEST_CODE_MODIFY_USER = 51; //请求码
    public static final int REQUEST_CODE_ORDER = 52; //请求码

    /**
     * Extra keys shared by the two chat helpers, so both put their values under the same names.
     * KEY_SKUJSONSTR is set only by jump2ChatActivity, so a screen opened through
     * jump2Single2SingleChatActivity finds no value under it.
     */
    public static final String KEY_UID="uid"	;
    public static final String KEY_NAME="name";
    public static final String KEY_ICON="icon";
    public static final String KEY_RECEIVE_ROLE="receive_role";
    public static final String KEY_SKUJSONSTR="skuJsonStr";

    /**
     * @param activity
     */
    public static void jump2GuideActivity(Activity activity) {
        // Plain launch with no extras and no flags, so the guide screen is pushed on top of the
        // caller, which stays in the back stack.
        Intent intent = new Intent(activity, UserGuideActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 跳转到注册界面
     * @param activity
     * @param isForResult
     * @param extras
     * */
    public static void jump2RegisterActivity(Activity activity, boolean isForResult, Bundle extras) {
        if(!isForResult) {
            Intent intent = new Intent(activity, RegisterActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到绑定界面
     * @param activity
     * @param isForResult
     * @param extras
     * */
    public static void jump2BindActivity(Activity activity, boolean isForResult, Bundle extras) {
        if(!isForResult) {
            Intent intent = new Intent(activity, BindActivity.class);
            // The caller's Bundle is copied only when present; a null Bundle still opens the bind
            // screen, just without extras.
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到分类界面
     * @param activity
     * @param isForResult
     * @param extras
     * */
    public static void jump2CategoryListActivity(Activity activity, boolean isForResult, Bundle extras) {
        if(!isForResult) {
            Intent intent = new Intent(activity, CategoryListActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到分类商品列表界面
     * @param activity
     * @param isForResult
     * @param extras
     * */
    public static void jump2CategoryGoodsListActivity(Activity activity, boolean isForResult, Bundle extras) {
        if(!isForResult) {
            // The goods list is opened only when extras are supplied; with a null Bundle the call
            // returns without starting anything, so callers must fill in the Bundle first.
            if (null != extras) {
                Intent intent = new Intent(activity, CategoryGoodsListActivity.class);
                intent.putExtras(extras);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到商家简介界面
     * @param activity
     * @param isForResult
     * @param extras
     * */
    public static void jump2StoreIntroActivity(Activity activity, boolean isForResult, Bundle extras) {
        if(!isForResult) {
            Intent intent = new Intent(activity, StoreIntroActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到提交订单界面
     * @param activity
     * @param isForResult
     * @param extras
     * */
    public static void jump2SubmitOrderActivity(Activity activity, boolean isForResult, Bundle extras) {
        // Requires a non-null Bundle, otherwise nothing starts. The order screen is started for a
        // result under REQUEST_CODE_ORDER (52), the same code jump2ShoppingCartAcivity uses, so a
        // caller that opens both receives either result under 52.
        if(!isForResult) {
            if (extras != null) {
                Intent intent = new Intent(activity, SubmitOrderActivity.class);
                intent.putExtras(extras);
                activity.startActivityForResult(intent, REQUEST_CODE_ORDER);
            }
        }
    }

    /**
     * 跳转到个人信息完善界面
     * @param activity
     * @param isForResult
     * @param can_back
     * @param title
     * */
    public static void jump2FavoriteActivity(Activity activity, boolean isForResult,boolean can_back,int title) {
        // In non-result mode the caller's can_back flag and int title go in as extras. In result
        // mode they are replaced by fixed values: can_back is true, regist is false, and the
        // result comes back under REQUEST_CODE_REGIST (50). Example: jump2FavoriteActivity(a,
        // true, false, t) launches with can_back=true and regist=false under code 50, whatever t
        // holds.
        if(!isForResult) {
            Intent intent = new Intent(activity, FavoriteActivity.class);
            intent.putExtra("can_back", can_back);
            intent.putExtra("title", title);
            activity.startActivity(intent);
        }else {
            Intent it = new Intent(activity, FavoriteActivity.class);
            it.putExtra("can_back", true);
            it.putExtra("regist", false);
            activity.startActivityForResult(it, REQUEST_CODE_REGIST);
        }
    }

    /**
     * 跳转到重置密码界面
     * @param activity
     * @param isForResult
     * @param extras
     * */
    public static void jump2ResetPasswordActivity(Activity activity, boolean isForResult, Bundle extras) {
        if(!isForResult) {
            Intent intent = new Intent(activity, ResetPassword.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 跳转到忘记密码界面
     * @param activity
     * @param isForResult
     * @param extras
     * */
    public static void jump2ForgetPasswordActivity(Activity activity, boolean isForResult, Bundle extras) {
        if(!isForResult) {
            Intent intent = new Intent(activity, ForgetPassword.class);
            activity.startActivity(intent);
        }
    }

    /**
     * CLEAR_TOP finishes every activity that sits above an existing MainActivity in the task.
     * Example: with Main, A, B on the stack, both restart values close A and B. With restart=false
     * the existing Main is kept; with restart=true it is recreated as well, assuming a standard
     * launch mode.
     */
    public static void jump2TabhostActivity(Activity activity, boolean restart, Bundle extras) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!restart) {
            // SINGLE_TOP together with CLEAR_TOP keeps the existing MainActivity instance and
            // hands it the Intent through onNewIntent instead of finishing and recreating it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        activity.startActivity(intent);

    }

    /**
     * The caller chooses the request code. Passing REQUEST_CODE_MODIFY_USER (51), for instance,
     * makes the personal info screen's result arrive in the caller's onActivityResult under 51.
     */
    public static void jump2PersonalInfo(Activity activity, int userModity, Bundle extras) {
        Intent intent = new Intent(activity, PersonalInfo.class);
        activity.startActivityForResult(intent, userModity);
    }
    public static void jump2GoodsDetailActivity(Activity activity,boolean isFrom,Bundle extras){
        Intent it = new Intent(activity, GoodsDetailActivity.class);
        // CLEAR_TOP is always set. If a goods detail screen is already in the task, the screens
        // above it are closed. Because SINGLE_TOP is not added, a standard-mode instance is then
        // replaced by a new one carrying these extras.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.putExtras(extras);
        activity.startActivity(it);

    }

    public static void jump2GoodsWaterActivity(Activity activity, boolean isFrom, Bundle extras) {
        Intent it = new Intent(activity, GoodsWaterActivity.class);
        // Extras are optional here; a null Bundle opens the screen without any.
        if (extras != null) {
            it.putExtras(extras);
        }
        activity.startActivity(it);
    }

    public static void jump2BrandListActivity(Activity activity, boolean isFrom, Bundle extras) {
        Intent it = new Intent(activity, BrandListActivity.class);
        if (extras != null) {
            it.putExtras(extras);
        }
        activity.startActivity(it);
    }

    /**
     * Copies the caller's Bundle as is and starts the order detail screen without expecting a
     * result.
     */
    public static void jump2OrderInfoActivity(Activity activity,boolean isFrom,Bundle extras){
        Intent it = new Intent(activity, OrderInfoActivity.class);
        it.putExtras(extras);
        activity.startActivity(it);
    }

    public static void jump2FreightConfirmActivity(Activity activity,boolean isFrom,Bundle extras){
        Intent it = new Intent(activity, FreightConfirmActivity.class);
        activity.startActivity(it);
    }

    public static void jump2MyTagActivity(Activity activity,boolean isFrom,Bundle extras){
        Intent it = new Intent(activity, MyTagActivity.class);
        activity.startActivity(it);
    }

    /**打开DM详情页面
     * @param activity
     * @param isForResult
     * @param extras
     */
    public static void jump2DMDetailActivity(Activity activity, boolean isForResult,Bundle extras) {
        // Both modes carry the same extras; only the launch call differs. Result mode uses the
        // literal request code 100. jump2ShoppingEditActivity and the result mode of
        // jump2AddressManagerActivity use the same code, so a caller reacting to 100 has to know
        // which screen it opened.
        if (!isForResult) {
            Intent it = new Intent(activity, DMDetailActivity.class);
            it.putExtras(extras);
            activity.startActivity(it);
        }else{
            Intent it = new Intent(activity, DMDetailActivity.class);
            it.putExtras(extras);
            activity.startActivityForResult(it,100);
        }
    }

    /**进入评论界面
     * @param activity
     * @param isForResult
     * @param dm_id
     */
    public static void jump2DmCommentAcivity(Activity activity, boolean isForResult,String dm_id) {
        // The comment screen learns what it is commenting on through two extras: the DM id under
        // "id" and the fixed type "dm_comment_type" under "comment_type". Result mode returns
        // under 200, the code the invoice helpers also use.
        if (!isForResult) {
            Intent intent = new Intent(activity, CommentActivity.class);
            intent.putExtra("id", dm_id);
            intent.putExtra("comment_type", "dm_comment_type");
            activity.startActivity(intent);
        }else{
            Intent intent = new Intent(activity, CommentActivity.class);
            intent.putExtra("id", dm_id);
            intent.putExtra("comment_type", "dm_comment_type");
            activity.startActivityForResult(intent, 200);
        }
    }

    /**
     * The BrandBean goes in as a single extra under "bu_shoppe_info". The putExtra overloads
     * accept such an object only when it is Serializable or Parcelable. The boolean travels under
     * "isFrom_captureActivity".
     */
    public static void jump2BUDetailActivity(Activity from, BrandBean from_brandBean,boolean isFrom_captureActivity){
        Intent it = new Intent(from, BUDetailActivity.class);
        it.putExtra("bu_shoppe_info", from_brandBean);
        it.putExtra("isFrom_captureActivity", isFrom_captureActivity);
        from.startActivity(it);
    }

    /**
     * Result mode starts the invoice list for a result under 200; plain mode just pushes it.
     */
    public static void jump2InvoiceManagerActivity(Activity from, boolean isForResult, Bundle extras) {
        if (isForResult) {
            Intent it = new Intent(from, InvoiceManagerActivity.class);
            from.startActivityForResult(it, 200);
        }else{
            Intent it = new Intent(from, InvoiceManagerActivity.class);
            from.startActivity(it);
        }
    }

    /**
     * Opens the add-invoice screen only in result mode, under code 200, copying extras when they
     * are given.
     */
    public static void jump2AddInvoiceActivity(Activity from, boolean isForResult, Bundle extras) {
        if (isForResult) {
            Intent it = new Intent(from, AddNewInvoiceActivity.class);
            if(extras!=null){
                it.putExtras(extras);
            }
            from.startActivityForResult(it, 200);
        }

    }
    public static void jump2GoodsOrderInfoActivity(Activity from, Bundle extras){
        Intent it = new Intent(from, GoodsOrderInfoActivity.class);
        it.putExtras(extras);
        from.startActivity(it);
    }

    public static void jump2CouponActivity(Activity from,Bundle extras,boolean isFrom_captureActivity){
        Intent it = new Intent(from, CouponActivity.class);
        // CLEAR_TOP is added only when isFrom_captureActivity is true, so an existing coupon
        // screen in the task has the screens above it closed. Otherwise a new coupon screen is
        // stacked on top of the caller.
        if(isFrom_captureActivity){
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        from.startActivity(it);
    }
    
    public static void jump2MapActivity(Activity from, Bundle extras){
        Intent it = new Intent(from, LocationSourceActivity.class);
        it.putExtras(extras);
        from.startActivity(it);
    }

    public static void jump2ShakeActivity(Activity from,boolean isFrom_captureActivity,Bundle extras){
        Intent it = new Intent(from, ShakeActivity.class);
        it.putExtras(extras);
        from.startActivity(it);
    }

    public static void jump2SignActivity(Activity from, boolean isFrom_captureActivity, Bundle extras) {
        Intent it = new Intent(from, SignActivity.class);
        from.startActivity(it);
    }

    public static void jump2TrafficRouteActivity(Activity from, boolean isFrom_captureActivity, Bundle extras) {
        Intent it = new Intent(from, TrafficRouteActivity.class);
        from.startActivity(it);
    }

    /**
     * Starts the shake list only when isFrom_captureActivity is false and a Bundle is given; any
     * other combination returns without starting anything.
     */
    public static void jump2ShakeListActivity(Activity from,boolean isFrom_captureActivity,Bundle extras){
        if(!isFrom_captureActivity){
            if(extras!=null){
                Intent it = new Intent(from, ShakeListActivity.class);
                it.putExtras(extras);
                from.startActivity(it);
            }

        }
    }
    /**
     * Same rule as the shake list: the recommendation screen opens only when
     * isFrom_captureActivity is false and extras are non-null.
     */
    public static void jump2AppRecommendActivity(Activity from,boolean isFrom_captureActivity,Bundle extras){
        if(!isFrom_captureActivity){
            if(extras!=null){
                Intent intent = new Intent(from, AppRecommendActivity.class);
                intent.putExtras(extras);
                from.startActivity(intent);
            }

        }
    }

    /**进入晒单界面
     * @param activity
     * @param bu_goods_id
     * @param buy_status
     */
    public static void jump2WaresDiscussAcivity(Activity activity,String bu_goods_id,int buy_status) {
        // Reuses the comment screen from jump2DmCommentAcivity in goods mode, with comment_type
        // "goods_comment_type". The goods id goes under the same "id" key, the int buy_status is
        // added, and no result is requested.
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("id", bu_goods_id);
        intent.putExtra("buy_status", buy_status);
        intent.putExtra("comment_type", "goods_comment_type");
        activity.startActivity(intent);
    }
    public static void jump2ShoppingCartAcivity(Activity from){
        Intent intent = new Intent(from, ShoppingCartAcivity.class);
        // The cart is started for a result under REQUEST_CODE_ORDER (52), the code
        // jump2SubmitOrderActivity also uses, so the caller receives results from both screens
        // under 52.
        from.startActivityForResult(intent,REQUEST_CODE_ORDER);
    }

    /**进入购物车编辑界面
     * @param from
     */
    public static void jump2ShoppingEditActivity(Activity from){
        // Cart editing reports back under the literal code 100.
        Intent intent = new Intent(from, ShoppingEditActivity.class);
        from.startActivityForResult(intent,100);
    }

    /**进入会员绑定界面
     * @param from
     * @param request_code 请求码 -1则不需要回调返回
     */
    public static void jump2BindHaveVipAcivity(Activity from,int request_code){
        Intent it = new Intent(from, BindHaveVipAcivity.class);
        // -1 is the only value that selects a plain start; any other value is passed to
        // startActivityForResult. Example: request_code 7 delivers the result to the caller under
        // 7, while -1 simply pushes the screen.
        if(-1!=request_code){
            from.startActivityForResult(it, request_code);
        }else{
            from.startActivity(it);
        }
    }

    /**进入好友列表界面
     * @param from
     * @param extras
     */
    public static void jump2FriendsListActivity(Activity from, Bundle extras) {
        // A null Bundle opens the friends list with no extras; the store list and DM list helpers
        // below follow the same pattern.
        Intent it = new Intent(from, FriendsListActivity.class);
        if(extras!=null){
            it.putExtras(extras);
        }
        from.startActivity(it);
    }

    /**进入门店店列表界面
     * @param from
     * @param extras
     */
    public static void jump2StoreListActivity(Activity from, Bundle extras) {
        Intent it = new Intent(from, StoreListActivity.class);
        if(extras!=null){
            it.putExtras(extras);
        }
        from.startActivity(it);
    }

    /**进入DM列表页
     * @param from
     * @param extras
     */
    public static void jump2DmListActivity(Activity from, Bundle extras) {
        Intent it = new Intent(from, DMListActivity.class);
        if(extras!=null){
            it.putExtras(extras);
        }
        from.startActivity(it);
    }

    /**进入关于界面
     * @param from
     * @param mUserProfile
     */
    public static void jump2MoreSelfCodeAcivity(Activity from, UserProfile mUserProfile) {
        Intent intent = new Intent(from, MoreSelfCodeActivity.class);
        // The profile goes in under the key constant declared by the target screen,
        // MoreSelfCodeActivity.USER_INFO, so both sides use one key name. UserProfile must be
        // Serializable or Parcelable for this putExtra call to compile.
        intent.putExtra(MoreSelfCodeActivity.USER_INFO, mUserProfile);
        from.startActivity(intent);
    }
    /**进入品牌列表界面
     * @param from
     * @param bu_id
     */
    public static void jump2BrandListViewActivity(Activity from,int bu_id) {
        Intent intent = new Intent(from, BrandListViewActivity.class);
        // The int bu_id is the only extra placed in the Intent.
        intent.putExtra("bu_id",bu_id);
        from.startActivity(intent);
    }

    public static void jump2BrandGoodsListActivity(Activity from,Bundle extras) {
        Intent intent = new Intent(from, BrandGoodsListActivity.class);
        intent.putExtras(extras);
        from.startActivity(intent);
    }
    public static void jump2SearchActivity(Activity from,Bundle extras) {
        Intent intent = new Intent(from, BrandSearchListActivity.class);
        intent.putExtras(extras);
        from.startActivity(intent);
    }

    /**
     * Plain mode copies the caller's Bundle. Result mode sets only result_key to "addressnode" and
     * starts under code 100, so the caller's onActivityResult sees the address manager's result
     * there.
     */
    public static void jump2AddressManagerActivity(Activity from, boolean forResultModel, Bundle extras) {
        if (!forResultModel) {
            Intent intent = new Intent(from, AddressManagerActivity.class);
            intent.putExtras(extras);
            from.startActivity(intent);
        }
        else{
            Intent intent = new Intent(from, AddressManagerActivity.class);
            intent.putExtra("result_key", "addressnode");
            from.startActivityForResult(intent, 100);
        }
    }
    /**
     * The two modes mirror the address manager's. Plain mode starts with no extras. Result mode
     * copies a Bundle when one is given and starts under request code 1, the same code
     * jump2CaptureActivity uses in result mode.
     */
    public static void jump2AddNewAddressActivity(Activity from, boolean forResultModel, Bundle extras) {
        if (!forResultModel) {
            Intent intent = new Intent(from, AddNewAddressActivity.class);
            from.startActivity(intent);
        }
        else{
            Intent intent = new Intent(from, AddNewAddressActivity.class);
            if(extras!=null){
                intent.putExtras(extras);
            }
            from.startActivityForResult(intent, 1);
        }
    }

    public static void jump2OnlineConsultActivity(Activity from, boolean forResultModel, Bundle extras) {
        if (!forResultModel) {
            // The consult screen opens only with a non-null Bundle; with null the call returns
            // without starting anything.
            if (extras != null) {
                Intent intent = new Intent(from, OnlineConsultActivity.class);
                intent.putExtras(extras);
                from.startActivity(intent);
            }
        }
    }

    public static void jump2MyAdviceComplaintsActivity(Activity from, boolean forResultModel, Bundle extras) {
        if (!forResultModel) {
            Intent intent = new Intent(from, MyAdviceComplaintsActivity.class);
            from.startActivity(intent);
        }
    }

    public static void jump2ModifyActivity(Activity from, boolean forResultModel, Bundle extras) {
        if (!forResultModel) {
            // The name editing screen opens only when extras are supplied; a null Bundle starts
            // nothing.
            if (extras != null) {
                Intent intent = new Intent(from, ModifyUserNameActivity.class);
                intent.putExtras(extras);
                from.startActivity(intent);
            }
        }
    }

    /**
     * Either mode needs a non-null Bundle and starts nothing without one. Result mode returns
     * under code 300, which no other helper here uses.
     */
    public static void jump2WebViewActivity(Activity from,boolean forResultModel,Bundle extras) {
        if(!forResultModel){
            if(extras!=null){
                Intent it = new Intent(from, WebViewActivity.class);
                it.putExtras(extras);
                from.startActivity(it);
            }
        }else{
            if(extras!=null){
                Intent it = new Intent(from, WebViewActivity.class);
                it.putExtras(extras);
                from.startActivityForResult(it,300);
            }
        }

    }

    public static void jump2StoreServiceActivity(Activity from,  Bundle extras) {
        Intent it = new Intent(from, StoreService.class);
        // A null Bundle still opens the store service screen, just without extras.
        if(extras!=null){
            it.putExtras(extras);
        }
        from.startActivity(it);
    }

    public static void jump2MoreActivity(Activity from,  boolean forResultModel, Bundle extras) {
        // The Intent is built before the mode check and used by both branches. Plain mode starts
        // only when extras are present and copies them. Result mode starts right away under code
        // 400 without copying the Bundle.
        Intent it = new Intent(from, MoreActivity.class);
        if(!forResultModel){
            if(extras!=null){
                it.putExtras(extras);
                from.startActivity(it);
            }
        }else{
            from.startActivityForResult(it, 400);
        }
    }

    public static void jump2PictureScanActivity(Context from, Bundle extras) {
        Intent it = new Intent(from, PictureScanActivity.class);
        // This helper takes a Context rather than an Activity and always sets CLEAR_TOP. An
        // existing picture screen in the task therefore has the screens above it closed. Without
        // SINGLE_TOP, a standard-mode instance is itself recreated with the new extras.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(extras!=null){
            it.putExtras(extras);
        }
        from.startActivity(it);
    }

    /**
     * Result mode uses request code 1, the same code as jump2AddNewAddressActivity's result mode,
     * so a caller that opens both must tell the two results apart by other means.
     */
    public static void jump2CaptureActivity(Activity activity, boolean isForResultModel, Bundle bundle) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        if(!isForResultModel)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, 1);
    }

    public static void jump2MyOrderActivity(Activity activity, boolean isForResultModel, Bundle bundle) {
        if (!isForResultModel)
        {
            Intent intent = new Intent(activity, MyOrderActivity.class);
            // The Bundle is optional: copied when present, otherwise the order list opens without
            // extras.
            if (bundle != null)
            {
                intent.putExtras(bundle);
            }
            activity.startActivity(intent);
        }
    }

    public static void jump2HelpActivity(Activity activity, boolean isForResultModel, Bundle bundle) {
        if (!isForResultModel)
        {
            Intent intent = new Intent(activity, HelpActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void jump2FeedBackActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if (!isForResultModel)
        {
            Intent intent = new Intent(activity, FeedBackActivity.class);
            activity.startActivity(intent);
        }
    }

    public static void jump2ChangePasswordActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if (!isForResultModel)
        {
            Intent intent = new Intent(activity, ChangePasswordActivity.class);
            activity.startActivity(intent);
        }
    }
    public static void jump2MyCollectionActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if (!isForResultModel)
        {
            Intent intent = new Intent(activity, MyCollectionActivity.class);
            activity.startActivity(intent);
        }
    }
    public static void jump2FriendDetailActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if(!isForResultModel)
        {
            // The detail screen opens only when the Bundle holds a non-empty string under "msuid";
            // TextUtils.isEmpty treats both null and "" as empty. Example: a null Bundle, or one
            // whose msuid is "", returns without starting anything. A Bundle with msuid "42" opens
            // the screen with the whole Bundle copied.
            if(bundle != null && !TextUtils.isEmpty(bundle.getString("msuid")))
            {
                Intent intent = new Intent(activity, FriendDetailActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }

    public static void jump2AddressListFriendActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if(!isForResultModel){
            Intent it = new Intent(activity, AddressListFriendActivity.class);
            activity.startActivity(it);
        }
    }

    public static void jump2SearchResultActivity(Activity activity,boolean isForResultModel, Bundle bundle)
    {
        if(!isForResultModel){
            // Search results open only when a Bundle is given; a null Bundle starts nothing.
            if (bundle != null)
            {
                Intent it = new Intent(activity, SearchResultActivity.class);
                it.putExtras(bundle);
                activity.startActivity(it);
            }
        }
    }

    public static void jump2SearchNumberActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if(!isForResultModel){
            Intent it = new Intent(activity, SearchNumberActivity.class);
            activity.startActivity(it);
        }
    }

    public static void jump2AddFriendActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if(!isForResultModel){
            Intent it = new Intent(activity, AddFriendActivity.class);
            activity.startActivity(it);
        }
    }

    public static void jump2FriendsActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if(!isForResultModel){
            Intent it = new Intent(activity, FriendsActivity.class);
            activity.startActivity(it);
        }
    }

    /**
     * Builds the same four extras as jump2ChatActivity, keyed by the KEY_ constants, and always
     * starts the chat screen for a result under the caller's requestCode; there is no plain-start
     * mode.
     */
    public static void jump2Single2SingleChatActivity(Activity activity,int requestCode,String receiverApiUid,
                                           String receiverApiName,String receiverApiicon,String receive_role)
    {

            Intent it = new Intent(activity, ChatActivity.class);
            it.putExtra(KEY_NAME, receiverApiName);
            it.putExtra(KEY_ICON, receiverApiicon);
            it.putExtra(KEY_UID, receiverApiUid);
            it.putExtra(KEY_RECEIVE_ROLE,receive_role);
            activity.startActivityForResult(it,requestCode);

    }

    /**
     * Differs from jump2Single2SingleChatActivity only in also putting skuJsonStr under
     * KEY_SKUJSONSTR. The chat screen receives that string together with the partner's uid, name,
     * icon and role.
     */
    public static void jump2ChatActivity(Activity activity,int requestCode,String receiverApiUid,
                                         String receiverApiName,String receiverApiicon,String receive_role,String skuJsonStr)
    {

        Intent it = new Intent(activity, ChatActivity.class);
        it.putExtra(KEY_NAME, receiverApiName);
        it.putExtra(KEY_ICON, receiverApiicon);
        it.putExtra(KEY_UID, receiverApiUid);
        it.putExtra(KEY_RECEIVE_ROLE,receive_role);
        it.putExtra(KEY_SKUJSONSTR,skuJsonStr);
        activity.startActivityForResult(it,requestCode);

    }

    public static void jump2FriendForwordsActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if(!isForResultModel){
            Intent it = new Intent(activity, FriendsForwardActivity.class);
            it.putExtras(bundle);
            activity.startActivity(it);
        }
    }

    public static void jump2LoginActivity(Activity activity, boolean isForResultModel, Bundle bundle)
    {
        if(!isForResultModel){
            Intent it = new Intent(activity, LoginActivity.class);
            activity.startActivity(it);
        }
    }

    public static void jump2SnsQQActivity(Activity activity, boolean isForResultModel, Bundle bundle) {
        if (!isForResultModel){
            Intent it = new Intent(activity, SnsQQActivity.class);
            activity.startActivity(it);
        }else{
            Intent it = new Intent(activity, SnsQQActivity.class);
            // Result mode returns under REQUEST_CODE_QQ_LOGIN (16), the only helper using that
            // constant, so the caller's onActivityResult can check for 16 to pick up this screen's
            // result.
            activity.startActivityForResult(it, REQUEST_CODE_QQ_LOGIN);
        }
    }

    public static void jump2PerfectInfoActivity(Activity activity, boolean isForResultModel, Bundle bundle) {
        if (!isForResultModel){
            Intent it = new Intent(activity, PerfectInfoActivity.class);
            activity.startActivity(it);
        }
    }

    public static void jump2MyShopActivity(Activity activity,boolean isForResultModel, Bundle bundle) {
        if (!isForResultModel) {
            Intent it = new Intent(activity, MyShopActivity.class);
            // The Bundle is copied only when it is not null, so a null Bundle opens the shop
            // screen with no extras.
            if(bundle != null){
                it.putExtras(bundle);
            }
            activity.startActivity(it);
        }
    }
}
