/*
 * Answers a user's change of province: the returned cities replace mCityList and the city wheel's
 * adapter. An empty message 20 then lets AreaHandler read the wheel and carry on down to districts
 * and streets.
 */
package obvinor.com.cn.activity.mine.address;

import obvinor.com.cn.adapter.ArrayWheelAdapter;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.util.DialogUtils;

final class ProvinceReloadCallback implements ResponseListener {
    final ProvinceSelectListener parent;

    ProvinceReloadCallback(ProvinceSelectListener parent) {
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
        this.parent.activity.mCityList = (AreaList) response;
        this.parent.activity.mCity.setAdapter(new ArrayWheelAdapter(this.parent.activity.mCityList.data));
        // sendEmptyMessage leaves arg1 at 0, so case 20 rewrites the area text instead of
        // restoring a stored city.
        this.parent.activity.mHandler.sendEmptyMessage(20);
    }

    @Override
    public final void onFailure(Object result, int requestTag, int status) {
        DialogUtils.showResultToast(this.parent.activity, result, status);
    }
}
