/*
 * Holds the share fields: a single aid string and a reference to its message.
 */
package obvinor.com.cn.action.message;

public final class ShareParams {
	
	final ShareMessage outer;
	public ShareParams(ShareMessage shareMessage){
		
		outer = shareMessage;
		
	}
	public String aid;
}
