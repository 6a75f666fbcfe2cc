/*
 * Saves login, location and app settings in the private "app_info" SharedPreferences file and
 * reads them back with fixed defaults; it also builds a device UUID from telephony and Android
 * IDs. Every save opens the file and writes with commit(), which blocks until the write is done.
 * Saves that share a key, such as session_id and photo_url, overwrite each other, so the last call
 * wins.
 */
package obvinor.com.cn.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.net.CookieConfig;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.util.AesUtils;

public final class AppPrefs {
    public static String getDeviceUuid() {
        // Reading the device ID and SIM serial needs the phone-state permission; "" + value turns
        // a null result into the text "null", so the hashing below never sees null.
        final TelephonyManager tm = (TelephonyManager) SzRaidBowApplication.getInstance().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + android.provider.Settings.Secure.getString(SzRaidBowApplication.getInstance().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The UUID's high 64 bits are the sign-extended androidId hash. The low 64 bits put the
        // device hash in the upper half and OR in the serial hash, which is also sign-extended, so
        // a negative serial hash sets all of the upper 32 bits to one.
        final UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
        final String deviceId = deviceUuid.toString();
        final String uuidText = "uuid=" + deviceId;
        return deviceId;
    }

    public static void saveNewestApkUrl(Activity activity, String newestApkUrl) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();
        editor.putString("newest_apk_url", newestApkUrl);
        editor.commit();
    }

    public static void savePhotoUrl(Context context, String photoUrl) {
        SharedPreferences appInfo = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();
        editor.putString("photo_url", photoUrl);
        editor.commit();
    }

    /**
     * Stores six business-unit fields by position: id, type, name, bus image, bus info and
     * address, in that argument order.
     */
    public static void saveCurrentBu(String data, String data2, String data3, String data4, String data5, String data6, Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();

        editor.putString("current_bu_id", data);
        editor.putString("current_bu_type", data2);
        editor.putString("current_bu_name", data3);
        editor.putString("current_bu_bus_image", data4);
        editor.putString("current_bu_bus_info", data5);
        editor.putString("current_bu_adress", data6);
        editor.commit();
    }

    public static void saveAutoLogin(boolean autoLogin, Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();
        editor.putBoolean("auto_login_info", autoLogin);
        editor.commit();
    }

    public static boolean isAutoLogin(Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // Defaults to true, so auto-login stays on until saveAutoLogin(false) is called.
        return appInfo.getBoolean("auto_login_info", true);
    }

    public static boolean savePassword(String password, Activity activity) {
        // Only the text encrypted by AesUtils is stored; getPassword reverses it with
        // AesUtils.decrypt, so the two must use the same scheme.
        final String encrypted = AesUtils.encrypt(password);
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();
        editor.putString("password", encrypted);
        editor.commit();
        return true;
    }

    public static boolean saveLoginInfo(LoginInfo loginInfo, Activity activity) {
        boolean flag = false;
        // Returns false and writes nothing when there is no login data; otherwise all fields go in
        // one commit and the method returns true.
        if (null == loginInfo || null == loginInfo.data) {
            return flag;
        }
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();
        editor.putString("user_id", loginInfo.data.user_id);
        editor.putString(ProtocolConstants.USER_NAME, loginInfo.data.user_name);
        editor.putString("mobile", loginInfo.data.mobile);
        editor.putString("email", loginInfo.data.email);
        editor.putString("true_name", loginInfo.data.true_name);
        editor.putString("gender", loginInfo.data.gender);
        editor.putString("intro", loginInfo.data.intro);
        editor.putString("session_id", loginInfo.data.session_id);
        editor.putString("photo_url", loginInfo.data.photo_url);
        editor.putString("login_type", loginInfo.data.login_type);
        // The net_user_id field is stored under "memberId", which getMemberId reads back.
        editor.putString("memberId", loginInfo.data.net_user_id);
        editor.putString("login_time", loginInfo.data.login_time);
        editor.commit();
        flag = true;
        return flag;
    }

    public static String getPassword(Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // When no password was saved, null is passed straight to AesUtils.decrypt.
        String data = appInfo.getString("password", null);
        return AesUtils.decrypt(data);
    }

    public static String getMobile(Context context) {
        SharedPreferences appInfo = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return appInfo.getString("mobile", null);
    }

    public static String getMemberId(Context context) {
        SharedPreferences appInfo = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return appInfo.getString("memberId", null);
    }

    public static void saveSessionId(Context context, String sessionId) {
        SharedPreferences appInfo = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();
        editor.putString("session_id", sessionId);
        editor.commit();
    }

    public static void saveLatitude(String latitude, Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();
        editor.putString("latitude", latitude);
        editor.commit();
    }

    public static boolean hasServerAddress() {
        // Reads the static CookieConfig.serverAddress rather than preferences; null and empty both
        // count as absent.
        return !TextUtils.isEmpty(CookieConfig.serverAddress);
    }

    public static String getLatitude(Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // Latitude and longitude are stored as strings and both default to "1" when never saved.
        return appInfo.getString("latitude", "1");
    }

    public static String getUserName(Context context) {
        SharedPreferences appInfo = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // The user name defaults to an empty string, while user_id and session_id default to null.
        return appInfo.getString(ProtocolConstants.USER_NAME, "");
    }

    public static void saveLongitude(String longitude, Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();
        editor.putString("longitude", longitude);
        editor.commit();
    }

    public static String getLongitude(Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return appInfo.getString("longitude", "1");
    }

    public static String getPhotoUrl(Context context) {
        SharedPreferences appInfo = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return appInfo.getString("photo_url", "");
    }

    public static void savePrompt(String prompt, Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        Editor editor = appInfo.edit();
        editor.putString("prompt", prompt);
        editor.commit();
    }

    public static String getPrompt(Activity activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // Falls back to a fixed search-hint text when no prompt has been saved.
        return appInfo.getString("prompt", "搜索示例商城品牌/商品");
    }

    public static String getSessionId(Context activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // Returns null, not an empty string, when no session was saved, so callers must check for
        // it.
        return appInfo.getString("session_id", null);
    }

    public static String getUserId(Context activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        return appInfo.getString("user_id", null);
    }

    public static String getNearestBuId(Context activity) {
        SharedPreferences appInfo = activity.getSharedPreferences("app_info", Context.MODE_PRIVATE);
        // No method in this class writes "nearest_bu_id"; when the key is absent this returns "1".
        return appInfo.getString("nearest_bu_id", "1");
    }
}
