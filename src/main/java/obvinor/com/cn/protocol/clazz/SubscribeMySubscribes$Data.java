package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * One subscribed business and the shoppes listed under it.
 */
public class SubscribeMySubscribes$Data{
final SubscribeMySubscribes outer;
public SubscribeMySubscribes$Data(SubscribeMySubscribes parent)
{
outer = parent;
}
		public String bu_name;
		public String bu_id;
		public String bu_type;
		public List<SubscribeMySubscribes$Data$Shoppe> shoppe;
	}
