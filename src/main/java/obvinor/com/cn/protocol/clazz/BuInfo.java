/*
 * Business info response: status, message, total and a list of serializable records holding id,
 * info text, service phone, image and address strings.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;
import java.util.List;

public class BuInfo extends BaseInfo{
	private static final long serialVersionUID = 4034441662537502613L;
	public int total;
	public List<Data> data;
	
	public class Data implements Serializable{
		private static final long serialVersionUID = 2201456733981361814L;
		public String bu_id;	
		public String bu_info;	
		public String service_tel;	
		public String bus_image;	
		public String address;
	}
}
