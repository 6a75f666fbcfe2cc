/*
 * Stores and reads login, business-unit, store and order objects as Serializable extras, on an
 * Intent or in a Bundle, under fixed private keys so the sending and receiving screens agree on
 * names. Each add method pairs with a get method that casts the stored value back to its type, so
 * the getter used must match the type put under that key.
 */
package obvinor.com.cn.apputils;

import android.content.Intent;
import android.os.Bundle;

import obvinor.com.cn.protocol.clazz.BuList;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.protocol.clazz.OrderInfo;
import obvinor.com.cn.protocol.clazz.Store;

public class IntentDataHelper {

    /**
     * Public, so code outside this class can use the login key directly.
     */
    public static final String KEY_LOGININFO = "key_login";

    private static final String KEY_BUINFO = "buinfo";


    private static final String KEY_STORE = "store";


    private static final String KEY_ORDERINFO = "OrderInfo";

    public static void addLoginInfo(Intent intent, LoginInfo strValue ){
        intent.putExtra(KEY_LOGININFO, strValue);
    }
    public static LoginInfo getLoginInfo(Intent intent){
        // Returns null when no extra with this key was put; a value of another type under the key
        // makes the cast throw ClassCastException.
        return (LoginInfo)intent.getSerializableExtra(KEY_LOGININFO);
    }
    public static void addBuInfo(Intent intent, BuList.Data buinfo){
        intent.putExtra(KEY_BUINFO, buinfo);
    }
    public static void addStore(Bundle intent, Store store){
        intent.putSerializable(KEY_STORE, store);
    }
    public static Store getStoreInfo(Intent bundle) {
        return (Store) bundle.getSerializableExtra(KEY_STORE);
    }
    public static BuList.Data getBuInfo(Intent intent) {
        return (BuList.Data) intent.getSerializableExtra(KEY_BUINFO);
    }
    public static void addBuInfo(Bundle intent, BuList.Data buinfo){
        intent.putSerializable(KEY_BUINFO, buinfo);
    }
    public static BuList.Data getBuInfo(Bundle intent) {
        return (BuList.Data) intent.getSerializable(KEY_BUINFO);
    }
    /**
     * Both addStore overloads write under KEY_STORE, one a Store and one a BuList.Data; read back
     * with getStoreInfo for the first and getStore for the second, since each getter casts to one
     * type.
     */
    public static void addStore(Bundle intent, BuList.Data buinfo){
        intent.putSerializable(KEY_STORE, buinfo);
    }
    public static BuList.Data getStore(Bundle intent) {
        return (BuList.Data) intent.getSerializable(KEY_STORE);
    }
    public static void addOrder(Bundle intent, OrderInfo buinfo){
        intent.putSerializable(KEY_ORDERINFO, buinfo);
    }
    public static OrderInfo getOrder(Bundle bundle) {
        return (OrderInfo) bundle.getSerializable(KEY_ORDERINFO);
    }
    public static OrderInfo getOrder(Intent intent) {
        return (OrderInfo)intent.getSerializableExtra(KEY_ORDERINFO);
    }

}
