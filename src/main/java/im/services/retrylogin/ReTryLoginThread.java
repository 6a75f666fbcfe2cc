package im.services.retrylogin;

import android.content.Context;
import android.util.Log;

import im.iminterfaces.IMLoginResultListener;
import im.services.XMPPService;
import im.services.XMPPThread;

/**
 * 登录重试机制: starts an XMPPThread and waits for its login result. After a failed login it waits
 * and starts another one, 2 s at first and twice as long each time up to 60 s, until a login
 * succeeds or tryNotifyRealse is called. The XMPPThread that logged in keeps the session; a
 * session lost later reaches the listener's onLineFailed.
 */
public class ReTryLoginThread extends Thread implements IMLoginResultListener {

	private static final String TAG = "ReTryLoginThread";
	private static final long FIRST_DELAY = 2000;
	private static final long MAX_DELAY = 60000;

	private final Context mContext;
	private final IUserOnLineStateListener mUserOnLineStateListener;

	private final Object mLock = new Object();
	private boolean mReleased = false;
	/** null while a login is running, then its result */
	private Boolean mLoginResult = null;

	public ReTryLoginThread(Context context, IUserOnLineStateListener listener) {
		mContext = context;
		mUserOnLineStateListener = listener;
	}

	@Override
	public void run() {
		long delay = FIRST_DELAY;
		while (true) {
			synchronized (mLock) {
				if (mReleased) {
					return;
				}
				mLoginResult = null;
			}
			new XMPPThread(mUserOnLineStateListener, this, mContext).start();
			synchronized (mLock) {
				while (mLoginResult == null && !mReleased) {
					try {
						mLock.wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				if (mReleased) {
					return;
				}
				if (mLoginResult) {
					break;
				}
				try {
					mLock.wait(delay);
				} catch (InterruptedException e) {
					return;
				}
			}
			if (XMPPService.IM_LOG) {
				Log.i(TAG, "retry login after " + delay + " ms");
			}
			delay = Math.min(delay * 2, MAX_DELAY);
		}
		mUserOnLineStateListener.onLineSuccess();
	}

	/**
	 * 释放: no further login is tried, and a wait between tries ends at once.
	 */
	public void tryNotifyRealse() {
		synchronized (mLock) {
			mReleased = true;
			mLock.notifyAll();
		}
	}

	@Override
	public void onLoginSuccess() {
		synchronized (mLock) {
			mLoginResult = Boolean.TRUE;
			mLock.notifyAll();
		}
	}

	@Override
	public void onLoginFailed(int id) {
		synchronized (mLock) {
			mLoginResult = Boolean.FALSE;
			mLock.notifyAll();
		}
	}
}
