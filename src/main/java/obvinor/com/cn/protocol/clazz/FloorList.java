/*
 * Same shape as FloorEntity under other class names: total and named floors, each with id, name
 * and type entries.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class FloorList extends BaseInfo{

	public int total;
	
	public List<Data> data;
	
	public class Data {
		public String floor_name;
		public List<FloorData> floor_data;
		
		public class FloorData {
			public String id;
			public String name;
			public String type;
		}
	}
}
