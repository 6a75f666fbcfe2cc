/*
 * When Wi-Fi connects, this checks whether the current SSID contains a fixed network name and, if
 * so, sends a validation request to the server. The request carries the stored phone number, the
 * device's DHCP-assigned IP, and an MD5 of the two joined together. wifiValidate must be called
 * first, because it stores the context and creates the ApiCounter and ApiView that the request and
 * its callbacks rely on. Results come back through the Asimo listener callbacks: onNetShow and
 * onNetDismiss toggle a loading view, and onDataFailed maps the reply's code to a prompt toast.
 */
package obvinor.com.cn.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.common.WifiNetInfo;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.util.Md5Util;

public class WifiVerification implements Asimo.AsimoListener{
	private Context context;
	private WifiNetInfo wifiUtil;
	private ApiCounter mApiCounter;
	private IApiUI mApiUi;

	/**
	 * wifi被连接的后的验证
	 * @param context
	 */
	public void wifiValidate(Context context) {
		this.context = context;

		// initDate must run before the request is sent, so that mApiUi exists when the network
		// layer calls onNetShow or onNetDismiss.
		initDate();
		wifiUtil = new WifiNetInfo(context);
		//希望连接的wifi名
		if(!TextUtils.isEmpty(wifiUtil.getSsid())){
			// Both sides are trimmed, and contains() matches any SSID that includes the target
			// name as a substring; an empty or null SSID skips the request entirely.
			if(wifiUtil.getSsid().trim().contains("Rainbow_Free_WIFI".trim())){
				getDataFromServer();
			}
		}
		
	}
	
	private void initDate(){
		mApiCounter = new ApiCounter();
		mApiUi = new ApiView(context);
	}
	
	/**
	 * wifi
	 * 
	 * 验证
	 */
	private void getDataFromServer() {
		// getIPAddress is called twice below, and each call queries WifiManager again. pcode
		// hashes the phone and IP joined with no separator, so the server must concatenate them in
		// the same order to verify it.
		HashMap<String, String> versionParams = new HashMap<String, String>();

		// 发送的电话号码
		versionParams.put("phone", Storage.getPhoneNo(context));
		// ip地址
		versionParams.put("appip", getIPAddress(context));

		// md5(电话号码,ip地址)
		versionParams.put("pcode",
				Md5Util.md5Hex((Storage.getPhoneNo(context) + getIPAddress(context)).getBytes()));

		// Passing this as the listener routes the loading-view and failure callbacks back into
		// this object.
		Asimo.wifiValidate(versionParams, mApiCounter, this);
		
	}

	/**
	 * 获得ip地址
	 * 
	 * @param context
	 * @return
	 */
	public String getIPAddress(Context context) {

		// Formatter.formatIpAddress turns the packed int into dotted IPv4 text.
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();

		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		System.out.println("Wifi info----->" + wifiInfo.getIpAddress());
		System.out.println("DHCP info gateway----->" +
				Formatter.formatIpAddress(dhcpInfo.gateway));
		System.out.println("DHCP info netmask----->" +
				Formatter.formatIpAddress(dhcpInfo.netmask));
		// Only the DHCP ipAddress is returned; the WifiInfo address, gateway and netmask are
		// printed but not used.
		return Formatter.formatIpAddress(dhcpInfo.ipAddress);

	}

	@Override
	public void onDataArrival(Object obj, int id) {

	}

	@Override
	public void onDataFailed(Object obj, int id, int errorType) {

		if (obj != null) {
			// The body is parsed as generic JSON. Codes "0" to "6" select prompts 0 to 6, and any
			// other value, including a missing code, falls through to prompt 7.
			Map<?, ?> mapDate = jsonToMap(obj.toString());
			if ("0".equals(mapDate.get("code"))) {
				Toast.makeText(context, R.string.wifi_Prompt_0, Toast.LENGTH_LONG)
						.show();
			} else if ("1".equals(mapDate.get("code"))) {
				Toast.makeText(context, R.string.wifi_Prompt_1, Toast.LENGTH_LONG)
						.show();
			} else if ("2".equals(mapDate.get("code"))) {
				Toast.makeText(context, R.string.wifi_Prompt_2, Toast.LENGTH_LONG)
						.show();
			} else if ("3".equals(mapDate.get("code"))) {
				Toast.makeText(context, R.string.wifi_Prompt_3, Toast.LENGTH_LONG)
						.show();
			} else if ("4".equals(mapDate.get("code"))) {
				Toast.makeText(context, R.string.wifi_Prompt_4, Toast.LENGTH_LONG)
						.show();
			} else if ("5".equals(mapDate.get("code"))) {
				Toast.makeText(context, R.string.wifi_Prompt_5, Toast.LENGTH_LONG)
						.show();
			} else if ("6".equals(mapDate.get("code"))) {
				Toast.makeText(context, R.string.wifi_Prompt_6, Toast.LENGTH_LONG)
						.show();
			}else {
				Toast.makeText(context, R.string.wifi_Prompt_7, Toast.LENGTH_LONG)
						.show();
			}
			

		}else {
			// A null body has no code to read, so a generic server-error message is shown instead.
			Toast.makeText(context, "服务器错误", Toast.LENGTH_LONG).show();
		}

	}
	/**
	 * JsonToMap
	 * 
	 * 静态方法
	 * @param jsonMap
	 * @return
	 */
	public static Map<?, ?> jsonToMap(String jsonMap) {
		Gson gson = new Gson();
		// 用到TypeToken
		Type type = new TypeToken<Map<?, ?>>() {
		}.getType();

		// The wildcard Map TypeToken lets Gson pick the value types itself, so callers must
		// compare values without assuming a fixed type.
		Map<?, ?> map = gson.fromJson(jsonMap, type);
		return map;
	}

	@Override
	public void onNetShow() {
		// These two callbacks just forward to the ApiView created in initDate.
		mApiUi.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUi.dismissApiView();
	}
	
}
