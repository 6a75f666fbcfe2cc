/*
 * Android service that turns start intents into IM credentials and keeps a retry-login thread
 * running. onStartCommand reads the uid, mark, appid, server address and port from the intent and
 * derives an account id and password. It stores them in the shared IMUser singleton and then
 * starts ReTryLoginThread unless one is alive. When the account changes, it logs out and releases
 * the old thread first. Failures reported through onLineFailed restart the thread while
 * sNeedAutoReconnect is set. Receivers registered through this service are tracked so that
 * onDestroy can unregister them.
 */
package im.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import im.config.IMConfig;
import im.imuser.IMUser;
import im.services.retrylogin.IUserOnLineStateListener;
import im.services.retrylogin.ReTryLoginThread;
import im.utils.IMMD5Utils;
import im.utils.SharedUtils;

import java.util.LinkedList;

public class XMPPService extends Service implements IUserOnLineStateListener {
	
	/**
	 * Static debug switches that the other IM classes read to decide whether to write to logcat.
	 */
	public static  boolean IM_LOG = false;
	public static  boolean LOG_NOTIFY = false;

	/**
	 * 是否需要自动重连
	 */
	public static boolean sNeedAutoReconnect = true;

	private IMUser imuser = null;

	private ReTryLoginThread mRetryLoginThread = null;
	

	/**
	 * confirm api server home's uid
	 */
	public static final String API_UID = "api_uid";

	/**
	 * confirm api server's mark
	 */
	public static final String API_MARK = "api_mark";

	/**
	 * confirm api server's appid
	 */
	public static final String API_APPID = "api_appid";

	/**
	 * confirm im server's address
	 */
	public static final String API_IMSERVERADDRESS = "api_imserveraddress";

	/**
	 * confirm im server's port
	 */
	public static final String API_IMPROT = "api_improt";

	private String mApiUid = null;
	private String mApiMark = null;
	private String mAppid = null;
	private String mIMServerAddress = null;
	private int mIMPort = IMConfig.VALUE_IMSERVER_PORT;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		if (IM_LOG) {
			Log.i("XMPPService", "onCreate()");
		}

		// Creating the service again turns automatic reconnection back on.
		sNeedAutoReconnect = true;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		if (IM_LOG) {
			Log.i("XMPPService", "onStartCommand()");
		}
		// 根据uid唯一性判断，如果和之前不同，则改变connection申明
		if (intent != null) {
			

			// 获取进来的UID
			mApiUid = intent.getStringExtra(API_UID);
			mApiMark = intent.getStringExtra(API_MARK);
			mAppid = intent.getStringExtra(API_APPID);
			mIMServerAddress = intent.getStringExtra(API_IMSERVERADDRESS);
			// If the port extra is missing, the configured default port is used.
			mIMPort = intent.getIntExtra(API_IMPROT,
					IMConfig.VALUE_IMSERVER_PORT);
			
			if (IM_LOG) {
				Log.i("XMPPService", "-----------------------");
				Log.i("XMPPService", "---mApiUid--" + mApiUid);
				
				Log.i("XMPPService", "---mApiMark--" + mApiMark);
				
				Log.i("XMPPService", "---mAppid--" + mAppid);
				
				Log.i("XMPPService", "---mIMServerAddress--"
						+ mIMServerAddress);
				
				Log.i("XMPPService", "---mIMPort--" + mIMPort);
				
				Log.i("XMPPService", "---DeviceAdapter--" + IMConfig.VALUE_NETREC_RECREATE_XMPPCONNECTION);
				
				Log.i("XMPPService", "-----------------------");
			}
			// >>>> MD5
			String imUid = IMMD5Utils.encryptToMd5(mApiUid + mApiMark + mAppid);

			String imPassword = mApiUid + "`" + mAppid;

			if (imuser == null) {
				imuser = IMUser.getIMUserInstance();
			}

			// check whether has bean init
			if (TextUtils.isEmpty(imuser.getmImuid())) {
				imuser.setmImServerAdd(mIMServerAddress);
				imuser.setmImServerPort(mIMPort);
				imuser.setmImuid(imUid);
				imuser.setmImpassword(imPassword);
				imuser.setmOnline(false);
				
			} else {
				// 如果新传入的uid的值和以前的不同, 则重新建立链接
				if (!TextUtils.equals(imuser.getmImuid(), imUid)) {
					if (IM_LOG) {
						Log.i("XMPPService", "---change account---");	
					}
					
					// This runs before the credentials are overwritten, while IMUser still holds
					// the old account.
					SharedUtils.LogoutAndDisconnect();

					if (IM_LOG) {
						Log.i("XMPPService", "update imuser info");
					}

					imuser.setmImServerAdd(mIMServerAddress);
					imuser.setmImServerPort(mIMPort);
					imuser.setmImuid(imUid);
					imuser.setmImpassword(imPassword);
					imuser.setmOnline(false);

					// The old retry thread is dropped so that the check below starts a fresh one
					// for the new account.
					if (mRetryLoginThread != null) {
						// 释放TRY登录机制
						mRetryLoginThread.tryNotifyRealse();
						mRetryLoginThread = null;
					}
				} 
			}
			
			if(!TextUtils.isEmpty(imuser.getmImuid())){
				// Repeated starts for the same account do not spawn a second retry thread while
				// one is alive.
				if (mRetryLoginThread == null
						|| !mRetryLoginThread.isAlive()) {
					// 启动try 登录机制
					mRetryLoginThread = new ReTryLoginThread(this, this);
					mRetryLoginThread.start();						
					
				} else {
					if (IM_LOG) {
						Log.i("XMPPService",
								"mRetryLoginThread is trying to login now , we should not retry this time");
					}
				}
			}else{
				if (IM_LOG) {
					Log.e("XMPPService",
							"mApiUid is empty or null, drop this chance");
				}
			}
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (mConnectivityChangedReceiverList != null
					&& mConnectivityChangedReceiverList.size() > 0) {

				// Iterates over a copy because unregisterReceiver removes entries from the tracked
				// list, which would break iteration over the original.
				for (BroadcastReceiver listener : new LinkedList<BroadcastReceiver>(mConnectivityChangedReceiverList)) {
					unregisterReceiver(listener);
				}
			}
		} catch (Exception e) {

			Log.w("XMPPService", "onDestroy exc = " + e.toString());
		}

		if (IM_LOG) {
			Log.i("XMPPService", "onDestroy() ");	
		}
		
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (IM_LOG) {
			Log.w("XMPPService", "onLowMemory()");
		}
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver,
			IntentFilter filter) {

		// Records each receiver so that onDestroy can unregister any that are still held.
		mConnectivityChangedReceiverList.add(receiver);
		return super.registerReceiver(receiver, filter);
	}

	/**
	 * Unregisters a receiver this service still holds; one already unregistered (by onDestroy, or
	 * by its XMPPThread) is skipped.
	 */
	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {
		if (mConnectivityChangedReceiverList.remove(receiver)) {
			super.unregisterReceiver(receiver);
		}
	}

	LinkedList<BroadcastReceiver> mConnectivityChangedReceiverList = new LinkedList<BroadcastReceiver>();

	@Override
	public void onLineSuccess() {
	}

	// 登录失败后,启动Try登录机制
	@Override
	public void onLineFailed(int failed_reason) {
		if (IM_LOG) {
			Log.w("XMPPService", "onLineFailed()");
		}

		// While auto-reconnect is on, a failure starts a new retry thread unless one is already
		// running; when it is off, the running thread is released.
		if (sNeedAutoReconnect) {
			if (mRetryLoginThread == null || !mRetryLoginThread.isAlive()) {
				mRetryLoginThread = new ReTryLoginThread(this, this);
				mRetryLoginThread.start();
			}
		} else {
			if (mRetryLoginThread != null) {
				// 释放TRY登录机制
				mRetryLoginThread.tryNotifyRealse();
				mRetryLoginThread = null;
			}
		}
	}
}
