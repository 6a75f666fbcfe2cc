/*
 * Sets up process-wide state when the app starts: it stores itself in a static field, seeds
 * AesUtils with the telephony device id, and initialises sound and XMPP configuration. It then
 * becomes the default uncaught-exception handler, which logs the thread and throwable and then
 * passes them to the handler that was previously set. Screens get a single shared IMClient through
 * getImManager. onLoginSuccess switches that client to the newly stored user instead of creating
 * another one.
 */
package obvinor.com.cn.activity;

import android.app.Application;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import obvinor.com.cn.util.AesUtils;
import obvinor.com.cn.apputils.record.AppSoundManager;
import obvinor.com.cn.im.AppIMConfig;
import obvinor.com.cn.im.client.IMClient;
import obvinor.com.cn.mylog.Log;
import obvinor.com.cn.storage.Storage;

public class SzRaidBowApplication extends Application implements Thread.UncaughtExceptionHandler {
	
    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static  SzRaidBowApplication instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	public static IMClient client = null;
	/**
	 * 获取SzRaidBowApplication实例
	 */
	public static SzRaidBowApplication getInstance() {
		return instance;
	}

	/**
	 * 当前用户的IM客户端, created with the stored user id on first use like the chat screens do.
	 */
	public IMClient getImManager() {
		// The client is static and created lazily with the user id stored at that moment; later
		// user changes go through changeUser on the same object.
		if (client == null) {
			client = new IMClient(this, Storage.getUserId(this));
		}
		return client;
	}

	/**
	 * 登录成功后：IM客户端换成刚保存的用户
	 */
	public void onLoginSuccess() {
		getImManager().changeUser(Storage.getUserId(this));
	}
	
	@Override
	public void onCreate() {
		instance = this;
		try {
			// Running a no-op task on the main thread at startup loads AsyncTask there first, so
			// its internal handler binds to the main looper.
			AsyncTask<Object, Object, Object> asyncTask = new EmptyAsyncTask();
			asyncTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 取设备信息
		TelephonyManager tmMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		AesUtils.setKey(tmMgr.getDeviceId());
		AppSoundManager.getInstance(this.getBaseContext());
		AppIMConfig.setXMPPLibConfig();
		// The previous handler is captured before replacing it so crashes still reach it; if it
		// was null, a crash is only logged.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		Log.e("Shop-Consumer-App", "=======" + t.getId() + "/"
				+ t.getName()
				+ "==========");
		Log.e("Shop-Consumer-App", e.toString());
		Log.e("Shop-Consumer-App", "=================");
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		}
	}
	
	class EmptyAsyncTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			return new Integer(0);
		}

		protected void onProgressUpdate(Object... progress) {
		}

		protected void onPostExecute(Object result) {
		}
	}
}
