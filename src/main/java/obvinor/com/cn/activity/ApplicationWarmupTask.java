/*
 * An AsyncTask held by the application object: its background step returns 0 at once, and its
 * result and progress callbacks do nothing.
 */
package obvinor.com.cn.activity;

import android.os.AsyncTask;

final class ApplicationWarmupTask extends AsyncTask<Object, Object, Object> {

    final SzRaidBowApplication application;

    ApplicationWarmupTask(SzRaidBowApplication app) {
        application = app;
    }

    protected final Object doInBackground(Object params[]) {
        return 0;
    }

    protected final void onPostExecute(Object result) {
    }

    protected final void onProgressUpdate(Object values[]) {
    }
}
