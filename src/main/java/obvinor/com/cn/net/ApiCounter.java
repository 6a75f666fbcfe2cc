/*
 * Counts requests in flight; allApiReturn is true once the count falls to zero or below.
 */
package obvinor.com.cn.net;

public class ApiCounter {
	
	private int mNum = 0;
	
	public void increase(){
		mNum++;
	}
	
	public void decrease(){
		mNum--;
	}
	
	public boolean allApiReturn(){
		return mNum <= 0;
	}
	
	public void reset(){
		mNum = 0;
	}
}
