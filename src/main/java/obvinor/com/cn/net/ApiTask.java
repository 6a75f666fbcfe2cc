package obvinor.com.cn.net;

/**
 * ApiRequest队列中的请求, 以请求号区分; cancel可以重复调用.
 */
public interface ApiTask {
	public int getRequestCode();
	public void cancel();
}
