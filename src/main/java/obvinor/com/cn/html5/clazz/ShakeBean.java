package obvinor.com.cn.html5.clazz;

/**
 * Payload whose params hold a single id, kept as a string.
 */
public class ShakeBean extends BaseBean
{
	public Params params;
	
	public class Params
	{
		public String id; // 摇奖Id
	}
}
