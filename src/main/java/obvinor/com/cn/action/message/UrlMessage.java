package obvinor.com.cn.action.message;

/**
 * BaseMessage with UrlParams attached. params stays null until set.
 */
public class UrlMessage extends BaseMessage{
	public UrlParams params;
}
