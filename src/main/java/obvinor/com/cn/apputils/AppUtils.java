package obvinor.com.cn.apputils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import obvinor.com.cn.activity.SzRaidBowApplication;
import obvinor.com.cn.appinterface.CommonDialogListener;
import obvinor.com.cn.dialog.IndexListener;
import obvinor.com.cn.im.client.IMClient;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.util.DialogUtils;

/**
 * 应用的公共方法，大部分转给 DialogUtils
 */
public class AppUtils {

	/** 请求失败的处理：服务器消息、超时、取消等用Toast提示 **/
	public static void dealOnDataFailed(Context context, Object data, int type) {
		DialogUtils.showResultToast(context, data, type);
	}

	/** 请求失败的处理：弹出提示框，点击确定后回调listener.ok(apiNo) **/
	public static void dealOnDataFailedWithCallBack(Context context, Object data, int apiNo, int type,
			final CommonDialogListener listener) {
		DialogUtils.handleResult(context, data, apiNo, type, new IndexListener() {
			@Override
			public void onIndexChanged(int apiNo) {
				listener.ok(apiNo);
			}
		});
	}

	/** 只有一个确定按钮的提示框 **/
	public static void showSingleButtonAlertDialog(Context context, String message) {
		DialogUtils.showInfoDialog(context, message);
	}

	/** 确定、取消两个按钮的提示框 **/
	public static void showAlertDialog(Context context, String message) {
		DialogUtils.showMessageDialog(context, message);
	}

	public static boolean checkMobilePhoneNo(String phone) {
		return DialogUtils.isValidPhone(phone);
	}

	public static boolean checkTel(String phone) {
		return DialogUtils.isValidTelephone(phone);
	}

	public static boolean checkPostcode(String postcode) {
		return DialogUtils.isSixDigits(postcode);
	}

	/** 可选的提货日期（从登录那天起的5天，形如 yyyy年M月d日） **/
	public static List<String> getCurrentData(Context context) {
		return DialogUtils.getLatestOrderDates(context, false);
	}

	/** yyyy年M月d日 → M月d日 **/
	public static String getMonthDay(Context context, String date) {
		return DialogUtils.trimBeforeMarker(context, date);
	}

	/** yyyy年MM月dd日 → yyyy-MM-dd **/
	public static String getFormatData(String date) {
		return DialogUtils.formatDate(date);
	}

	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		return DialogUtils.bitmapToPng(bitmap);
	}

	public static String prepareParamsInPhotoPublish(Map<String, String> params) {
		return DialogUtils.getRequestParams(params);
	}

	public static void onLoginSuccess(Activity activity, LoginInfo info) {
		DialogUtils.handleLoginResult(activity, info);
	}

	public static String getVersion(Context context) {
		return DialogUtils.getVersionName(context);
	}

	public static int dp2px(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/** name 为包名或Activity类名：它是否在最前台 **/
	public static boolean checkAppIsForeground(Context context, String name) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return false;
		}
		ComponentName top = tasks.get(0).topActivity;
		return top.getPackageName().equals(name) || top.getClassName().equals(name);
	}

	/** 播放语音文件，播完后回调listener **/
	public static void playVoice_MediaPlayer(Context context, String path,
			final MediaPlayer.OnCompletionListener listener) {
		final MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			player.release();
			return;
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (listener != null) {
					listener.onCompletion(mp);
				}
				mp.release();
			}
		});
		player.start();
	}

	/** IM账号：登录后启动聊天客户端；已有客户端时（退出后重新登录或换了账号）切换到这个账号 **/
	public static void updateIMAccountStatus(Application application, Activity activity,
			LoginInfo info, String lastUid) {
		if (info == null || info.data == null || TextUtils.isEmpty(info.data.user_id)) {
			return;
		}
		String uid = info.data.user_id;
		if (SzRaidBowApplication.client == null) {
			SzRaidBowApplication.client = new IMClient(application, uid);
		} else {
			// IMClient自己比较uid；不论是否换了账号都会重启两个服务
			SzRaidBowApplication.client.changeUser(uid);
		}
	}

	/** 网络没开启的提示框：去设置或退出 **/
	public static Dialog showNetSettingDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("网络设置");
		builder.setMessage("网络不可用，请先设置网络");
		builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			}
		});
		builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		Dialog dialog = builder.create();
		dialog.setCancelable(false);
		return dialog;
	}
}
