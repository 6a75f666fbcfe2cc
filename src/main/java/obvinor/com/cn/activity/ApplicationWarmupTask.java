package obvinor.com.cn.activity;

import android.os.AsyncTask;

final class ApplicationWarmupTask extends AsyncTask<Object, Object, Object> {

    final SzRaidBowApplication application;

    ApplicationWarmupTask(SzRaidBowApplication app) {
        application = app;
    }

    protected final Object doInBackground(Object params[]) {
        Integer result = 0;
        return result;
    }

    protected final void onPostExecute(Object result) {
    }

    protected final void onProgressUpdate(Object values[]) {
    }
}
