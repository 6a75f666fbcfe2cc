package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * ClassName: TagList1 获取商铺标签列表
 * 
 */
public class TagList1 {

	/**
	 * Does not extend BaseInfo, unlike the other response types, so it carries only data.
	 */
	public List<Data> data;

	/**
	 * A tag group with its category and its list of child tags.
	 */
	public class Data {
		
		public String tag_id;
		public String tag_name;
		public Category category;
		public class Category {
			/**
			 * Category image id and name for one tag group.
			 */
			public String name;
			public String image_id;
		}
		
		public List<Tags> tags;
		/**
		 * A child tag listed under one TagList1.Data entry.
		 */
		public class Tags {
			public String tag_id;
			public String tag_name;
		}		
	}
	

}
