package obvinor.com.cn.activity.mine.address;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.widget.SelectListener;

/**
 * Handles user selection on the city wheel. The text is updated at once, and districts are fetched
 * only when the city id changed.
 */
final class CitySelectListener implements SelectListener {
    final AddNewAddressActivity activity;

    CitySelectListener(AddNewAddressActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onItemSelected() {
        if (this.activity.cityList != null && this.activity.cityList.data != null && this.activity.cityList.data.size() != 0) {
            int index = this.activity.cityWheel.getSelectedItemPosition();
            String cityIdNew = this.activity.cityList.data.get(index).id;
            // cityId must be non-null. An unchanged id makes no request and leaves the text as it
            // is.
            if (!this.activity.cityId.equals(cityIdNew)) {
                this.activity.cityId = cityIdNew;
                this.activity.cityName = this.activity.cityList.data.get(index).name;
                this.activity.areaText.setText(String.valueOf(this.activity.provinceName) + this.activity.cityName);
                HashMap<String, String> params = new HashMap<>();
                params.put("area_id", cityIdNew);
                ApiRequest.listAreas(params, this.activity.dataLoader, new CityReloadCallback(this));
            }
        }
    }
}
