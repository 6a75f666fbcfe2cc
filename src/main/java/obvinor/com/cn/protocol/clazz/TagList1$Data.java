package obvinor.com.cn.protocol.clazz;

import java.util.List;

/**
 * A tag group with its category and its list of child tags.
 */
public class TagList1$Data{
final TagList1 outer;
public TagList1$Data(TagList1 parent)
{
outer = parent;
}
		  public TagList1$Data$Category category;
		  public String tag_name;
		  public String tag_id;
		  public List<TagList1$Data$Tags> tags;
	  }
