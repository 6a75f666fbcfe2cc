package obvinor.com.cn.html5.clazz;

/**
 * Payload whose params carry only the area code; the routing fields come from BaseBean.
 */
public class AppRecommend extends BaseBean
{
	public Params params;
	public class Params
	{
	   public String az; 	//当前地区编号
	   
	}
}
