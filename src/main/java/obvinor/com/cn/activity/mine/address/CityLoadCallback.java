package obvinor.com.cn.activity.mine.address;

import android.os.Message;

import obvinor.com.cn.adapter.ArrayWheelAdapter;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.util.DialogUtils;

/**
 * Receives the districts of the city read in case 20 and posts message 30 only when there are
 * some.
 */
final class CityLoadCallback implements ResponseListener {
    final AreaHandler handler;

    private final int arg;

    private final Message message;

    CityLoadCallback(AreaHandler handler, int arg,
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
        // Stored before the empty check, so a null response leaves mAreaList null and
        // DistrictSelectListener then ignores the district wheel.
        this.handler.activity.mAreaList = response;
        // A city with no districts ends the chain. Ids are cleared, both lower wheels are
        // emptied, and no street request is made.
        if (response == null || response.data == null || response.data.size() <= 0) {
            this.handler.activity.mAreaId = "";
            this.handler.activity.mStreetId = "";
            this.handler.activity.mStreetList = null;
            this.handler.activity.mAreas.setAdapter(null);
            this.handler.activity.mStreet.setAdapter(null);
            return;
        }
        // Only queued. If this runs on the handler's thread, case 30 reads the district wheel
        // after the setAdapter and restore below.
        this.handler.activity.mHandler.sendMessage(Message.obtain(null, 30,
                this.arg, this.message.arg2));
        this.handler.activity.mAreas.setAdapter(new ArrayWheelAdapter(this.handler.activity.mAreaList.data));
        if (this.arg == 1) {
            int i = 0;
            // Restore mode selects the district matching districtId; with no match the wheel keeps
            // its position.
            for (AreaList.Data district : response.data) {
                if (district.id.equals(this.handler.activity.mAreaId)) {
                    this.handler.activity.mAreas.setCurrentItem(i);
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
