/*
 * Handles the street list for a district requested by AreaHandler's message 30. It stores the
 * list, fills the street wheel and posts message 40 with the same restore flag, so the chain ends
 * by reading the street wheel. In restore mode it also moves the street wheel to the stored street
 * id. The loading view wraps the request and failures show a toast.
 */
package obvinor.com.cn.activity.mine.address;

import android.os.Message;

import obvinor.com.cn.adapter.ArrayWheelAdapter;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.util.DialogUtils;

final class DistrictLoadCallback implements ResponseListener {
    final AreaHandler handler;

    private final int arg;

    private final Message message;

    DistrictLoadCallback(AreaHandler handler, int arg,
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
        this.handler.activity.mStreetList = response;
        // No streets: mStreetId is cleared, the street wheel is emptied, and case 40 never
        // runs.
        if (response == null || response.data == null || response.data.size() <= 0) {
            this.handler.activity.mStreetId = "";
            this.handler.activity.mStreet.setAdapter(null);
            return;
        }
        this.handler.activity.mStreet.setAdapter(new ArrayWheelAdapter(this.handler.activity.mStreetList.data));
        // Posted before the restore loop but handled later from the queue, so in restore mode case
        // 40 records the street the loop selected.
        this.handler.activity.mHandler.sendMessage(Message.obtain(null, 40, this.arg, this.message.arg2));
        // The loop keeps scanning after a match, so the last street with the stored id decides the
        // position.
        if (this.arg == 1) {
            int i = 0;
            for (AreaList.Data street : response.data) {
                if (street.id.equals(this.handler.activity.mStreetId)) {
                    this.handler.activity.mStreet.setCurrentItem(i);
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
