package obvinor.com.cn.protocol.clazz;

/**
 * One shoppe under a subscription entry, with its own id and code.
 */
public class SubscribeMySubscribes$Data$Shoppe{
final SubscribeMySubscribes$Data outer;
public SubscribeMySubscribes$Data$Shoppe(SubscribeMySubscribes$Data parent)
{
outer = parent;
}
			public String id;
			public String icon;
			public String shoppe_code;
			public String shoppe_name;
			public String bu_id;
		}
