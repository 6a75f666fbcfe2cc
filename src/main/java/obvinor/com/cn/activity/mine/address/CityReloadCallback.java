package obvinor.com.cn.activity.mine.address;

import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.util.DialogUtils;

final class CityReloadCallback implements ResponseListener {
    final CitySelectListener parent;

    CityReloadCallback(CitySelectListener parent2) {
        this.parent = parent2;
    }

    @Override
    public final void showLoading() {
        this.parent.activity.loadingDialog.show();
    }

    @Override
    public final void onFinish() {
        this.parent.activity.loadingDialog.dismiss();
    }

    @Override
    public final void onSuccess(Object response, int requestTag) {
        this.parent.activity.districtList = (AreaList) response;
        // No districts: both lower wheels fall back to areaDataList and districtId is cleared. No
        // message 30 is sent, so the chain does not refresh the street level.
        if (this.parent.activity.districtList.data == null || this.parent.activity.districtList.data.size() == 0) {
            this.parent.activity.districtAdapter.setData(this.parent.activity.areaDataList);
            this.parent.activity.streetAdapter.setData(this.parent.activity.areaDataList);
            this.parent.activity.districtId = "";
            return;
        }
        this.parent.activity.districtAdapter.setData(this.parent.activity.districtList.data);
        // With arg1 = 0, case 30 stores the shown district, appends it to the text and requests
        // its streets.
        this.parent.activity.handler.sendEmptyMessage(30);
    }

    @Override
    public final void onFailure(Object result, int requestTag, int status) {
        DialogUtils.showResultToast(this.parent.activity, result, status);
    }
}
