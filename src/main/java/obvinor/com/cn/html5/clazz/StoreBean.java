package obvinor.com.cn.html5.clazz;

/**
 * Payload for a store: a business id plus a url, both strings.
 */
public class StoreBean extends BaseBean
{
	public Params params;
	public class Params
	{
	    public String bu_id;
	    public String url;
	}
}
