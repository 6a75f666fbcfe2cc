package obvinor.com.cn.net;

/**
 * 一个界面的请求计数(ApiCounter的对应类): 所有请求都返回后才调用onFinish.
 */
public class RequestManager {

	private int mNum = 0;

	public void increase(){
		mNum++;
	}

	public void decrease(){
		mNum--;
	}

	public boolean allRequestReturn(){
		return mNum <= 0;
	}

	public void reset(){
		mNum = 0;
	}
}
