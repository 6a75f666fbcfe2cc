package obvinor.com.cn.protocol.clazz;

/**
 * One shake record. It has the same fields as Shake$Data minus address and id, plus is_hit, a
 * string flag.
 */
public class ShakeList$Data{
final ShakeList outer;
public ShakeList$Data(ShakeList parent)
{
outer = parent;
}
		 public String image_url;
		  public String shake_id;
		  public String prize_id;
		  public String end_time;
		  public String description;
		  public String bu_id;
		  public String start_time;
		  public String code;
		  public String name;
		  public String type;
		  public String money;
		  public String is_hit;
	}
