/*
 * Reacts to a scroll of the district wheel. On a new district id it stores the id and name, shows
 * province, city and district as the area text, and requests the streets through
 * DistrictReloadCallback.
 */
package obvinor.com.cn.activity.mine.address;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.widget.SelectListener;

final class DistrictSelectListener implements SelectListener {
    final AddNewAddressActivity activity;

    DistrictSelectListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected() {
        if (this.activity.mAreaList != null && this.activity.mAreaList.data != null && this.activity.mAreaList.data.size() != 0) {
            // The wheel index is used directly on mAreaList.data, which CityLoadCallback and
            // CityReloadCallback also install as the district wheel's adapter, keeping the two in
            // step.
            int index = this.activity.mAreas.getCurrentItem();
            String districtIdNew = this.activity.mAreaList.data.get(index).id;
            if (!this.activity.mAreaId.equals(districtIdNew)) {
                this.activity.mAreaId = districtIdNew;
                this.activity.mAreaName = this.activity.mAreaList.data.get(index).name;
                this.activity.mReceiverArea.setText(String.valueOf(this.activity.mProvinceName) + this.activity.mCityName + this.activity.mAreaName);
                HashMap<String, String> params = new HashMap<>();
                params.put("area_id", districtIdNew);
                ApiRequest.listAreas(params, new RequestManager(), new DistrictReloadCallback(this));
            }
        }
    }
}
