/*
 * Keeps the app's login, session, launch-flag, location and store-selection values as static
 * helpers over one private SharedPreferences file, "app_info", which every method opens by name.
 * Each save method gets an editor, puts one or more keys and commits synchronously. Each getter
 * reads one key and returns its own default when that key was never written, so defaults differ
 * per key: null, "", "1", true or false. Some keys have more than one writer, such as session_id,
 * photo_url and the user-name key, which saveUserInfo sets alongside their own save methods, so
 * whichever call runs later wins. The password is the only value that passes through AesUtils on
 * the way in and out.
 */
package obvinor.com.cn.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import obvinor.com.cn.util.AesUtils;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.clazz.LoginInfo;

/**
 * @description App存储
 */
public class Storage {


	/**
	 * 保存用户信息到本地
	 * 
	 * @param loginInfo
	 * @param mActivity
	 */
	public static boolean saveUserInfo(LoginInfo loginInfo, Activity mActivity) {
		// Stays false when loginInfo or its data is null, in which case nothing is written.
		boolean result = false;
		if (loginInfo != null && loginInfo.data != null) {
			LoginInfo.Data data = loginInfo.data;
			// Every method in this class must use the same file name "app_info"; changing it in
			// one place would split the stored values across two files.
			SharedPreferences appInfosharedPreferences = mActivity
					.getSharedPreferences("app_info", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = appInfosharedPreferences.edit();
			// Each key here must match its getter, for example "user_id" is read back by getUserId
			// and "mobile" by both getMobile and getPhoneNo.
			editor.putString("user_id", data.user_id);
			// The same ProtocolConstants.USER_NAME key is used by getUserName and saveUserName, so
			// all three stay in step only while they share this constant.
			editor.putString(ProtocolConstants.USER_NAME, data.user_name);
			editor.putString("mobile", data.mobile);
			editor.putString("email", data.email);
			editor.putString("true_name", data.true_name);
			editor.putString("gender", data.gender);
			editor.putString("intro", data.intro);
			// saveSessionid writes this key too, so a later saveSessionid replaces the value set
			// at login.
			editor.putString("session_id", data.session_id);
			// savePhotoUrl also writes "photo_url" and overrides this value if it runs afterwards.
			editor.putString("photo_url", data.photo_url);
			editor.putString("login_type", data.login_type);
			// 登录时间：提货日期从这天算起（DialogUtils.getLatestOrderDates）
			editor.putString("login_time", data.login_time);
			// All eleven keys go in one commit, so readers see either the old set or the new one.
			// commit() writes synchronously and its result is ignored.
			editor.commit();

			// True only means the keys were queued and commit was called; the commit's own result
			// is not checked.
			result = true;
		}
		return result;
	}

	/**
	 * 保存用户登录密码到本地
	 * 
	 * @param password
	 * @param mActivity
	 */
	public static boolean savePassword(String password, Activity mActivity) {
		// Only the output of AesUtils.encrypt is stored, and getPassword passes it back through
		// AesUtils.decrypt.
		String pwd = AesUtils.encrypt(password);
		// Opened after encryption, so the value that is put is already the AesUtils output.
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		// getPassword reads this same "password" key.
		editor.putString("password", pwd);
		editor.commit();
		// Returns true regardless of the commit result.
		return true;
	}

	/**
	 * 保存自动登录信息到本地
	 * 
	 * @param autoLogin
	 * @param mActivity
	 */
	public static void saveAutoLoginInfo(boolean autoLogin, Activity mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		// getAutoLoginInfo treats a missing key as true, so auto login counts as on until this
		// saves false.
		editor.putBoolean("auto_login_info", autoLogin);
		editor.commit();
	}

	/**
	 * 获取本地自动登录信息
	 * 
	 * @param mActivity
	 * @return
	 */
	public static boolean getAutoLoginInfo(Activity mActivity) {
		// Default true applies before saveAutoLoginInfo has ever run.
		boolean autoLogin = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getBoolean("auto_login_info", true);
		return autoLogin;
	}

	/**
	 * 是否是第一次登陆应用
	 * 
	 * @param mActivity
	 * @return
	 */
	public static boolean isFirstLogin(Activity mActivity) {
		// "login_start" reads true until saveFirstLogin stores false; no method in this class sets
		// it back to true.
		boolean autoLogin = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getBoolean("login_start", true);
		return autoLogin;
	}

	/**
	 * 保存是第一次登陆应用
	 * 
	 * @param mActivity
	 */
	public static void saveFirstLogin(Activity mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		// One-way flag: after this commit isFirstLogin returns false on every later call.
		editor.putBoolean("login_start", false);
		editor.commit();
	}

	/**
	 * 是否是第一次启动应用
	 * 
	 * @param mActivity
	 * @return
	 */
	public static boolean isFirstStart(Activity mActivity) {
		// "start" follows the same pattern as "login_start": true until saveFirstStart stores
		// false.
		boolean autoLogin = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getBoolean("start", true);
		return autoLogin;
	}

	/**
	 * 保存是第一次启动应用
	 * 
	 * @param mActivity
	 */
	public static void saveFirstStart(Activity mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		editor.putBoolean("start", false);
		editor.commit();
	}

	/**
	 * 保存最新的APK url
	 * 
	 * @param mActivity
	 * @param url
	 */
	public static void saveNewlestApkUrl(Activity mActivity, String url) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		// getNewestApkUrl reads this key back.
		editor.putString("newest_apk_url", url);
		editor.commit();
	}

	/**
	 * 获取最新的APKurl
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getNewestApkUrl(Activity mActivity) {
		// Returns null, not "", when no URL has been saved.
		String apk_url = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("newest_apk_url", null);
		return apk_url;
	}

	/**
	 * 获取手机号码
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getPhoneNo(Context mActivity) {
		// Reads the same "mobile" key as getMobile, but accepts any Context rather than only an
		// Activity.
		String mobile = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("mobile", null);
		return mobile;
	}

	/**
	 * 获取用户名
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getUserName(Context mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		// Unlike getUserId and getSessionid, this defaults to "" rather than null, so callers test
		// for empty.
		String userName = appInfosharedPreferences.getString(
				ProtocolConstants.USER_NAME, "");
		return userName;
	}

	/**
	 * 保存用户名
	 * 
	 * @param mActivity
	 */
	public static void saveUserName(Context mActivity, String username) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		editor.putString(ProtocolConstants.USER_NAME, username);
		editor.commit();
	}

	/**
	 * 获取头像地址
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getPhotoUrl(Context mActivity) {
		// Defaults to "" when neither saveUserInfo nor savePhotoUrl has stored a value.
		String photo_url = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("photo_url", "");
		return photo_url;
	}

	/**
	 * 保存头像地址
	 * 
	 * @param mActivity
	 * @param headIconUrl
	 */
	public static void savePhotoUrl(Context mActivity, String headIconUrl) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		editor.putString("photo_url", headIconUrl);
		editor.commit();
	}

	/**
	 * 获取密码
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getPassword(Activity mActivity) {
		// Null when savePassword has never run.
		String password = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("password", null);
		// The null default is passed straight to decrypt, so the result before any save depends on
		// how AesUtils handles null.
		return AesUtils.decrypt(password);
	}

	/**
	 * 保存Session_id
	 * 
	 * @param mActivity
	 */
	public static void saveSessionid(Context mActivity, String sessionid) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		// Same key that saveUserInfo fills from the login data.
		editor.putString("session_id", sessionid);
		editor.commit();
	}

	/**
	 * 获取sessionid
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getSessionid(Context mActivity) {
		// Null when no session has been stored yet.
		String sessionid = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("session_id", null);
		return sessionid;
	}

	/**
	 * 获取user_id
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getUserId(Context mActivity) {
		// Only saveUserInfo writes "user_id"; before a login this returns null.
		String user_id = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("user_id", null);
		return user_id;
	}

	/**
	 * 获取login_type
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getLoginType(Activity mActivity) {
		// Only saveUserInfo writes "login_type".
		String login_type = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("login_type", null);
		return login_type;
	}

	/**
	 * 获取手机号码
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getMobile(Activity mActivity) {
		// Same key and same null default as getPhoneNo.
		String mobile = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("mobile", null);
		return mobile;
	}

	/**
	 * 保存GPS状态
	 */
	public static void saveGPSStatus(String gps_status, Activity mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		editor.putString("gps_status", gps_status);
		editor.commit();
	}

	/**
	 * 获取GPS状态
	 */
	public static String getGPSStatus(Activity mActivity) {
		// Stored as a string, and "1" is returned when nothing was saved.
		String gps_status = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("gps_status", "1");
		return gps_status;
	}

	/**
	 * 保存经度 纬度
	 */
	public static void saveLatValue(String lat_value, Activity mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		// Coordinates are kept as strings with no parsing or range check here.
		editor.putString("latitude", lat_value);
		editor.commit();
	}

	/**
	 * Latitude and longitude go in separate commits, so a reader between the two calls can see a
	 * new latitude with the old longitude.
	 */
	public static void saveLngValue(String lng_value, Activity mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		editor.putString("longitude", lng_value);
		editor.commit();
	}

	/**
	 * 获取经度 维度
	 */
	public static String getLatitudeValue(Activity mActivity) {
		// Both coordinate getters return "1" when their key was never written.
		String latitude_value = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("latitude", "1");
		return latitude_value;
	}

	public static String getLongitudeValue(Activity mActivity) {
		String longitude_value = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("longitude", "1");
		return longitude_value;
	}

	/**
	 * 保存GPS 对话框状态
	 */
	public static void saveGPSSDialogHasShow(boolean gps_value,
			Activity mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		// getGPSSDialogHasShow reads this key.
		editor.putBoolean("gps_dialog_show", gps_value);
		editor.commit();
	}

	/**
	 * 获取GPS 对话框状态
	 */
	public static boolean getGPSSDialogHasShow(Activity mActivity) {
		// Defaults to false before any save.
		boolean gps_value = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getBoolean("gps_dialog_show", false);
		return gps_value;
	}

	/**
	 * 保存距离最近的门店ID以及门店名称
	 */
	public static void saveNearestBuIdName(String nearest_id,
			String nearest_name, Activity mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		// Id and name go in one commit, so they are always replaced together.
		editor.putString("nearest_bu_id", nearest_id);
		editor.putString("nearest_bu_name", nearest_name);
		editor.commit();
	}

	/**
	 * 获取距离最近的门店Id
	 * 
	 * @param mActivity
	 * @return
	 */
	public static String getNearestBuId(Context mActivity) {
		// Defaults to "1", whereas getNearestBuName defaults to "".
		String nearest_id = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("nearest_bu_id", "1");
		return nearest_id;
	}

	/**
	 * 获取距离最近的门店名称
	 * @param mActivity
	 * 
	 */
	public static String getNearestBuName(Activity mActivity) {
		String nearest_name = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("nearest_bu_name", "");
		return nearest_name;
	}

	/**
	 * 获取当前门店的地址
	 * 
	 * @param mActivity
	 * 
	 */
	public static String getCurrentBuAdress(Activity mActivity) {
		// The key spelling "current_bu_adress" must match the one saveCurrentBuInfo writes, or
		// this always returns "".
		String current_bu_address = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("current_bu_adress", "");
		return current_bu_address;
	}

	/**
	 * 获取当前门店的名称
	 * 
	 * @param mActivity
	 * 
	 */
	public static String getCurrentBuName(Activity mActivity) {
		String current_bu_name = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("current_bu_name", "");
		return current_bu_name;
	}

	/**
	 * Writes all six current-store keys in one commit; only id, type, name and address have
	 * getters in this class, while image and bus info are only written.
	 */
	public static void saveCurrentBuInfo(String bu_id, String bu_type,
			String bu_name, String bu_image, String bu_bus_info,
			String bu_address, Activity mActivity) {
		SharedPreferences appInfosharedPreferences = mActivity
				.getSharedPreferences("app_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appInfosharedPreferences.edit();
		editor.putString("current_bu_id", bu_id);
		editor.putString("current_bu_type", bu_type);
		editor.putString("current_bu_name", bu_name);
		// The image is stored under "current_bu_bus_image", not a key named after bu_image.
		editor.putString("current_bu_bus_image", bu_image);
		editor.putString("current_bu_bus_info", bu_bus_info);
		editor.putString("current_bu_adress", bu_address);

		editor.commit();
	}

	public static String getCurrentBuType(Activity mActivity) {
		// Returns "" until saveCurrentBuInfo has run.
		String bu_type = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("current_bu_type", "");
		return bu_type;
	}

	public static String getCurrentBuId(Activity mActivity) {
		// Defaults to "", unlike getNearestBuId, which defaults to "1".
		String bu_id = mActivity.getSharedPreferences("app_info",
				Context.MODE_PRIVATE).getString("current_bu_id", "");
		return bu_id;
	}

}
