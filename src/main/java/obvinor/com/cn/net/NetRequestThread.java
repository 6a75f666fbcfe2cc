/*
 * Runs one multipart upload off the main thread and reports progress through runnables posted to
 * the given handler. It posts the start callback, sends the request, and posts the finish
 * callback. It then posts either a parsed result or an error, so a listener sees onFinish before
 * onSuccess or onFailure. With a null listener nothing is posted, but the upload still runs.
 */
package obvinor.com.cn.net;

import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;

import obvinor.com.cn.log.LogUtil;
import obvinor.com.cn.util.DialogUtils;

final class NetRequestThread extends Thread {
    private final ResponseListener callback;
    private final Handler handler;
    private final String fileName;
    private final HashMap params;
    private final byte[] fileData;
    private final String url;
    private final int requestCode;
    private final String fieldName;
    @SuppressWarnings("rawtypes")
    private final Class responseClass;

    NetRequestThread(ResponseListener listener,
            Handler handler, String fileName, String url,
            HashMap params, String fieldName, byte[] fileData,
            @SuppressWarnings("rawtypes") Class responseClass) {
        this.callback = listener;
        this.handler = handler;
        this.fileName = fileName;
        this.url = url;
        this.params = params;
        this.fieldName = fieldName;
        this.fileData = fileData;
        this.responseClass = responseClass;
        // Every result and error from this thread carries the fixed code 3009.
        this.requestCode = 3009;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        if (this.callback != null) {
            handler.post(new StartCallbackRunnable(this, this.callback));
        }
        String mime = DialogUtils.getMimeType(fileName);
        
        String serverRespons = NetUtils.postMultipart(url, params, fieldName, 
                fileName, mime, fileData);
        
        if (this.callback != null) {
            handler.post(new FinishCallbackRunnable(this, this.callback));
        }
        
        // A null or empty body goes to ErrorRunnable with type -1; this includes a failed
        // connection, which postMultipart reports as null. A body that fails to parse becomes a
        // null result, which ResponseRunnable reports as type -2.
        if (!TextUtils.isEmpty(serverRespons)) {
            Object result = NetUtils.parseJson(responseClass,
                            serverRespons.trim());
            if (this.callback != null) {
                result = new ResponseRunnable(this, result,
                        this.callback, this.requestCode, serverRespons);
                handler.post((Runnable) result);
            }
        }
        else{
            LogUtil.buildLogMessage("NetUtils", "serverRespons is empty!");
            if (this.callback != null)
                handler.post(new ErrorRunnable(this, this.callback, serverRespons,
                        this.requestCode));
        }
    }
}
