/*
 * Maps the user's subscriptions as a list of Data entries, each one business with its own shoppe
 * list. Each Shoppe repeats its bu_id.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class SubscribeMySubscribes extends BaseInfo {

	public List<Data> data;
	public class Data {
		public String bu_id;
		public String bu_name;
		public String bu_type;
		public List<Shoppe> shoppe;
		public class Shoppe {
			public String bu_id;
			public String id;
			public String shoppe_code;
			public String shoppe_name;
			public String icon;
		}
	}
}
