/*
 * Wraps Android logging under one fixed tag, prefixing each message with the caller's tag and an
 * arrow. It can also append timestamped lines to a file on external storage. record opens the file
 * stream lazily through init and flushes after every line. closeStreams flushes the stream and
 * drops it, so the next record call reopens it.
 */
package im.log;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import im.config.IMConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public final class IMLog {
	private static final String TAG = "IMLog";
	private static final String ARROW = "--";
	private static BufferedOutputStream bfs;
	
	private static Date date;
	
	private static File logFile ;
	
	private static final boolean DBG_FILE = false;
	
	private static String sLogFileName = IMConfig.VALUE_IMLOGFILENAME;
	private IMLog() {
	}
	
	public static void record(String tag, String msg) {
		// init is retried on every call while the stream is missing, so with no mounted storage
		// each record checks storage again and writes nothing.
		if (logFile == null || bfs == null) {
			synchronized (Log.class) {
				init();
			}
		}	
		try {
			if (logFile != null && bfs != null) {
				//append log to file
				date = new Date();
				// Date.getMonth is zero-based, so the first month of the year is written as 0, and
				// no field is zero-padded.
				int month = date.getMonth();
				int day = date.getDate();
				int hour = date.getHours();
				int minute = date.getMinutes();
				int seconds = date.getSeconds();
				
				String time = ARROW+month+"/"+day+"/"+hour+"/"+minute+"/"+seconds+ARROW;
				// The message follows the caller's tag with no separator between them, and each
				// line ends in CRLF.
				String tempStr = TAG + time +tag+ msg+"\r\n";
				bfs.write(tempStr.getBytes());		
				bfs.flush();
			}
		} catch (IOException e) {
			Log.e(TAG, " log record exception");
			e.printStackTrace();
		}
	}
	
	public static void init() {
		//外部存储区可用时,初始化BufferedOutputStream . 
		String sdcardState = Environment.getExternalStorageState();
		if (!TextUtils.isEmpty(sdcardState) && sdcardState.equals(Environment.MEDIA_MOUNTED)) {
			File rootDir = Environment.getExternalStorageDirectory();
			
			logFile = new File(rootDir, sLogFileName);
		
			try {
				// Append mode keeps earlier log lines; if opening fails, bfs stays null and record
				// skips writing.
				bfs = new BufferedOutputStream(new FileOutputStream(logFile, true));
			} catch (FileNotFoundException e) {
				Log.e(TAG, " log init exception");
				e.printStackTrace();
			}
		} 
	}
	
	public static void closeStreams() {
		try {
			if (bfs != null) {
				bfs.flush();
				bfs.close();
				// Setting the stream to null makes the next record call reopen it through init.
				bfs = null;
			}
		} catch (IOException e) {
			Log.e(TAG, " log closeStream exception");
			e.printStackTrace();
		}
	}
	
	
	public static void v(String tag, String msg) {
		Log.v(TAG, tag + ARROW + msg);
	}

	public static void d(String tag, String msg) {
		Log.d(TAG, tag + ARROW + msg);
	}

	public static void i(String tag, String msg) {
	}

	public static void w(String tag, String msg) {
		Log.w(TAG, tag + ARROW + msg);
	}

	public static void w(String tag, String msg, Throwable tr) {
		Log.w(TAG, tag + ARROW + msg, tr);
	}

	public static void e(String tag, String msg) {
		Log.e(TAG, tag + ARROW + msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(TAG, tag + ARROW + msg, tr);
	}

	public static void file(String tag, String msg) {
	}
}
