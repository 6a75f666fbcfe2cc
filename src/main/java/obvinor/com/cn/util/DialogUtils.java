/*
 * Shared UI helpers: loading, info and message dialogs, reporting of request result codes,
 * login-result handling, and small date, string and input checks. handleResult and showResultToast
 * map the same codes: 0 shows the message parsed from the JSON payload, -2 a timeout, -1 a
 * cancellation, 10000 a permission error, and anything else an internal error. Button behaviour
 * lives in small listener classes of this package. All loading dialogs share one cancel listener.
 */
package obvinor.com.cn.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.dialog.IndexListener;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.LoginInfo;

public final class DialogUtils {

	/**
	 * One stateless instance serves every loading dialog, so cancelling any of them cancels all
	 * pending API requests.
	 */
	private static DialogInterface.OnCancelListener cancelListener = new LogoutCancelListener();

	public static Dialog createLoadingDialog(Context context) {
		Dialog customProgressDialog = new Dialog(context,
				R.style.CustomProgressDialog);
		customProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customProgressDialog.setContentView(R.layout.progress_dialog);
		customProgressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// The back key cancels the dialog, and with it the requests, but a tap outside does not.
		customProgressDialog.setCancelable(true);
		customProgressDialog.setCanceledOnTouchOutside(false);
		customProgressDialog.setOnCancelListener(cancelListener);
		return customProgressDialog;
	}

	public static void showInfoDialog(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.app_title);
		// Concatenating with an empty string shows a null message as the text null instead of
		// failing.
		builder.setMessage("" + message);
		builder.setPositiveButton(R.string.password_btn_ok, new CancelListener());
		AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.show();
	}

	public static void showMessageDialog(Context context, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.app_title);
		builder.setMessage("" + message);
		builder.setPositiveButton(R.string.password_btn_ok,
				new PositiveCancelListener());
		builder.setNegativeButton(R.string.password_btn_cancel,
				new NegativeCancelListener());
		AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.show();
	}

	public static void handleResult(Context context, Object object, int idx,
									int result, IndexListener listener) {
		// Every branch ends in a one-button dialog whose OK passes idx to the listener. Code 0
		// with a null payload shows nothing and never calls the listener.
		switch (result) {
			case 0:
				if (object != null) {
					// For code 0 the payload must be a JSON string of a BaseInfo, or the cast
					// fails.
					BaseInfo baseInfo = NetUtils.parseJson(BaseInfo.class,
							(String) object);
					showMessageDialogWithCallback(context, baseInfo.message,
							idx, listener);
				}
				break;
			case -2:
				showMessageDialogWithCallback(context,
						context.getString(R.string.conn_timeout), idx, listener);
				break;
			case -1:
				showMessageDialogWithCallback(context,
						context.getString(R.string.request_canceled), idx,
						listener);
				break;
			case 10000 :
				showMessageDialogWithCallback(context, context.getString(R.string.permission_denied), idx, listener);
				break;
			default:
				showMessageDialogWithCallback(context,
						context.getString(R.string.inner_err), idx, listener);
				break;
		}
	}

	public static void showResultToast(final Context context, Object object,
			int result) {
		switch (result) {
			case 0:
				if (object != null) {
					BaseInfo baseInfo = NetUtils.parseJson(BaseInfo.class,
							(String) object);
					Toast.makeText(context, baseInfo.message, Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case -2:
				Toast.makeText(context,
						R.string.conn_timeout, Toast.LENGTH_SHORT).show();
				break;
			case -1:
				Toast.makeText(context,
						R.string.request_canceled, Toast.LENGTH_SHORT).show();
				break;
			case 10000:
				// the user is sent back to the login screen
				String msg = context.getString(R.string.permission_denied);
				// Uses a dialog instead of a toast because its OK button leaves the screen.
				// ExitOnClickListener casts the context to Activity, so this code needs an
				// Activity context.
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(msg);
				builder.setPositiveButton("ok", new ExitOnClickListener(context));
				AlertDialog dialog = builder.create();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(true);
				dialog.show();
				break;
			default:
				Toast.makeText(context,
						R.string.inner_err, Toast.LENGTH_SHORT).show();
				break;
		}
	}

	/**
	 * Untitled and cancelable: closing it with back skips the listener, so only the OK button
	 * reports idx.
	 */
	private static void showMessageDialogWithCallback(Context context,
													  String message, int idx, IndexListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setPositiveButton("ok", new CallbackClickListener(listener, idx));
		AlertDialog dialog = builder.create();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Joins the entries as key=value pairs separated by &, in the map's iteration order and
	 * without encoding: {a=1, b=2} gives a=1&b=2.
	 */
	public static String getRequestParams(Map<String, String> map) {
		StringBuffer sb = new StringBuffer();
		Iterator<String> it = map.keySet().iterator();
		// The do-while takes the first key before it checks hasNext, so an empty map makes next
		// throw.
		do {
			String s = it.next();
			String value = map.get(s);
			sb.append(s);
			sb.append("=");
			sb.append(value);
			sb.append("&");
		} while (it.hasNext());
		// Drops the trailing & left by the last pair.
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * Builds five consecutive day labels from the stored login time, or from two days later when
	 * isMonth is set. Each label joins the year, month and day numbers with the order-date marker
	 * strings, without zero padding.
	 */
	@SuppressLint("SimpleDateFormat")
	public static List<String> getLatestOrderDates(Context context,
			boolean isMonth) {
		List<String> dates = new ArrayList<String>();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			SharedPreferences preferences = context.getSharedPreferences("app_info", Context.MODE_PRIVATE);
			// If the stored time does not parse, the calendar keeps the current time.
			c.setTime(format.parse(preferences.getString("login_time", null)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (isMonth) {
			c.add(Calendar.DATE, 2);
		}
		for (int i = 0; i < 5; i++) {
			int year = c.get(Calendar.YEAR);
			int date = c.get(Calendar.DATE);
			// Calendar months count from zero, hence the +1.
			int month = c.get(Calendar.MONTH) + 1;
			String dateStr = year + context.getString(R.string.order_date_year)
					+ month + context.getString(R.string.order_date_month) + date
					+ context.getString(R.string.order_date_date);
			c.add(Calendar.DATE, 1);
			dates.add(dateStr);
		}
		return dates;
	}

	/**
	 * A null info does nothing. Otherwise the server message is always toasted, and only status 1
	 * saves the login, notifies the application, opens the main screen and finishes this activity,
	 * in that order.
	 */
	public static void handleLoginResult(Activity activity, LoginInfo info) {
		if (info != null) {
			Toast.makeText(activity, info.message, Toast.LENGTH_SHORT).show();
			if (info.status == 1) {
				AppPrefs.saveLoginInfo(info, activity);
				SzRaidBowApplication.getInstance().onLoginSuccess();
				Navigator.openMain(activity, true);
				activity.finish();
			}
		}
	}

	/**
	 * Converts a date written with year, month and day markers to dash-separated form. Empty or
	 * unparseable input gives an empty string.
	 */
	@SuppressLint({"SimpleDateFormat"})
	public static String formatDate(String date) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		String regex = "yyyy年MM月dd日";
		SimpleDateFormat formatter = new SimpleDateFormat(regex);
		try {
			Date parsed = formatter.parse(date);
			regex = "yyyy-MM-dd";
			formatter = new SimpleDateFormat(regex);
			return formatter.format(parsed);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Only builds the dialog, so the caller must show it. Cancel closes it and finishes an
	 * Activity host.
	 */
	public static Dialog createConfirmDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.merchant_apply_title).setMessage(
				R.string.merchant_apply_msg);
		builder.setPositiveButton(R.string.merchant_contact_confirm,
				new ConfirmClickListener(context)).setNegativeButton(
				R.string.password_btn_cancel, new FinishActivityOnClickListener(
						context));
		return builder.create();
	}

	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		String version = "未知";
		try {
			version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// igonre
		}
		return version;
	}

	/**
	 * Checks the length only: any 11-character string passes, digits or not.
	 */
	public static boolean isValidPhone(String phone) {
		return phone.length() == 11;
	}

	public static boolean isValidTelephone(String phone) {
		// Accepts 010, 02 plus one digit, or 0 with a digit from 3 to 9 and two more, then 6 to 8
		// digits: 010 followed by 8 digits matches. A null input is caught and gives false.
		String regex = "^(010|02\\d|0[3-9]\\d{2})\\d{6,8}$";
		boolean result = false;
		try {
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(phone);
			result = matcher.matches();
		} catch (Exception ex) {
			// ignore
		}
		return result;
	}

	public static boolean isSixDigits(String text) {
		// Exactly six ASCII digits.
		return text.matches("\\p{Digit}{6}");
	}

	public static boolean isValidPassword(String password) {
		// 6-16位 包括数字及字母
		String regex = "^[0-9a-zA-Z]{6,16}$";
		boolean result = false;
		try {
			// Checks only the length and the character set, so all-digit or all-letter strings
			// pass, and a null input is caught as false.
			Pattern pattern = Pattern.compile(regex);
			Matcher matcher = pattern.matcher(password);
			result = matcher.matches();
		} catch (Exception ex) {
			// ignore
		}
		return result;
	}

	public static byte[] bitmapToPng(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] screenshot = baos.toByteArray();
			return screenshot;
		}
	}

	public static String getMimeType(String screenshotName) {
		// Lower-casing first lets a name such as SHOT.PNG match; any extension not listed below
		// throws.
		screenshotName = screenshotName.toLowerCase();
		String mimeType;
		if (screenshotName.endsWith(".jpg")) {
			mimeType = "image/jpg";
		} else if (screenshotName.endsWith(".png")) {
			mimeType = "image/png";
		} else if (screenshotName.endsWith(".jpeg")) {
			mimeType = "image/jpeg";
		} else if (screenshotName.endsWith(".gif")) {
			mimeType = "image/gif";
		} else if (screenshotName.endsWith(".bmp")) {
			mimeType = "image/bmp";
		} else {
			throw new RuntimeException("Unsupport File type : " + screenshotName);
		}
		return mimeType;
	}

	public static String trimBeforeMarker(Context context, String origin) {
		if (TextUtils.isEmpty(origin)) {
			return "";
		}
		// If the year marker is absent, indexOf gives -1 and the whole string comes back.
		// Otherwise the +1 skips one character, so a marker at index 4 returns the text from index
		// 5.
		int firstIndex = origin.indexOf(context.getString(R.string.order_date_year));
		return origin.substring(firstIndex + 1);
	}

}
