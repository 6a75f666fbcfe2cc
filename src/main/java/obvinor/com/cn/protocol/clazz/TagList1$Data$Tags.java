package obvinor.com.cn.protocol.clazz;

/**
 * A child tag listed under one TagList1$Data entry.
 */
public class TagList1$Data$Tags{
final TagList1$Data outer;
public TagList1$Data$Tags(TagList1$Data parent)
{
outer = parent;
}
			  public String tag_name;
			  public String tag_id;
		  }
