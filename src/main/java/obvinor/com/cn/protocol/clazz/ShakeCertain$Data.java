package obvinor.com.cn.protocol.clazz;

public class ShakeCertain$Data {
final ShakeCertain outer;
public ShakeCertain$Data(ShakeCertain parent)
{
outer = parent;
}
		  /**
		   * The only field of an entry, kept as a string.
		   */
		  public String code;
		  }
