/*
 * Maps a sign-in reply. sign and plus are ints, while total and days arrive as text.
 */
package obvinor.com.cn.protocol.clazz;

public class SignInfo extends BaseInfo{

	public Data data;
	public class Data{
		public String total;
		public int sign;
		public String days;
		public int plus;
		public String logistics_status;
	}
}
