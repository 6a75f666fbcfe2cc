package obvinor.com.cn.action.message;

/**
 * Holds url and bu_id. Not Serializable, so its message serializes only while params is null.
 */
public final class UrlParams {
	
	final UrlMessage outer;

	public UrlParams(UrlMessage urlMessage){
		outer = urlMessage;
	}
	public String url;
	public String bu_id;
	
}
