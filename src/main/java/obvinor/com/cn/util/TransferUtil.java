/*
 * Holds the extra keys and typed helpers for passing LoginInfo, Goods, Store, OrderInfo and
 * BuList.Data objects between screens as Serializable values in Intents or Bundles. Each getter
 * casts the stored value, so an absent key yields null and a value of another type throws
 * ClassCastException.
 */
package obvinor.com.cn.util;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.Goods;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.protocol.clazz.OrderInfo;
import obvinor.com.cn.protocol.clazz.Store;

public final class TransferUtil {

	private static String buNameKey = "buinfo";

	private static String loginInfoKey = "key_login";

	/**
	 * Public, unlike the other keys, so other code can address this extra directly.
	 */
	public static String goodsTransferKey = "key_goods_transfore";

	private static String storeTransferKey = "store";

	private static String orderInfoTransferKey = "OrderInfo";

	
	public static void putLoginInfo(Intent intent, LoginInfo info) {
		intent.putExtra(loginInfoKey, info);
	}

	public static LoginInfo getLoginInfo(Intent intent) {

		return (LoginInfo) intent.getSerializableExtra(loginInfoKey);
	}

	/**
	 * Goods, Store and OrderInfo are written to a Bundle but read from an Intent, so the Bundle
	 * has to reach that Intent's extras first.
	 */
	public static void putGoods(Bundle bundle, Goods goods) {
		bundle.putSerializable(goodsTransferKey, goods);
	}

	public static Goods getGoods(Intent intent) {
		return (Goods) intent.getSerializableExtra(goodsTransferKey);
	}

	/**
	 * Stores null under the key rather than removing it, so getGoods then returns null.
	 */
	public static void clearGoods(Intent intent) {
		intent.putExtra(goodsTransferKey, (Serializable)null);
	}
	
	public static void putStore(Bundle bundle, Store store) {
		bundle.putSerializable(storeTransferKey, store);
	}

	public static Store getStore(Intent intent) {
		return (Store) intent.getSerializableExtra(storeTransferKey);
	}

	public static void putOrderInfo(Bundle bundle, OrderInfo orderInfo) {
		bundle.putSerializable(orderInfoTransferKey, orderInfo);
	}

	public static OrderInfo getOrderInfo(Intent intent) {
		return (OrderInfo) intent.getSerializableExtra(orderInfoTransferKey);
	}

	public static void putBuInfoToBundle(Bundle bundle, BuList.Data buInfo) {
		bundle.putSerializable(buNameKey, buInfo);
	}

	public static void putBuInfoToIntent(Intent intent, BuList.Data buInfo) {
		intent.putExtra(buNameKey, buInfo);
	}

	public static BuList.Data getBuInfoFromBundle(Bundle bundle) {
		return (BuList.Data) bundle.getSerializable(buNameKey);
	}

	public static BuList.Data getBuInfoFromIntent(Intent intent) {
		return (BuList.Data) intent.getSerializableExtra(buNameKey);
	}

}
