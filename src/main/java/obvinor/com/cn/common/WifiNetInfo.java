/*
 * Reads the SSID of the connected Wi-Fi network; the connection info is captured once in the
 * constructor, so an existing instance does not see later network changes.
 */
package obvinor.com.cn.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiNetInfo {

    private WifiManager wifiManager;

    private WifiInfo wifiInfo;

    private StringBuffer buffer = new StringBuffer();


    public WifiNetInfo(Context context){
        // 获取WifiManager对象
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // 获取WifiInfo对象
        wifiInfo = wifiManager.getConnectionInfo();
    }

    public final String getSsid(){
        // getSSID()是获取WIFI名称
        return wifiInfo == null ? "NULL" : wifiInfo.getSSID();
    }

}
