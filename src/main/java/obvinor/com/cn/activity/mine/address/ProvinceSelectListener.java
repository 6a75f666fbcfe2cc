/*
 * Reacts to a scroll of the province wheel by storing the newly selected province and requesting
 * its cities through ProvinceReloadCallback.
 */
package obvinor.com.cn.activity.mine.address;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.widget.SelectListener;

final class ProvinceSelectListener implements SelectListener {
    final AddNewAddressActivity activity;

    ProvinceSelectListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected() {
        if (this.activity.mProvinceList != null && this.activity.mProvinceList.data != null && this.activity.mProvinceList.data.size() != 0) {
            // The wheel index is used directly on mProvinceList.data, so the wheel's adapter must
            // be built from that same list.
            int index = this.activity.mProvince.getCurrentItem();
            String provinceIdNew = this.activity.mProvinceList.data.get(index).id;
            // Only a changed id triggers a request; re-selecting the current province does
            // nothing. The area text is set later by message 20, once the cities arrive.
            if (!this.activity.mProvinceId.equals(provinceIdNew)) {
                this.activity.mProvinceId = provinceIdNew;
                this.activity.mProvinceName = this.activity.mProvinceList.data.get(index).name;
                HashMap<String, String> params = new HashMap<>();
                params.put("area_id", provinceIdNew);
                ApiRequest.listAreas(params, new RequestManager(), new ProvinceReloadCallback(this));
            }
        }
    }
}
