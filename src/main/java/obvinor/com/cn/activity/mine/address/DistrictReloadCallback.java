/*
 * Receives the streets for a district chosen on the wheel and replaces mStreetList and the street
 * wheel's adapter. It then posts an empty message 40 so AreaHandler records the current street and
 * appends it to the area text.
 */
package obvinor.com.cn.activity.mine.address;

import obvinor.com.cn.adapter.ArrayWheelAdapter;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.util.DialogUtils;

final class DistrictReloadCallback implements ResponseListener {
    final DistrictSelectListener parent;

    DistrictReloadCallback(DistrictSelectListener parent) {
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
        // Kept so StreetSelectListener reads names and ids from the list that backs the street
        // wheel.
        this.parent.activity.mStreetList = (AreaList) response;
        // No streets: the street wheel is emptied and mStreetId is cleared. No message 40
        // is sent, so the area text still ends at the district.
        if (this.parent.activity.mStreetList.data == null || this.parent.activity.mStreetList.data.size() == 0) {
            this.parent.activity.mStreet.setAdapter(null);
            this.parent.activity.mStreetId = "";
            return;
        }
        this.parent.activity.mStreet.setAdapter(new ArrayWheelAdapter(this.parent.activity.mStreetList.data));
        // arg1 is 0 here, so case 40 rewrites the text with all four names.
        this.parent.activity.mHandler.sendEmptyMessage(40);
    }

    @Override
    public final void onFailure(Object result, int requestTag, int status) {
        DialogUtils.showResultToast(this.parent.activity, result, status);
    }
}
