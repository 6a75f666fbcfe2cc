package obvinor.com.cn.html5.clazz;

/**
 * Payload pairing a phone number with a business id, both as strings.
 */
public class OnlineComment extends BaseBean
{
	   public Params params;
	public class Params
	{
	    public String tel; 
	    public String bu_id;
	}
}
