/*
 * Wraps android.util.Log so all console output goes under one tag, with the caller's tag and an
 * arrow put in front of the message. It can also append timestamped lines to a text file in the
 * external storage root. record opens the file lazily through init, then writes and flushes on
 * each call. closeStreams closes the stream and nulls it, so the next record reopens the file in
 * append mode.
 */
package obvinor.com.cn.mylog;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * LOG
 */
public final class Log {
	/**
	 * Every console call logs under this tag, and the caller's tag becomes part of the message
	 * text.
	 */
	private static final String TAG = "Log";
	private final static String ARROW = "-->>";
	private static File logFile = null;
	private static String logFileName = "obvinor-sendout-log.txt";
	private static BufferedOutputStream bfs = null;
	private static Date date = null;

	private Log() {
	}

	public static void record(String tag, String msg) {
		// Opens the file on first use or after closeStreams. If storage is not mounted, both
		// fields stay null and the line is silently dropped.
		if (logFile == null || bfs == null) {
			synchronized (Log.class) {
				init();
			}
		}
		try {
			if (logFile != null && bfs != null) {
				date = new Date();
				// getMonth is zero-based and nothing is padded, so March 5 at 14:07:09 gives
				// "--2/5/14/7/9--".
				int month = date.getMonth();
				int day = date.getDate();
				int hour = date.getHours();
				int minute = date.getMinutes();
				int seconds = date.getSeconds();
				String time = "--" + month + "/" + day + "/" + hour + "/"
						+ minute + "/" + seconds + "--";

				// Line layout is "Log" + time + tag + msg + CRLF. getBytes encodes with the
				// platform default charset.
				String tempStr = TAG + time + tag + msg + "\r\n"; 
				bfs.write(tempStr.getBytes());
				bfs.flush();
			}

		} catch (IOException e) {
			android.util.Log.e(TAG, " log record exception");
			e.printStackTrace();
		}
	}

	public static void init() {
		String sdcardState = Environment.getExternalStorageState();
		if (!TextUtils.isEmpty(sdcardState) && sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			File rootDir = Environment.getExternalStorageDirectory();
			logFile = new File(rootDir, logFileName);
			try {
				// Opened in append mode, so earlier contents survive restarts.
				bfs = new BufferedOutputStream(new FileOutputStream(logFile, true));
			} catch (FileNotFoundException e) {
				android.util.Log.e(TAG, " log init exception");
				e.printStackTrace();
			}
		}
	}

	public static void closeStreams() {
		try {
			if (bfs != null) {
				bfs.flush();
				bfs.close();
				bfs = null;
			}
		} catch (IOException e) {
			android.util.Log.e(TAG, " log closeStream exception");
			e.printStackTrace();
		}

	}

	public static void v(String tag, String msg) {
		android.util.Log.v(TAG, tag + ARROW + msg);
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(TAG, tag + ARROW + msg);
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(TAG, tag + ARROW + msg);
	}

	public static void w(String tag, String msg) {
		android.util.Log.w(TAG, tag + ARROW + msg);
	}

	public static void w(String tag, String msg, Throwable tr) {
		android.util.Log.w(TAG, tag + ARROW + msg, tr);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(TAG, tag + ARROW + msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		android.util.Log.e(TAG, tag + ARROW + msg, tr);
	}

	/**
	 * Because TAG is passed as record's tag, a file line reads "Log--2/5/14/7/9--Log" + tag +
	 * "-->>" + msg.
	 */
	public static void file(String tag, String msg) {
		record(TAG, tag + ARROW + msg);
	}
}
