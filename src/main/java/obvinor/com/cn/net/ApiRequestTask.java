package obvinor.com.cn.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import obvinor.com.cn.protocol.clazz.BaseInfo;

/**
 * ApiRequest的请求任务(AsyncStringTask的对应类): 开始前加入请求队列, 返回或取消后移出;
 * 结果按status分发给ResponseListener.
 */
public class ApiRequestTask<T> extends AsyncTask<Void, Void, Object> implements ApiTask {

	private String mApiAddress = null;
	private int mRequestCode = -1;
	private Map mParams = null;
	private RequestManager mRequestManager = null;
	private CopyOnWriteArraySet<ApiTask> mApiTaskSet = null;
	private ResponseListener mListener = null;
	private Class<T> mClazz = null;

	public ApiRequestTask(String apiAdd, int requestCode, Map param,
			RequestManager requestManager, CopyOnWriteArraySet<ApiTask> apiTaskSet,
			ResponseListener listener, Class<T> clazz) {
		super();
		mApiAddress = apiAdd;
		mRequestCode = requestCode;
		mParams = param;
		mRequestManager = requestManager;
		mApiTaskSet = apiTaskSet;
		mListener = listener;
		mClazz = clazz;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Runs on the UI thread inside execute(), so the task is in the set before
		// ApiRequest's next duplicate check.
		mApiTaskSet.add(this);
		if (mRequestManager != null) {
			mRequestManager.increase();
		}
		if (mListener != null) {
			mListener.showLoading();
		}
	}

	@Override
	protected Object doInBackground(Void... params) {
		IPostMachine postmachine = new HttpClientPostRequest(mClazz);
		// A String, or null when the request failed.
		return postmachine.postParamsAndGetData(mApiAddress, mParams, mRequestCode);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (mListener != null) {
			String jStr = (String) result;
			if (TextUtils.isEmpty(jStr)) {
				mListener.onFailure(jStr, mRequestCode, HttpConstants.API_FAIL_TYPE_NULL);
			} else {
				T classResult = NetUtils.parseJson(mClazz, jStr);
				// mClazz is a BaseInfo subtype.
				BaseInfo baseInfo = (BaseInfo) classResult;
				if (baseInfo == null) {
					mListener.onFailure(jStr, mRequestCode, HttpConstants.API_FAIL_TYPE_UNKNOW);
				} else if (baseInfo.status == HttpConstants.API_FAIL_TYPE_STATUS_1) {
					mListener.onSuccess(classResult, mRequestCode);
				} else if (baseInfo.status == HttpConstants.API_FAIL_TYPE_STATUS_0
						|| baseInfo.status == HttpConstants.API_FAIL_TYPE_STATUS_10000) {
					mListener.onFailure(jStr, mRequestCode, baseInfo.status);
				} else {
					mListener.onFailure(jStr, mRequestCode, HttpConstants.API_FAIL_TYPE_UNKNOW);
				}
			}
			decreaseAndFinish();
		}
		mApiTaskSet.remove(this);
	}

	@Override
	public int getRequestCode() {
		return mRequestCode;
	}

	@Override
	public void cancel() {
		// May be called several times for one task: only the first call reaches the listener.
		if (mRequestManager != null) {
			mRequestManager.reset();
		}
		if (mListener != null) {
			mListener.onFinish();
		}
		mListener = null;
		this.cancel(true);
		mApiTaskSet.remove(this);
	}

	private void decreaseAndFinish() {
		if (mRequestManager != null) {
			mRequestManager.decrease();
			if (!mRequestManager.allRequestReturn()) {
				return;
			}
		}
		if (mListener != null) {
			mListener.onFinish();
		}
	}
}
