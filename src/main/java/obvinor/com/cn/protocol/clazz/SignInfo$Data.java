package obvinor.com.cn.protocol.clazz;

public class SignInfo$Data{
final SignInfo outer;
public SignInfo$Data(SignInfo parent)
{
outer = parent;
}
		/**
		 * total and days are strings, while sign and plus are ints.
		 */
		public String total;
		public int sign;
		public int plus;
		public String logistics_status;
		public String days;
	}
