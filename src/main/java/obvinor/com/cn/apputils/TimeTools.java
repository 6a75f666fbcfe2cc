package obvinor.com.cn.apputils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 时间工具
 */
public class TimeTools {

	/** 按 format 解析时间字符串，返回毫秒数 **/
	public static long stringToLong(String time, String format) throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.parse(time).getTime();
	}
}
