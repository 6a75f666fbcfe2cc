/*
 * Holds the shake fields: id and shake_id, with a reference to the owning message.
 */
package obvinor.com.cn.action.message;

public final class ShakeParams {
	
	final ShakeMessage outer;

	public ShakeParams(ShakeMessage shakeMessage){
		
		outer = shakeMessage;
		
	}
	
	public String id;
	
	public String shake_id;
}
