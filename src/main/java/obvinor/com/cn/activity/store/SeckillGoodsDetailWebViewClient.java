/*
 * Handles navigation in the seckill goods detail WebView, showing activity.pageLoader while a page
 * loads and hiding it on finish or error. shouldOverrideUrlLoading extracts the link parameters
 * once and compares the URL with fixed page addresses in a set order. True means the app handled
 * the link natively, and false hands it back to the WebView. It keeps the parsed BU message in
 * activity.presenter and passes currentUrl and goodsId into the buy and cart screens. It also adds
 * the seckill activityCode to the cart request, so the activity's seckillData must be loaded
 * before a cart link is tapped.
 */
package obvinor.com.cn.activity.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import obvinor.com.cn.R;
import obvinor.com.cn.action.UrlParamParser;
import obvinor.com.cn.action.message.GoodsShareMessage;
import obvinor.com.cn.action.message.ShoppeMessage;
import obvinor.com.cn.action.message.UrlMessage;
import obvinor.com.cn.action.message.UrlParams;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.Goods;
import obvinor.com.cn.util.TransferUtil;

/**
 * 商品详情WebViewClient
 */
final class SeckillGoodsDetailWebViewClient extends WebViewClient {

    final SeckillGoodsDetailActivity activity;

    SeckillGoodsDetailWebViewClient(SeckillGoodsDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Only delegates; the byte argument has no effect.
     */
    SeckillGoodsDetailWebViewClient(SeckillGoodsDetailActivity activity, byte unused) {
        this(activity);
    }

   @Override
   public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.pageLoader.hide();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.pageLoader.show();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Hides the loader before stopping so an error never leaves it on screen, then clears the
        // half-loaded page.
        activity.pageLoader.hide();
        view.stopLoading();
        view.clearView();
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	boolean result = true;
    	String param = null;
		// tel: links skip parameter parsing entirely; result stays true, so the dialer handles
		// them instead of the WebView.
		if (url.startsWith("tel:")) {
			//如果是拨打电话
			Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			activity.startActivity(intentPhone);
		} else {
			try {
				param = UrlParamParser.parseParams(url);
			} catch (Exception e) {
				// Parsing errors are swallowed after logging, leaving param null. Order and cart
				// links then open the native buy screen, and bu_counter links return false.
				e.printStackTrace();
			}
			// This check must precede the page/bu check below, because a bu_counter URL also
			// contains that shorter address.
			if (url.contains("http://app.shop.example/v1/page/bu_counter")) {
				//跳转到BU详情
				if (param != null) {
					activity.presenter = NetUtils.parseJson(ShoppeMessage.class, param);
					Navigator.openBuDetail(activity, activity.presenter, false);
					return true;
				}
				return false;
			}
			if (url.contains("http://app.shop.example/v1/page/order")) {
				// 立即购买 order
				if (param == null) {
					Bundle bundle = new Bundle();
					bundle.putString("title", activity.getString(R.string.goods_detail_gwc_buy));
					bundle.putString("url", url);
					bundle.putString("type", activity.currentUrl);
					bundle.putString("bu_goods_id", activity.goodsId);
					Navigator.openBuyAndAddCart(activity, bundle);
				} else {
					//有参数
					result = false;
				}
				return result;
			}

			if (url.contains("http://app.shop.example/v1/page/cart")) {
				// 加入购物车 cart
				if (param == null) {
					Bundle bundle = new Bundle();
					// The user id is appended with &, e.g. .../cart?x=1 becomes
					// .../cart?x=1&user_id=7.
					url += "&user_id=" + AppPrefs.getUserId(activity);
					bundle.putString("title", activity.getString(R.string.goods_detail_gwc_add));
					bundle.putString("url", url);
					bundle.putString("type", activity.currentUrl);
					bundle.putString("bu_goods_id", activity.goodsId);
					// Only the cart path forwards the seckill activityCode; the order branch above
					// sends none.
					bundle.putString("activityCode", activity.seckillData.activityCode);
					Navigator.openBuyAndAddCart(activity, bundle);
				} else {
					//有参数
					result = false;
				}
				return result;
			}
			// Consumes every remaining page/bu link without navigating, whatever the parse result.
			if (url.contains("http://app.shop.example/v1/page/bu")) {
				UrlMessage urlMsg = NetUtils.parseJson(UrlMessage.class, param);
				if (urlMsg != null) {
					UrlParams params = urlMsg.params;
				}
				return true;
			}

			if (url.contains("http://app.shop.example/v1/page/getScareBuyingInfoApp")) {
				//商品详情页
				/**
				 actionid
				 005加入购物车
				 022咨询在线好友
				 */
				if (param != null) {
					GoodsShareMessage goodsShareMsg = NetUtils
							.parseJson(GoodsShareMessage.class, param);
					// Only clientaction 1 with action 005 or 022 opens a screen. Any other
					// message, including a null one, is still consumed by the return true below.
					if (goodsShareMsg != null && "1".equals(goodsShareMsg.clientaction) && "005".equals(goodsShareMsg.actionid)) {
						//进入购物车
						Navigator.openShoppingCart(activity);
					} else if (goodsShareMsg != null && "1".equals(goodsShareMsg.clientaction)
							&& "022".equals(goodsShareMsg.actionid)) {//进入聊天
						// A 022 message must carry params, since getParams().getId() is read
						// directly. An empty id skips the chat screen but still consumes the link.
						if (!TextUtils.isEmpty(goodsShareMsg.getParams().getId())) {
							//跳转到聊天详情页
							String user_id = goodsShareMsg.getParams().getId();
							String nick_name = goodsShareMsg.getParams().getName();
							if(TextUtils.isEmpty(nick_name)){
								nick_name = "客服";
							}
							Goods shareChatGoodsBean = new Goods();
							shareChatGoodsBean.setBu_goods_id(goodsShareMsg.getParams().getId());
							shareChatGoodsBean.setDiscount_price(goodsShareMsg.getParams().getDprice());
							shareChatGoodsBean.setAlias(goodsShareMsg.getParams().getGoods_name());
							shareChatGoodsBean.setPrice(goodsShareMsg.getParams().getPrice());
							shareChatGoodsBean.setPhoto(goodsShareMsg.getParams().getLogo());
							shareChatGoodsBean.setUrl(activity.webView.getUrl());

							Bundle bundle = new Bundle();
							bundle.putString("image_id", goodsShareMsg.getParams().getUrl());
							bundle.putString("user_id", user_id);
							bundle.putString("nick_name", nick_name);
							bundle.putString("type", "employee");
							TransferUtil.putGoods(bundle, shareChatGoodsBean);
							Navigator.openChatFromContext((Context) activity, bundle);
						}
					}
					return true;
				} else {
					result = false;
				}

			} else if (url.contains("http://app.shop.example/v1/page/sku/argument")) {
				//商品参数
				Bundle bundle = new Bundle();
				bundle.putString("title", activity.getString(R.string.other_info));
				bundle.putString("url", url);
				Navigator.openWebView(activity, false, bundle);
				return true;
			}
			// Reached for a getScareBuyingInfoApp link without parameters or for an unmatched URL,
			// letting the WebView load it.
			result = false;
		}
		return result;
	}

}
