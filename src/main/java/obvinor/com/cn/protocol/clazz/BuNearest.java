/*
 * Response holding one nearest-business record: id, name, subscribe flag and type.
 */
package obvinor.com.cn.protocol.clazz;

public class BuNearest extends BaseInfo{
	
	public Data data;
	
	public class Data {
		public String bu_id;
		public String bu_name;
		public String is_subscribe;
		public String type;
	}

}
