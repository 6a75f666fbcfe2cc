package obvinor.com.cn.protocol.clazz;

public class TagList$Data{
final TagList outer;
public TagList$Data(TagList parent)
{
outer = parent;
}
		  public String image_url;
		  public String name;
		  /**
		   * A string flag, not a boolean, so compare its value as sent.
		   */
		  public String is_set;
		  public String tag_id;
	  }
