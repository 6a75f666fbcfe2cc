package obvinor.com.cn.protocol.clazz;

public class SubscribeStatus$Data {
final SubscribeStatus outer;
public SubscribeStatus$Data(SubscribeStatus parent)
{
outer = parent;
}
		/**
		 * Status kept as a string; its allowed values are not checked here.
		 */
		public String sub_status;
	}
