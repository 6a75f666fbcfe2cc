/*
 * Goods info response: total plus entries with photo, goods name, details and page URL.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class GoodsInfo extends BaseInfo {
	public int total;
	public List<Data> data;
	
	public class Data {
		public String photo;
		public String goods_name;
		public String details;
		public String  page_url;
	}
	
}
