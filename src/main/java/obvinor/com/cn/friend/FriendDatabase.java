/*
 * Caches the friend list in one SQLite table, friends, keyed by the pair user_id and user_type.
 * The writable handle opened in the constructor serves every later call. replaceAll reloads the
 * whole table and updateFriend and deleteFriend edit single rows. queryFriends returns only rows
 * whose is_friend is 1, which both writing methods set.
 */
package obvinor.com.cn.friend;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;

import obvinor.com.cn.protocol.clazz.FriendBean;
import obvinor.com.cn.util.CursorMapper;

public final class FriendDatabase extends SQLiteOpenHelper {

	private SQLiteDatabase database;
	/**
	 * Column names are used by position, index 0 user_id through 5 is_friend. Reordering them
	 * changes what each put writes and which column the filter reads.
	 */
	private static String[] columns =
	{
		"user_id", "user_type", "nick_name", "user_remark", "photo", "is_friend"
	};

	public FriendDatabase(final Context context, final String dbName, final int dbVersion) {

		super(context, dbName, null, dbVersion);

		// On a new database file this runs onCreate, so the table exists before any other call.
		database = getWritableDatabase();
	}
	/**
	 * 根据条件删除相应的好友信息
	 */
	public final int deleteFriend(final FriendBean friend) {

		// The two columns form the primary key, so this deletes 0 or 1 rows and returns that
		// count.
		String selection = "user_id=? and user_type=?";
		String[] selectionArgs =
		{
			friend.user_id, friend.user_type
		};

		return database.delete("friends", selection, selectionArgs);
	}

	/**
	 * 根据条件得到 好友关系列表信息
	 * @param userType
	 * @param userId
	 * @return
	 */
	public final ArrayList<FriendBean> queryFriends(final String userType, final String userId) {

		// Each non-empty filter adds an and-clause and its argument in the same order. With both
		// set this gives "is_friend=1 and user_id=? and user_type=?" with args [userId, userType].
		String selection = new StringBuilder(columns[5]).append("=").append(1).toString();
		ArrayList<String> selectionArgs = new ArrayList<String>();

		if (!TextUtils.isEmpty(userId)) {
			if (!TextUtils.isEmpty(selection)) {
				selection = new StringBuilder(selection).append(" and ").toString();
			}
			selection = new StringBuilder(selection).append("user_id=?").toString();
			selectionArgs.add(userId);
		}

		if (!TextUtils.isEmpty(userType)) {
			if (!TextUtils.isEmpty(selection)) {
				selection = new StringBuilder(selection).append(" and ").toString();
			}
			selection = new StringBuilder(selection).append("user_type=?").toString();
			selectionArgs.add(userType);
		}

		Cursor c = database.query("friends", null, selection, selectionArgs.toArray(new String[selectionArgs.size()]), null, null, null);

		final ArrayList<FriendBean> friends = CursorMapper.mapCursorToList(c, FriendBean.class);

		c.close();

		return friends;
	}

	@Override
	public final void onCreate(final SQLiteDatabase database) {

		// The composite primary key lets replaceAll's CONFLICT_REPLACE overwrite an existing row
		// with the same pair.
		database.execSQL("CREATE TABLE IF NOT EXISTS friends (" + "user_id text NOT NULL," + "nick_name text," + "user_remark text," + "photo text," + "user_type text," + "is_friend boolean DEFAULT 0," + "PRIMARY KEY (user_id,user_type)" + ")");
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion) {

	}

	public final void replaceAll(final ArrayList<? extends FriendBean> data) {

		// This delete runs before beginTransaction, outside the transaction that wraps the
		// inserts.
		database.delete("friends", null, null);// 1删除所有的数据

		/** 数据库事务 */
		database.beginTransaction();
		for (FriendBean friendBean : data) {
			ContentValues cv = new ContentValues();
			cv.put(columns[0], friendBean.user_id);
			cv.put(columns[1], friendBean.user_type);
			cv.put(columns[2], friendBean.nick_name);
			cv.put(columns[3], friendBean.user_remark);
			cv.put(columns[4], friendBean.photo);
			cv.put(columns[5], 1);

			// An entry with the same user_id and user_type as an earlier one replaces it, so
			// duplicates in data leave one row.
			database.insertWithOnConflict("friends", null, cv, SQLiteDatabase.CONFLICT_REPLACE);// 2将数据保存到数据库的 数据表里面
		}
		/** 标记事务成功并结束事务 */
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public final void updateFriend(final FriendBean friend) {

		ContentValues cv = new ContentValues();

		cv.put(columns[0], friend.user_id);

		if (!TextUtils.isEmpty(friend.user_type)) {
			cv.put(columns[1], friend.user_type);
		}

		if (!TextUtils.isEmpty(friend.nick_name)) {
			cv.put(columns[2], friend.nick_name);
		}

		// user_remark is always written, even when null, so it is overwritten. Type, nick name and
		// photo are set only when non-empty; otherwise the stored values stay.
		cv.put(columns[3], friend.user_remark);

		if (!TextUtils.isEmpty(friend.photo)) {
			cv.put(columns[4], friend.photo);
		}

		cv.put(columns[5], 1);

		String where = "user_id=? and user_type=?";
		String[] args =
		{
			friend.user_id, friend.user_type
		};

		// Only changes an existing row with this id and type; if none matches, nothing is
		// inserted.
		database.update("friends", cv, where, args);
	}
}
