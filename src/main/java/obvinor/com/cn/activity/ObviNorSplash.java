/*
 * Splash screen that decides where the app goes at launch. onCreate stops at the GPS dialog when
 * neither location provider is enabled, and either of that dialog's buttons re-enters the network
 * check through mHandler. With the network up, it requests version info as api id 1000.
 * onDataArrival compares the installed versionCode with the server's: an older build gets the
 * update dialog, otherwise tryLogin routes to the guide, to auto-login request 1001 or to the
 * login screen. A successful 1001 stores the user, updates the IM account and opens the tab host,
 * while dialogs are managed by id through showDialog, onCreateDialog and onPrepareDialog.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.CommonDialogListener;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.protocol.clazz.Version;
import obvinor.com.cn.storage.Storage;

public class ObviNorSplash extends Activity implements Asimo.AsimoListener {
/**
 * 进入注册引导（新手）
 * 网络交互： 
   1.version获取最新版本。
   2.login(非新换机)
 */
	
	
	public static final int DIALOG_GPS = 10;
	public static final int DIALOG_UPDATE = 11;
	public static final int DIALOG_SETTING = 12;

	LocationManager mLocationManager;

	private final String XNAME = "ObviNorSplash";

	/**
	 * Bundle keys that carry the server's version name and the installed version name from
	 * showUpdateDialog to onPrepareDialog.
	 */
	private final String VERSION_NEW = "new_version";
	private final String VERSION_OLD = "old_version";
	
	
	/**
	 * Passed with every Asimo request made here and created in initData before any request is
	 * sent.
	 */
	ApiCounter mApiCounter = null;
	/**
	 * mUrl and mForceUpdate hold the values from the last entry of the version response, because
	 * the loop overwrites them; the update dialog's buttons read them later.
	 */
	String mUrl = null;
	String mForceUpdate;
	
	private IApiUI mApiUi;

	/*
	 * Handler:定位设置对话框关闭后，重新检查网络并获取版本
	 */
	final Handler mHandler = new Handler() {
		// Both GPS dialog buttons send message 1, but the what value is never examined, so any
		// message re-runs the network check.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (NetUtils.isNetworkAvailable(ObviNorSplash.this))
				getDataFromServer(1000);
			else
				showDialog(ObviNorSplash.DIALOG_SETTING);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must run before any request below, because getDataFromServer passes mApiCounter
		// and the net callbacks use mApiUi.
		initUI();
		initData();
		// If neither provider is enabled, onCreate returns after showing the GPS dialog, and the
		// flow resumes only from that dialog's buttons via mHandler.
		mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean networkProvider = mLocationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean gpsProvider = mLocationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		if (!networkProvider && !gpsProvider) {
			showGPSSettingDialog(this, this, this);
			return;
		}
		// 判断网络
		if (NetUtils.isNetworkAvailable(ObviNorSplash.this))
			getDataFromServer(1000);
		else
			showDialog(DIALOG_SETTING);
	};

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void dismissAllDialog() {
		try {
			dismissDialog(DIALOG_GPS);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_UPDATE);
		} catch (Exception e) {
		}
		try {
			dismissDialog(DIALOG_SETTING);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		// The dialogs stay up while the user is away and are dismissed only here, before
		// Activity.onDestroy drops its managed dialogs. Activity.dismissDialog throws for an id that
		// was never shown. Each call has its own try so one failure does not skip the others.
		dismissAllDialog();
		super.onDestroy();
		// Asks Asimo to ignore ids 1000 and 1001, the two request ids this activity sends.
		Asimo.ignoreTask(1000);
		Asimo.ignoreTask(1001);
	}

	private void initUI() {
		setContentView(R.layout.szrainbowsplash);
	}

	private void initData() {
		mApiCounter = new ApiCounter();
		mApiUi = new ApiView(this);
	}

	/**
	 * Id 1000 asks for the latest consumer version with agent_id 1, and id 1001 logs in with the
	 * phone number and password from Storage; any other id sends nothing. Results return to
	 * onDataArrival or onDataFailed under the same id.
	 */
	void getDataFromServer(int apiId) {
		switch (apiId) {
		case 1000:
			HashMap<String, String> versionParams = new HashMap<String, String>();
			versionParams.put("agent_id", "1");
			versionParams.put("type", "consumer");
			Asimo.v1_version(versionParams, mApiCounter, this);
			break;
		case 1001:
			HashMap<String, String> loginParams = new HashMap<String, String>();
			loginParams.put(ProtocolConstants.USER_NAME, Storage.getPhoneNo(this));
			loginParams.put("password", Storage.getPassword(this));
			Asimo.v1_user_login(loginParams, mApiCounter, this);
			break;
		}
	}

	@Override
	public void onDataArrival(Object data, int apiNo) {
		switch (apiNo) {
		case 1000:
			// A null version response does nothing and leaves the splash on screen.
			if (data != null) {
				// -1 remains if the package lookup fails, so any server version code of 0 or more
				// then counts as newer and shows the update dialog.
				int versionCode = -1;
				String version = null;
				PackageManager packageManager = getPackageManager();
				try {
					PackageInfo packageInfo = packageManager.getPackageInfo(
							this.getPackageName(), 0);
					versionCode = packageInfo.versionCode;
					version = packageInfo.versionName;
				} catch (PackageManager.NameNotFoundException e1) {
					e1.printStackTrace();
				}
				Version versioninfo = (Version) data;
				Version.VersionData[] arr = versioninfo.data;
				// A missing or empty version list finishes the activity without logging in.
				if (arr != null && arr.length > 0) {
					// Each entry overwrites the stored apk URL and runs its own comparison. For
					// example, installed 12 against version_code "13" shows the update dialog,
					// while "12" or lower goes to tryLogin. A non-numeric version_code makes
					// Integer.parseInt throw NumberFormatException.
					for (int i = 0; i < arr.length; i++) {
						mUrl = arr[i].url;
						Storage.saveNewlestApkUrl(this, mUrl);
						mForceUpdate = arr[i].force_update;
						if (versionCode < Integer.parseInt(arr[i].version_code))
							showUpdateDialog(arr[i].version_name, version);
						else if (versionCode >= Integer
								.parseInt(arr[i].version_code)) {
							tryLogin();
						} else {
							Toast.makeText(this, R.string.versionerror,
									Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				} else {
					finish();
				}
			}
			break;
		case 1001:
			// The user is persisted before the IM update and the jump, and finishing afterwards
			// keeps back navigation from returning to the splash.
			LoginInfo loginInfo = (LoginInfo) data;
			Storage.saveUserInfo(loginInfo, this);

			// IM账号初始化
			AppUtils.updateIMAccountStatus(getApplication(), this, loginInfo,
					Global.sLastAccountUid);

			JumpCenter.jump2TabhostActivity(this, true, null);
			finish();
			break;
		}
	}

	@Override
	public void onDataFailed(Object data, int apiNo, int type) {

		// ok acts only on 1000, which closes this screen, and 1001, which falls back to the login
		// screen; cancel does nothing. The listener is handed to dealOnDataFailedWithCallBack with
		// the failure data and type.
		CommonDialogListener diagListener = new CommonDialogListener() {

			@Override
			public void ok(int apiNo) {
				switch (apiNo) {
				case 1000:
					ObviNorSplash.this.finish();
					break;
				case 1001:
					JumpCenter.jump2LoginActivity(ObviNorSplash.this, false, null);
					ObviNorSplash.this.finish();
					break;
				}

			}

			@Override
			public void cancel(int apiNo) {

			}
		};
		AppUtils.dealOnDataFailedWithCallBack(this, data, apiNo, type, diagListener);
	}

	@Override
	public void onNetShow() {
		mApiUi.showApiView();
	}

	@Override
	public void onNetDismiss() {
		mApiUi.dismissApiView();
	}

	/**
	 * Uses the Bundle overload so onPrepareDialog can fill in the message on every show, because
	 * onCreateDialog builds the dialog only once per id.
	 */
	private void showUpdateDialog(String newVersionId, String vId) {
		Bundle bundle = new Bundle();
		bundle.putString(VERSION_OLD, vId);
		bundle.putString(VERSION_NEW, newVersionId);
		showDialog(DIALOG_UPDATE, bundle);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_GPS:
			// 提示gps没开启
			AlertDialog.Builder gpsSettingBuilder = new AlertDialog.Builder(
					this);
			gpsSettingBuilder.setTitle(R.string.gps_setting).setMessage(
					R.string.gps_intent);
			gpsSettingBuilder.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Tries the location-source settings screen first and falls back to
							// general settings when no activity handles it; if both fail, nothing
							// opens.
							Intent intent = new Intent();
							intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(intent);
							} catch (ActivityNotFoundException e) {
								intent.setAction(android.provider.Settings.ACTION_SETTINGS);
								try {
									startActivity(intent);
								} catch (Exception e1) {
								}
							}
							// Sent right after starting settings, so the network check runs at
							// once rather than when the user comes back.
							mHandler.sendEmptyMessage(1);
						}
					})
					.setNegativeButton(R.string.cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Declining still continues to the network check, without
									// location enabled.
									dialog.cancel();
									mHandler.sendEmptyMessage(1);
								}
							});
			dialog = gpsSettingBuilder.create();
			break;
		case DIALOG_UPDATE:
			// version有更新，显示dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancellable, so back cannot dismiss it and the user must choose download or
			// ignore.
			builder.setCancelable(false);
			builder.setTitle(R.string.update_title);
			builder.setPositiveButton(R.string.update_download,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// 去下载服务器上的目标网址
							if (!TextUtils.isEmpty(mUrl)) {
								Uri uri = Uri.parse(mUrl.trim());
								startActivity(new Intent(Intent.ACTION_VIEW,
										uri));
							}
						}
					});
			builder.setNegativeButton(R.string.update_ignore,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// force_update "1" closes this screen and "0" continues to tryLogin.
							// Any other value, null included, also closes it.
							if ("1".equals(mForceUpdate)) {
								finish();
								return;
							}
							if ("0".equals(mForceUpdate)) {
								tryLogin();
							}else {
								finish();
							}
								
						}
					});
			dialog = builder.create();
			dialog.setCancelable(false);
			break;
		case DIALOG_SETTING:
			// 提示网络没开启
			dialog = AppUtils.showNetSettingDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		switch (id) {
		case DIALOG_UPDATE:
			// Reads the names stored by showUpdateDialog and formats update_msg with the new name
			// first and the installed name second, e.g. "2.1" then "2.0".
			String newVersion = args.getString(VERSION_NEW);
			String oldVersion = args.getString(VERSION_OLD);
			String tipMsg = String.format(getString(R.string.update_msg),
					newVersion, oldVersion);
			AlertDialog alertDialog = (AlertDialog) dialog;
			alertDialog.setMessage(tipMsg);
		default:
			break;
		}
	}

	// -----------gps通用-------------
	private void showGPSSettingDialog(Context context, Activity activity,
			ObviNorSplash provider) {
		showDialog(DIALOG_GPS);
	}

	/**
	 * Every branch except the 1001 request finishes the splash immediately. Auto-login needs a
	 * stored phone number, a stored password and auto-login enabled together; missing any one of
	 * them opens the login screen.
	 */
	void tryLogin() {
		if (Storage.isFirstStart(this)) {
			JumpCenter.jump2GuideActivity(this);
			finish();
		} else {
			String phoneNum = Storage.getPhoneNo(this);
			String password = Storage.getPassword(this);
			boolean isAuto = Storage.getAutoLoginInfo(this);
			if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(password)
					&& isAuto) {
				getDataFromServer(1001);
			} else {
				JumpCenter.jump2LoginActivity(ObviNorSplash.this, false, null);
				finish();
			}
		}
	}
}
