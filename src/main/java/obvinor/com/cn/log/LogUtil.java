package obvinor.com.cn.log;

import obvinor.com.cn.mylog.Log;

/**
 * 打日志，由 mylog.Log 输出
 */
public final class LogUtil {

	private LogUtil() {
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}

	/** 调试用的一行日志 **/
	public static void buildLogLine(String tag, String msg) {
		Log.d(tag, msg);
	}

	/** 出错时的日志 **/
	public static void buildLogMessage(String tag, String msg) {
		Log.e(tag, msg);
	}
}
