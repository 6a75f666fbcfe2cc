/*
 * Handles the server's city list for a province requested by AreaHandler's message 10. It stores
 * the list on the activity, posts message 20 carrying the same restore flag, and fills the city
 * wheel. The loading view is shown and dismissed around the request, and failures are reported as
 * a toast.
 */
package obvinor.com.cn.activity.mine.address;

import android.os.Message;

import obvinor.com.cn.adapter.ArrayWheelAdapter;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.util.DialogUtils;

final class ProvinceLoadCallback implements ResponseListener {
    final AreaHandler handler;

    private final int arg;

    private final Message message;

    ProvinceLoadCallback(AreaHandler handler, int arg,
            Message message) {
        this.handler = handler;
        this.arg = arg;
        this.message = message;
    }

    @Override
    public final void showLoading() {
        this.handler.activity.mApiView.showApiView();
    }

    @Override
    public final void onFinish() {
        this.handler.activity.mApiView.dismissApiView();
    }

    @Override
    public final void onSuccess(Object data, int url) {
        AreaList response = (AreaList) data;
        this.handler.activity.mCityList = response;
        // sendMessage only queues the message. If this runs on the handler's thread, case 20 reads
        // the city wheel after the setAdapter and setCurrentItem below.
        this.handler.activity.mHandler.sendMessage(Message.obtain(null, 20,
                this.arg, this.message.arg2));
        this.handler.activity.mCity.setAdapter(new ArrayWheelAdapter(this.handler.activity.mCityList.data));
        // Restore mode moves the wheel to the stored city id. The loop does not stop at a match;
        // with mCityId "b" and cities a, b, c it sets item 1.
        if (this.arg == 1) {
            int i = 0;
            for (AreaList.Data city : response.data) {
                if (city.id.equals(this.handler.activity.mCityId)) {
                    this.handler.activity.mCity.setCurrentItem(i);
                }
                i++;
            }
        }
    }

    @Override
    public final void onFailure(Object result, int requestTag, int status) {
        DialogUtils.showResultToast(this.handler.activity, result, status);
    }
}
