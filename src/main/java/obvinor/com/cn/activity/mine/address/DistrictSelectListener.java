package obvinor.com.cn.activity.mine.address;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.widget.SelectListener;

/**
 * Handles user selection on the district wheel. The text is rewritten through the district, and
 * streets are fetched only when the id changed.
 */
final class DistrictSelectListener implements SelectListener {
    final AddNewAddressActivity activity;

    DistrictSelectListener(AddNewAddressActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onItemSelected() {
        if (this.activity.districtList != null && this.activity.districtList.data != null && this.activity.districtList.data.size() != 0) {
            int index = this.activity.districtWheel.getSelectedItemPosition();
            String districtIdNew = this.activity.districtList.data.get(index).id;
            // districtId must be non-null. The city callbacks set it to "", never null, when a
            // city has no districts.
            if (!this.activity.districtId.equals(districtIdNew)) {
                this.activity.districtId = districtIdNew;
                this.activity.districtName = this.activity.districtList.data.get(index).name;
                this.activity.areaText.setText(String.valueOf(this.activity.provinceName) + this.activity.cityName + this.activity.districtName);
                HashMap<String, String> params = new HashMap<>();
                params.put("area_id", districtIdNew);
                ApiRequest.listAreas(params, this.activity.dataLoader, new DistrictReloadCallback(this));
            }
        }
    }
}
