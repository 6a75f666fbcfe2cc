/*
 * Receives the districts for a city chosen on the wheel. It fills the district wheel and posts an
 * empty message 30, so AreaHandler reads the district, updates the text and fetches its streets.
 */
package obvinor.com.cn.activity.mine.address;

import obvinor.com.cn.adapter.ArrayWheelAdapter;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.util.DialogUtils;

final class CityReloadCallback implements ResponseListener {
    final CitySelectListener parent;

    CityReloadCallback(CitySelectListener parent) {
        this.parent = parent;
    }

    @Override
    public final void showLoading() {
        this.parent.activity.mApiView.showApiView();
    }

    @Override
    public final void onFinish() {
        this.parent.activity.mApiView.dismissApiView();
    }

    @Override
    public final void onSuccess(Object response, int requestTag) {
        // Stored first so DistrictSelectListener indexes the same list that backs the district
        // wheel.
        this.parent.activity.mAreaList = (AreaList) response;
        // No districts: both lower wheels are emptied and mAreaId is cleared. No
        // message 30 is sent, so the chain does not refresh the street level.
        if (this.parent.activity.mAreaList.data == null || this.parent.activity.mAreaList.data.size() == 0) {
            this.parent.activity.mAreas.setAdapter(null);
            this.parent.activity.mStreet.setAdapter(null);
            this.parent.activity.mAreaId = "";
            return;
        }
        this.parent.activity.mAreas.setAdapter(new ArrayWheelAdapter(this.parent.activity.mAreaList.data));
        // Sent after setAdapter, so case 30 reads the district from the new list; arg1 is 0, so
        // the text is rebuilt down to the district.
        this.parent.activity.mHandler.sendEmptyMessage(30);
    }

    @Override
    public final void onFailure(Object result, int requestTag, int status) {
        DialogUtils.showResultToast(this.parent.activity, result, status);
    }
}
