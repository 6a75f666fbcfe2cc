/*
 * Static helpers that build explicit Intents for the app's screens and start them from the caller.
 * Some copy a Bundle as extras, some add fixed extras or flags, and some use
 * startActivityForResult with a request code the caller's onActivityResult must match. Several
 * return without starting anything when the bundle is null or lacks a required key.
 */
package obvinor.com.cn.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import obvinor.com.cn.activity.AppRecommendActivity;
import obvinor.com.cn.activity.BUDetailActivity;
import obvinor.com.cn.activity.BrandGoodsListActivity;
import obvinor.com.cn.activity.BrandSearchListActivity;
import obvinor.com.cn.activity.CategoryGoodsListActivity;
import obvinor.com.cn.activity.CommentActivity;
import obvinor.com.cn.activity.DMDetailActivity;
import obvinor.com.cn.activity.MyCollectionActivity;
import obvinor.com.cn.activity.SearchResultActivity;
import obvinor.com.cn.activity.WebViewActivity;
import obvinor.com.cn.activity.friend.AddFriendActivity;
import obvinor.com.cn.activity.friend.FriendDetailActivity;
import obvinor.com.cn.activity.friend.FriendsListActivity;
import obvinor.com.cn.activity.home.DMListActivity;
import obvinor.com.cn.activity.ChatActivity;
import obvinor.com.cn.activity.invoice.AddNewInvoiceActivity;
import obvinor.com.cn.activity.main.MainActivity;
import obvinor.com.cn.activity.mine.address.AddNewAddressActivity;
import obvinor.com.cn.activity.mine.address.AddressManagerActivity;
import obvinor.com.cn.activity.mine.cart.ShoppingCartAcivity;
import obvinor.com.cn.activity.mine.coupon.CouponActivity;
import obvinor.com.cn.activity.mine.order.MyOrderActivity;
import obvinor.com.cn.activity.mine.order.OrderInfoActivity;
import obvinor.com.cn.activity.mine.order.ReturnGoodsListActivity;
import obvinor.com.cn.activity.mine.order.SubmitOrderActivity;
import obvinor.com.cn.activity.mine.shake.ShakeActivity;
import obvinor.com.cn.activity.mine.shake.ShakeListActivity;
import obvinor.com.cn.activity.mine.subscribe.MyShopActivity;
import obvinor.com.cn.activity.myth.vip.BindHaveVipAcivity;
import obvinor.com.cn.activity.regist.FavoriteActivity;
import obvinor.com.cn.activity.regist.LoginActivity;
import obvinor.com.cn.activity.search.SearchActivity;
import obvinor.com.cn.activity.search.SearchDetailsActivity;
import obvinor.com.cn.activity.store.BuyAndAddCartWebView;
import obvinor.com.cn.activity.store.GoodsDetailActivity;
import obvinor.com.cn.activity.store.GoodsWaterActivity;
import obvinor.com.cn.action.message.ShoppeMessage;
import obvinor.com.cn.im.IMConstants;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.zxing.CaptureActivity;

/**
 * 页面跳转
 */
public final class Navigator {
    // 我的收藏
    public static void openMyCollection(Activity startActivity) {
        Intent intent = new Intent(startActivity, MyCollectionActivity.class);
        startActivity.startActivity(intent);
    }

    /**
     * A null bundle still opens the screen, only without extras.
     */
    public static void openMyShop(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, MyShopActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity.startActivity(intent);
    }

    // 评论
    public static void openComment(Activity startActivity, String id, int buy_status) {
        // comment_type is always goods_comment_type here, and buy_status travels as an int extra.
        Intent intent = new Intent(startActivity, CommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("buy_status", buy_status);
        intent.putExtra("comment_type", "goods_comment_type");
        startActivity.startActivity(intent);
    }

    /**
     * The role is TOFRIEND only when type is exactly "user"; any other value, null included, gives
     * TOEMPLOYER, and the remark goes under the literal key user_remark rather than a JumpCenter
     * key.
     */
    public static void openChat(Activity startActivity, String user_id, String nickname, String imagid, String remark, String type) {
        Intent intent = new Intent(startActivity, ChatActivity.class);
        intent.putExtra(JumpCenter.KEY_NAME, nickname);
        intent.putExtra(JumpCenter.KEY_ICON, imagid);
        intent.putExtra(JumpCenter.KEY_UID, user_id);
        intent.putExtra(JumpCenter.KEY_RECEIVE_ROLE, "user".equals(type) ? IMConstants.TOFRIEND : IMConstants.TOEMPLOYER);
        intent.putExtra("user_remark", remark);
        // A negative request code means no result is delivered back, so this acts like a plain
        // start.
        startActivity.startActivityForResult(intent, -1);
    }

    /**
     * isOne is passed on as isFrom_captureActivity, and the message object goes in as a single
     * extra.
     */
    public static void openBuDetail(Activity startActivity, ShoppeMessage info, boolean isOne) {
        Intent intent = new Intent(startActivity, BUDetailActivity.class);
        intent.putExtra("bu_shoppe_info", info);
        intent.putExtra("isFrom_captureActivity", isOne);
        startActivity.startActivity(intent);
    }

    /**
     * Request code 1 is used only when mainAct is true; openAddAddress uses the same code, so a
     * caller that starts both must tell the results apart another way.
     */
    public static void openCapture(Activity startActivity, boolean mainAct) {
        Intent screenIntent = new Intent(startActivity, CaptureActivity.class);
        if (!mainAct) {
            startActivity.startActivity(screenIntent);
        } else {
            startActivity.startActivityForResult(screenIntent, 1);
        }
    }

    /**
     * Both branches attach the bundle without a null check, so callers are expected to pass one;
     * needResult adds request code 100, the same code as the fast mode of openAddressManager.
     */
    public static void openDmDetail(Activity startActivity, boolean needResult, Bundle bundle) {
        if (!needResult) {
            Intent intent = new Intent(startActivity, DMDetailActivity.class);
            intent.putExtras(bundle);
            startActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(startActivity, DMDetailActivity.class);
            intent.putExtras(bundle);
            startActivity.startActivityForResult(intent, 100);
        }
    }

    /**
     * Takes a plain Context, so it can be called from code that is not an Activity; no extras are
     * set.
     */
    public static void openLogin(Context startActivity) {
        Intent intent = new Intent(startActivity, LoginActivity.class);
        startActivity.startActivity(intent);
    }

    /**
     * Copies every bundle entry, then fills the JumpCenter keys from nick_name, image_id, user_id
     * and type using the same role rule as openChat; the bundle is read directly, so it must not
     * be null.
     */
    public static void openChatFromContext(Context startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, ChatActivity.class);
        intent.putExtras(bundle);
        intent.putExtra(JumpCenter.KEY_NAME, bundle.getString("nick_name"));
        intent.putExtra(JumpCenter.KEY_ICON, bundle.getString("image_id"));
        intent.putExtra(JumpCenter.KEY_UID, bundle.getString("user_id"));
        intent.putExtra(JumpCenter.KEY_RECEIVE_ROLE, "user".equals(bundle.getString("type")) ? IMConstants.TOFRIEND : IMConstants.TOEMPLOYER);
        startActivity.startActivity(intent);
    }

    public static void openAddFriend(Activity starActivity) {
        Intent intent = new Intent(starActivity, AddFriendActivity.class);
        starActivity.startActivity(intent);
    }

    public static void openMyOrder(Activity starActivity, Bundle bundle) {
        Intent intent = new Intent(starActivity, MyOrderActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        starActivity.startActivity(intent);
    }

    /**
     * CLEAR_TOP is always set; when shouldReuse is false, SINGLE_TOP is added, so a MainActivity
     * left on top gets the intent through onNewIntent instead of a new instance.
     */
    public static void openMain(Activity startActivity, boolean shouldReuse) {
        Intent intent = new Intent(startActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!shouldReuse) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity.startActivity(intent);
    }

    /**
     * With a null bundle neither branch starts anything; otherwise needResult chooses request code
     * 300.
     */
    public static void openWebView(Activity startActivity, boolean needResult, Bundle bundle) {
        if (!needResult) {
            if (bundle != null) {
                Intent intent = new Intent(startActivity, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity.startActivity(intent);
            }
        } else {
            if (bundle != null) {
                Intent intent = new Intent(startActivity, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity.startActivityForResult(intent, 300);
            }
        }
    }

    /**
     * Opens with can_back true and regist false, and expects a result under code 50.
     */
    public static void openFavorite(Activity startActivity) {
        Intent intent = new Intent(startActivity, FavoriteActivity.class);
        intent.putExtra("can_back", true);
        intent.putExtra("regist", false);
        startActivity.startActivityForResult(intent, 50);
    }

    /**
     * Starts only when the bundle has a non-empty msuid; TextUtils.isEmpty rejects null and empty
     * strings alike, so a missing key opens nothing.
     */
    public static void openFriendDetail(Activity startActivity, Bundle bundle) {
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("msuid"))) {
            Intent intent = new Intent(startActivity, FriendDetailActivity.class);
            intent.putExtras(bundle);
            startActivity.startActivity(intent);
        }
    }

    /**
     * Fast mode adds result_key=addressnode and waits for a result under code 100; otherwise there
     * is no extra and no result.
     */
    public static void openAddressManager(Activity startActivity, boolean isFast) {
        if (!isFast) {
            Intent intent = new Intent(startActivity, AddressManagerActivity.class);
            startActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(startActivity, AddressManagerActivity.class);
            intent.putExtra("result_key", "addressnode");
            startActivity.startActivityForResult(intent, 100);
        }
    }

    public static void openCoupon(Activity startActivity) {
        Intent couponIntent = new Intent(startActivity, CouponActivity.class);
        startActivity.startActivity(couponIntent);
    }

    /**
     * Nothing opens without a bundle.
     */
    public static void openSearchResult(Activity startActivity, Bundle bundle) {
        if (bundle != null) {
            Intent intent = new Intent(startActivity, SearchResultActivity.class);
            intent.putExtras(bundle);
            startActivity.startActivity(intent);
        }
    }

    /**
     * Code 52 is also used by openSubmitOrder, so onActivityResult sees the same code from either
     * screen.
     */
    public static void openShoppingCart(Activity startActivity) {
        Intent intent = new Intent(startActivity, ShoppingCartAcivity.class);
        startActivity.startActivityForResult(intent, 52);
    }

    /**
     * Nothing opens without a bundle.
     */
    public static void openCategoryGoodsList(Activity startActivity, Bundle bundle) {
        if (bundle != null) {
            Intent cgl = new Intent(startActivity, CategoryGoodsListActivity.class);
            cgl.putExtras(bundle);
            startActivity.startActivity(cgl);
        }
    }

    /**
     * Request code 20, no extras.
     */
    public static void openBindVip(Activity startActivity) {
        Intent beindVip = new Intent(startActivity, BindHaveVipAcivity.class);
        startActivity.startActivityForResult(beindVip, 20);
    }

    /**
     * Starts only with a bundle, and then for a result under code 52.
     */
    public static void openSubmitOrder(Activity startActivity, Bundle bundle) {
        if (bundle != null) {
            Intent intent = new Intent(startActivity, SubmitOrderActivity.class);
            intent.putExtras(bundle);
            startActivity.startActivityForResult(intent, 52);
        }
    }

    /**
     * The bundle is attached without a null check, unlike openGoodsWater below, so callers are
     * expected to pass one.
     */
    public static void openGoodsDetail(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, GoodsDetailActivity.class);
        intent.putExtras(bundle);
        startActivity.startActivity(intent);
    }

    public static void openGoodsWater(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, GoodsWaterActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity.startActivity(intent);
    }

    /**
     * Like openGoodsDetail, expects a bundle from the caller.
     */
    public static void openOrderInfo(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, OrderInfoActivity.class);
        intent.putExtras(bundle);
        startActivity.startActivity(intent);
    }

    /**
     * Opens even with a null bundle, always for a result under code 200.
     */
    public static void openAddInvoice(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, AddNewInvoiceActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity.startActivityForResult(intent, 200);
    }

    /**
     * Expects a bundle from the caller, while openShakeList below opens nothing without one.
     */
    public static void openShake(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, ShakeActivity.class);
        intent.putExtras(bundle);
        startActivity.startActivity(intent);
    }

    public static void openShakeList(Activity startActivity, Bundle bundle) {
        if (bundle != null) {
            Intent intent = new Intent(startActivity, ShakeListActivity.class);
            intent.putExtras(bundle);
            startActivity.startActivity(intent);
        }
    }

    /**
     * Nothing opens without a bundle.
     */
    public static void openAppRecommend(Activity startActivity, Bundle bundle) {
        if (bundle != null) {
            Intent intent = new Intent(startActivity, AppRecommendActivity.class);
            intent.putExtras(bundle);
            startActivity.startActivity(intent);
        }
    }

    /**
     * The bundle is optional; the list opens either way.
     */
    public static void openFriendsList(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, FriendsListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity.startActivity(intent);
    }

    public static void openDmList(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, DMListActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity.startActivity(intent);
    }

    /**
     * Expects a bundle from the caller, as does openBrandSearchList.
     */
    public static void openBrandGoodsList(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, BrandGoodsListActivity.class);
        intent.putExtras(bundle);
        startActivity.startActivity(intent);
    }

    public static void openBrandSearchList(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, BrandSearchListActivity.class);
        intent.putExtras(bundle);
        startActivity.startActivity(intent);
    }

    /**
     * Request code 1, the same as the result mode of openCapture; opens even with a null bundle.
     */
    public static void openAddAddress(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, AddNewAddressActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity.startActivityForResult(intent, 1);
    }

    /**
     * Nothing opens without a bundle.
     */
    public static void openBuyAndAddCart(Activity startActivity, Bundle bundle) {
        if (bundle != null) {
            Intent intent = new Intent(startActivity, BuyAndAddCartWebView.class);
            intent.putExtras(bundle);
            startActivity.startActivity(intent);
        }
    }

    /**
     * The intent is built first but started only when a bundle is present, so a null bundle opens
     * nothing.
     */
    public static void openSearch(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, SearchActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
            startActivity.startActivity(intent);
        }
    }

    public static void openReturnGoodsList(Activity startActivity, Bundle bundle) {
        final Intent intent = new Intent(startActivity, ReturnGoodsListActivity.class);
        // CLEAR_TOP means that if this screen is already in the task, the activities above it are
        // finished; as in openSearch, nothing starts without a bundle.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
            startActivity.startActivity(intent);
        }
    }

    /**
     * Same bundle rule as openSearch: the screen opens only when a bundle is passed.
     */
    public static void openSearchDetails(Activity startActivity, Bundle bundle) {
        Intent intent = new Intent(startActivity, SearchDetailsActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
            startActivity.startActivity(intent);
        }
    }

}
