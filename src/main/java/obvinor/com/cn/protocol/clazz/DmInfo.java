/*
 * DM info response: a list of entries, each with photo, title, description and page URL.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

public class DmInfo extends BaseInfo{
	
	public List<Data> data;
	
	public class Data {
		public String photo;
		public String title;
		public String description;
		public String page_url;
	}

}
