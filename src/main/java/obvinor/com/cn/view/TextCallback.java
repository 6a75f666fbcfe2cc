/*
 * Single-method callback receiving one string result.
 */
package obvinor.com.cn.view;

public interface TextCallback {
	
	void onResult(String result);

}
