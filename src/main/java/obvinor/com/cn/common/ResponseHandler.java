/*
 * Handles the request callbacks: a failure's result is parsed as JSON and its "code" picks a toast
 * message, while showLoading and onFinish show and hide the dialog held in loader. The public
 * context and loader fields are set by the caller and must be assigned before any callback runs,
 * or the toast and dialog calls fail on a null reference. A static helper reports the device's
 * Wi-Fi IP address.
 */
package obvinor.com.cn.common;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import obvinor.com.cn.R;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;

/**
 * @Description: 请求回调处理
 */
public final class ResponseHandler implements ResponseListener{

	public Context context;
	public RequestManager helper;
	public DialogControl loader;

	public WifiNetInfo wifiNetInfo;

	@Override
	public final void onSuccess(Object result, int method) {

	}

	@Override
	public final void onFailure(Object result, int resultCode, int method) {
		if (result != null) {
			String resultJson = result.toString();

			Type type = new MapTypeToken().getType();
			Gson gson = new Gson();
			// Malformed JSON and JSON that parses to null both end in the same unknown-error toast
			// below.
			Map stu_InfoJson = null;
			try {
				stu_InfoJson = gson.fromJson(resultJson, type);
			} catch (JsonParseException e) {
				stu_InfoJson = null;
			}
			if (stu_InfoJson == null) {
				Toast.makeText(context, R.string.info_unknow_err, Toast.LENGTH_LONG).show();
				return;
			}

			// Codes are compared as strings, so the server must send "code" as a JSON string; Gson
			// turns a bare number such as 1 into the Double 1.0, which matches no branch and falls
			// to the unknown-error toast.
			if("0".equals(stu_InfoJson.get("code"))){
				Toast.makeText(context, R.string.info_adding, Toast.LENGTH_LONG).show();
			}
			else if("1".equals(stu_InfoJson.get("code"))){
				Toast.makeText(context, R.string.info_add_suc, Toast.LENGTH_LONG).show();
			}
			else if("2".equals(stu_InfoJson.get("code"))){
				Toast.makeText(context, R.string.info_param_incomple, Toast.LENGTH_LONG).show();
			}
			else if("3".equals(stu_InfoJson.get("code"))){
				Toast.makeText(context, R.string.info_usr_exist, Toast.LENGTH_LONG).show();
			}
			else if("4".equals(stu_InfoJson.get("code"))){
				Toast.makeText(context, R.string.info_authorization_not_match, Toast.LENGTH_LONG).show();
			}
			else if("5".equals(stu_InfoJson.get("code"))){
				Toast.makeText(context, R.string.info_usr_incorrect, Toast.LENGTH_LONG).show();
			}
			else if("6".equals(stu_InfoJson.get("code"))){
				Toast.makeText(context, R.string.info_pwd_incorrect, Toast.LENGTH_LONG).show();
			}
			else{
				Toast.makeText(context, R.string.info_unknow_err, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(context, "服务器错误", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void showLoading() {
		loader.show();
	}

	@Override
	public final void onFinish() {
		loader.hide();
	}

	/**
	 * Logs the Wi-Fi and DHCP details to standard output and returns the DHCP-assigned address as
	 * dotted text.
	 */
	public static String getIpAddress(Context ctx) {
		WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();

		System.out.println("Wifi info----->" + wifiInfo.getIpAddress());
		System.out.println("DHCP info gateway----->" + Formatter.formatIpAddress(dhcpInfo.gateway));
		System.out.println("DHCP info netmask----->" + Formatter.formatIpAddress(dhcpInfo.netmask));
		return Formatter.formatIpAddress(dhcpInfo.ipAddress);
	}

}
