/*
 * Runs one POST on a background thread through HttpClientPostRequest and routes the reply to an
 * Asimo.AsimoListener. onPreExecute adds the task to the shared task set, increments the shared
 * ApiCounter and shows the progress indicator. onPostExecute parses the string into T, picks the
 * success or failure callback from BaseInfo.status, and decrements the counter. It hides the
 * indicator only when the counter reaches zero, then removes the task from the set. Tasks sharing
 * one counter therefore keep one indicator visible until the last reply arrives.
 */
package obvinor.com.cn.net;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import obvinor.com.cn.protocol.clazz.BaseInfo;

public class AsyncStringTask<T> extends AsyncTask<Void, Void, Object> implements ITask {
	
	private final String XNAME = "AsyncStringTask";

	private String mApiAddress = null;
	private int mApiNo = -1;
	private HashMap mParams = null;
	private ApiCounter mApiCounter = null;
	private CopyOnWriteArraySet<ITask> mApiTaskSet = null;
	private Asimo.AsimoListener mAsimoListener = null;
	private Class<T> mClazz = null;
	private T classResult;
	
	
	public AsyncStringTask(String apiAdd, int apiNumber, HashMap param,
			ApiCounter apiCounter, CopyOnWriteArraySet apiTaskSet,
			Asimo.AsimoListener listener, Class<T> clazz) {
		super();
		mApiAddress = apiAdd;
		mApiNo = apiNumber;
		mParams = param;
		mApiCounter = apiCounter;
		mApiTaskSet = apiTaskSet;
		mAsimoListener = listener;
		mClazz = clazz;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mApiTaskSet.add(this);
		mApiCounter.increase();
		mAsimoListener.onNetShow();
	}

	@Override
	protected Object doInBackground(Void... params) {
		String strResult = null;
		// A new request object is made per task; it returns the body string or null.
		IPostMachine postmachine = new HttpClientPostRequest(mClazz);
		Object objResult = postmachine.postParamsAndGetData(mApiAddress, mParams,
				mApiNo);
		strResult = objResult != null ? (String)objResult : strResult;
		return strResult;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (mAsimoListener != null) {
			if (result != null) {
				String jStr = (String) result;
				// An empty body fires neither callback, but the counter is still decremented
				// below.
				if (!TextUtils.isEmpty(jStr)) {
					// T must be a BaseInfo subclass for the cast below. Status 1 means success; 0
					// and 10000 are passed on as failures with those codes; any other status is
					// reported as API_FAIL_TYPE_UNKNOW.
					classResult = NetUtils.parseJson(mClazz, jStr);
					BaseInfo baseInfo = (BaseInfo) classResult;
					if(baseInfo != null){
						if (baseInfo.status == HttpConstants.API_FAIL_TYPE_STATUS_1) {
							mAsimoListener.onDataArrival(classResult, mApiNo);
						}else if (baseInfo.status == HttpConstants.API_FAIL_TYPE_STATUS_0) {
							mAsimoListener.onDataFailed(result, mApiNo, HttpConstants.API_FAIL_TYPE_STATUS_0);
						}else if (baseInfo.status == HttpConstants.API_FAIL_TYPE_STATUS_10000) {
							mAsimoListener.onDataFailed(result, mApiNo, HttpConstants.API_FAIL_TYPE_STATUS_10000);
						}else{
							mAsimoListener.onDataFailed(result, mApiNo, HttpConstants.API_FAIL_TYPE_UNKNOW);
						}
					}else{//转换封装baseinfo出错
						mAsimoListener.onDataFailed(result, mApiNo,HttpConstants.API_FAIL_TYPE_UNKNOW);
					}
				}
			} else if (result == null) {
				mAsimoListener.onDataFailed(result, mApiNo,HttpConstants.API_FAIL_TYPE_NULL);
			}
			// This is skipped once dropTask has nulled the listener; dropTask has already reset
			// the counter to zero.
			decreaseAndDismiss();
		}
		removeCurrTaskFromSet(this);
	}

	@Override
	public int getTaskNo() {
		return mApiNo;
	}
	
	@Override
	public void startTask() {
		// AsyncTask must be started from the UI thread and can run only once, so each task object
		// serves a single request.
		this.execute(new Void[] { null });
	}

	@Override
	public void dropTask() {
		if (mApiCounter != null) {
			mApiCounter.reset();
		}
		if(mAsimoListener != null){
			mAsimoListener.onNetDismiss();
		}
		mAsimoListener = null;
		// A cancelled AsyncTask does not get onPostExecute, so the task is removed from the set
		// here instead.
		this.cancel(true);
		removeCurrTaskFromSet(this);
	}

	
	private void decreaseAndDismiss() {
		mApiCounter.decrease();
		if (mApiCounter.allApiReturn()) {
			mAsimoListener.onNetDismiss();
		}
	}

	private void removeCurrTaskFromSet(ITask task) {
		if (mApiTaskSet.contains(task)) {
			mApiTaskSet.remove(task);
		}
	}
}
