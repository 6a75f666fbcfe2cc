package obvinor.com.cn.protocol.clazz;

/**
 * Result of one shake. Times, money and ids are strings, so parse start_time and end_time before
 * comparing them.
 */
public class Shake$Data {
final Shake outer;
public Shake$Data(Shake parent)
{
outer = parent;
}
	  public String image_url;
	  public String shake_id;
	  public String prize_id;
	  public String end_time;
	  public String address;
	  public String description;
	  public String bu_id;
	  public String start_time;
	  public String code;
	  public String id;
	  public String name;
	  public String type;
	  public String money;
}
