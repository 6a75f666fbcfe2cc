package obvinor.com.cn.protocol.clazz;

public class TagList1$Data$Category{
final TagList1$Data outer;
public TagList1$Data$Category(TagList1$Data parent)
{
outer = parent;
}
			  /**
			   * Category image id and name for one tag group.
			   */
			  public String image_id;
			  public String name;
		  }
