/*
 * Maps the shop tag list. Each Data entry is one tag, and is_set is kept as a string flag.
 */
package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * ClassName: TagList 获取商铺标签列表
 * 
 */
public class TagList extends BaseInfo  {

	public List<Data> data;

	public class Data {
		public String tag_id;
		public String name;
		public String is_set;
		public String image_url;
	}

}
