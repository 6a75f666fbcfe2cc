package obvinor.com.cn.html5.clazz;

/**
 * Params itself extends BaseBean here, so it carries its own actionid and clientaction as well.
 */
public class DMDetail extends BaseBean
{
	private static final long serialVersionUID = -4553276503417205775L;
	public Params params; 
	public class Params extends BaseBean
	{
		private static final long serialVersionUID = -4814543121893523615L;
    public String dm_id;
    public String title;
	}
}
