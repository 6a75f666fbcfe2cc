package obvinor.com.cn.net;

/**
 * ApiRequest的回调: showLoading在请求开始时, onFinish在请求返回时;
 * status为1时调用onSuccess, 否则调用onFailure(原始返回文本, 请求号, 失败类型),
 * 失败类型为服务器的status(0, 10000)或HttpConstants.API_FAIL_TYPE_NULL/API_FAIL_TYPE_UNKNOW.
 */
public interface ResponseListener {
	// Not onStart: activities and fragments implement this interface, and onStart() would
	// override their lifecycle method.
	public abstract void showLoading();
	public abstract void onSuccess(Object result, int requestCode);
	public abstract void onFailure(Object responseText, int requestCode, int failType);
	public abstract void onFinish();
}
