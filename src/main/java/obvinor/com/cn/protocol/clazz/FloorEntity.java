/*
 * Floor response: total plus a list of named floors, each holding its own list of items with name,
 * id and type.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class FloorEntity extends BaseInfo {
	public int total;
	
	public List<FloorData> data;
	
	public class FloorData {
		public String floor_name;
		public List<Floor> floor_data;
		
		public class Floor {
			public String name;
			public String id;
			public String type;
		}
	}

}
