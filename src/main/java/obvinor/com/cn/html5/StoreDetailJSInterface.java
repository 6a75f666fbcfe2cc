/*
 * Four public methods whose bodies are empty or only build a local string; none returns a value or
 * changes any state.
 */
package obvinor.com.cn.html5;

public class StoreDetailJSInterface {

	private final String XNAME = "StoreDetailJSInterface";
	
	public void  callFromJSParseJson(String jsonStr){
	}
	
	public void callFromJSBasicDataType(int value1, float value2, char value3,
			boolean value4) {
		
		// For 1, 2.5f, 'a', true this builds -2-3.5-a-true.
		String str = "-" + (value1+1) + "-" + (1+value2) + "-" + value3 + "-" + value4;
	}
	
	public void callAndroidMethod(){
		
	}
	
	public void jump2sku(String bugoodsid) {

			}
}
