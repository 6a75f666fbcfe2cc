/*
 * Keeps a tid, seed and timestamp both in plain objects and in one static shared instance, and
 * persists them per account through TidStore. create builds a detached object. save copies that
 * object's values into the shared instance and stores them under the current account's user id and
 * token. load reads the store back into the shared instance. clear empties the shared instance and
 * removes the stored entry. isTidEmpty reads the shared instance rather than the object it is
 * called on. save locks the object, while load locks the class.
 */
package app.tid;

import android.content.Context;
import android.text.TextUtils;

import logging.Logger;

import core.AccountProvider;
import core.AppContextHolder;

import java.util.List;

public class TidManager {

	private static TidManager instance;
	private String tid;
	private String seed;
	private long timestamp;

	private TidManager() {
	}

	/**
	 * Returns null unless both tid and seed are non-empty, so callers must null-check; the
	 * timestamp is taken as given, zero included.
	 */
	public static TidManager create(String tid, String seed, long timestamp) {
		TidManager t = null;
		if (!TextUtils.isEmpty(seed) && !TextUtils.isEmpty(tid)) {
			t = new TidManager();
			t.tid = tid;
			t.seed = seed;
			t.timestamp = timestamp;
		}
		return t;
	}

	public String getTid() {
		return tid;
	}

	public String getSeed() {
		return seed;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setSeed(String seed) {
		this.seed = seed;
	}

	/**
	 * Only the seed changes, to a new time-based value; tid and timestamp stay as they are.
	 */
	public void refreshSeed() {
		this.seed = TidManager.generateSeed();
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	private static void ensureInstance() {
		if (instance == null) {
			instance = new TidManager();
		}
	}

	/**
	 * The shared instance is updated before the store write, so it holds the new values even if
	 * the write fails. Only tid and seed reach the store; the timestamp stays in memory. Errors
	 * are logged, and the store is closed in every case.
	 */
	public synchronized void save(Context context) {
		if (isValid(tid)) {
			ensureInstance();
			instance.tid = tid;
			instance.seed = seed;
			instance.timestamp = timestamp;

			TidStore store = new TidStore(context);
			try {
				store.save(AccountProvider.getAccount(context).getUserId(), AccountProvider.getAccount(context).getToken(), instance.tid, instance.seed);
			} catch (Exception e) {
				Logger.getInstance().error(e, "save tid error");
			} finally {
				store.close();
			}
		}
	}

	/**
	 * Reads the shared instance, not this object; with no shared instance (before load or save,
	 * or after clear) the tid counts as empty.
	 */
	public boolean isTidEmpty() {
		return instance == null || TextUtils.isEmpty(instance.tid);
	}

	/**
	 * The account comes from the application context holder rather than a parameter. A stored tid
	 * also brings back the seed and timestamp; otherwise the account's entry is removed. The
	 * finally block always fills the shared instance and returns it, even after a failed read.
	 */
	public synchronized static TidManager load() {
		Context context = AppContextHolder.getInstance().getContext();
		TidStore store = new TidStore(context);
		TidManager tidManager = null;
		String tid = null;
		String seed = null;
		long timestamp = 0;
		try {

			String userId = AccountProvider.getAccount(context).getUserId();
			String token = AccountProvider.getAccount(context).getToken();
			if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(seed)) {
				store.save(userId, token, tid, seed);
			} else {
				tid = store.queryTid(userId, token);
				if (isValid(tid)) {
					seed = store.querySeed(userId, token);
					timestamp = store.queryTimestamp(userId, token);
				} else {
					store.remove(userId, token);
					tid = null;
				}
			}
		} catch (Exception e) {
			Logger.getInstance().error(e, "read tid fail");
		} finally {
			store.close();
			ensureInstance();
			// With nothing stored and no seed held, a new seed is generated; with nothing stored
			// but one held, the held seed stays; otherwise the stored seed wins. Tid and timestamp
			// are overwritten regardless, so a failed read leaves tid null and timestamp 0.
			if (TextUtils.isEmpty(seed) && TextUtils.isEmpty(instance.seed)) {
				instance.seed = TidManager.generateSeed();
			} else if (TextUtils.isEmpty(seed) && !TextUtils.isEmpty(instance.seed)) {
				// keep the current seed
			} else {
				instance.seed = seed;
			}
			instance.timestamp = timestamp;
			instance.tid = tid;
			tidManager = instance;
		}
		return tidManager;
	}

	/**
	 * Fields are reset before the reference is dropped, so code still holding the old shared
	 * object sees a null tid and a fresh seed. The stored entry is removed even when no shared
	 * instance existed.
	 */
	public static void clear() {
		if (instance != null) {
			instance.tid = null;
			instance.seed = generateSeed();
			instance.timestamp = 0;
			instance = null;
		}

		Context context = AppContextHolder.getInstance().getContext();
		String userId = AccountProvider.getAccount(context).getUserId();
		String token = AccountProvider.getAccount(context).getToken();
		TidStore store = new TidStore(context);
		store.remove(userId, token);
		store.close();
	}

	/**
	 * Returns null when queryAll throws; the exception is discarded and the store is still closed.
	 */
	public static List loadAll() {
		Context context = AppContextHolder.getInstance().getContext();
		TidStore store = new TidStore(context);
		List list = null;
		try {
			list = store.queryAll();
		} catch (Exception e) {
		} finally {
			store.close();
		}
		return list;
	}

	/**
	 * Millisecond values near 1.7 trillion print as 11 hex digits, so the leading digit is cut
	 * off. Two seeds made in the same millisecond are equal.
	 */
	public static String generateSeed() {
		String s = Long.toHexString(System.currentTimeMillis());
		if (s.length() > 10) {
			s = s.substring(s.length() - 10);
		}
		return s;
	}

	public static boolean isValid(String tid) {
		return true;
	}

}
