/*
 * Holds, for the whole process, the per-user friend database, a network client and an observer
 * list. getInstance creates the singleton once and opens a database whenever none is open, named
 * after the current user id. queryFriends reads that local cache synchronously; refresh fetches
 * from the server, and FriendRefreshCallback writes the reply back. Edits and reloads notify
 * registered DataSetObservers.
 */
package obvinor.com.cn.friend;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.prefs.AppPrefs;
import obvinor.com.cn.protocol.clazz.FriendBean;
import obvinor.com.cn.util.Md5Util;

public final class FriendManager {

	private static FriendManager instance;

	private static int dbVersion = 1;
	FriendDatabase database;
	private final DataSetObservable observable;

	private RequestManager requestClient;
	/**
	 * This handler is bound to the thread that first calls getInstance. release removes any
	 * refreshTask posted to it.
	 */
	private Handler handler = new Handler();
	private Runnable refreshTask = new FriendRefreshTask(this);

	private FriendManager() {

		requestClient = new RequestManager();
		observable = new DataSetObservable();
	}

	public final static FriendManager getInstance(final Context context) {

		if (instance == null) {

			context.getApplicationContext();
			instance = new FriendManager();
		}

		// This check runs on every call, so after release() the next getInstance opens the
		// database of whichever user is current then.
		if (instance.database == null) {
			String uid = AppPrefs.getUserId(context);
			String dbName = Md5Util.md5Hex(("friend" + uid).getBytes());// 数据库名称: "friend"+当前用户的id 经md5处理
			/** 每个用户一个专属的数据库 */
			instance.database = new FriendDatabase(context, dbName, dbVersion);
		}

		return instance;
	}

	public final void notifyDataChanged() {

		observable.notifyChanged();
	}

	public final void registerObserver(final DataSetObserver observer) {

		observable.registerObserver(observer);
	}

	/**
	 * 根据userid 和好友关系 type 得到好友列表
	 * 
	 * @param userId
	 * @param type
	 * @param listener
	 */
	public final void queryFriends(final String userId, final String type, final FriendListener listener) {

		if (listener != null) {

			String userType;
			// Any type other than "user", including null, maps to "2". Because userType is never
			// empty, an empty result always calls onLoadFailed.
			if (TextUtils.equals("user", type)) {
				userType = "1";
			} else {
				userType = "2";
			}
			// 从本地数据db去拿好友列表
			ArrayList<FriendBean> friends = database.queryFriends(userType, userId);
			if (friends.size() == 0 && !TextUtils.isEmpty(userType)) {

				listener.onLoadFailed();

			} else {

				listener.onFriendsLoaded(friends);
			}
		}
	}

	/**
	 * 刷新好友列表，获取所有的好友
	 * 
	 * @param listener
	 */
	public final synchronized void refresh(final FriendListener listener) {

		// Does nothing after release(). The callback captures the current database, so a reply
		// that arrives after the database has changed is not cached.
		if (database != null) {

			HashMap<String, String> params = new HashMap<String, String>();

			ResponseListener responseListener = new FriendRefreshCallback(this, listener);

			ApiRequest.listFriends(params, requestClient, responseListener);
		}
	}

	public final void removeFriend(final FriendBean friend) {

		if (database != null) {
			database.deleteFriend(friend);
		}
		// Observers are notified even when no database is open.
		observable.notifyChanged();
	}

	public final synchronized void release() {

		handler.removeCallbacks(refreshTask);

		if (database != null) {
			database.close();
		}
		// Setting this to null makes refresh, removeFriend and updateFriend skip database work
		// until getInstance opens a new one.
		database = null;
	}

	public final void unregisterObserver(final DataSetObserver observer) {

		observable.unregisterObserver(observer);
	}

	public final void updateFriend(final FriendBean friend) {

		if (database != null) {

			database.updateFriend(friend);

		}

		observable.notifyChanged();
	}
}
