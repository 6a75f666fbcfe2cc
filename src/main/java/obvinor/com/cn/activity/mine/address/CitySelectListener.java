/*
 * Reacts to a scroll of the city wheel. On a new city id it stores the id and name, shows the
 * province and city as the area text, and requests the districts through CityReloadCallback.
 */
package obvinor.com.cn.activity.mine.address;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.widget.SelectListener;

final class CitySelectListener implements SelectListener {
    final AddNewAddressActivity activity;

    CitySelectListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected() {
        if (this.activity.mCityList != null && this.activity.mCityList.data != null && this.activity.mCityList.data.size() != 0) {
            int index = this.activity.mCity.getCurrentItem();
            String cityIdNew = this.activity.mCityList.data.get(index).id;
            // Compared against mCityId, which AreaHandler's case 20 also sets, so the request
            // fires only when the wheel lands on a different city than the one last recorded.
            if (!this.activity.mCityId.equals(cityIdNew)) {
                this.activity.mCityId = cityIdNew;
                this.activity.mCityName = this.activity.mCityList.data.get(index).name;
                this.activity.mReceiverArea.setText(String.valueOf(this.activity.mProvinceName) + this.activity.mCityName);
                HashMap<String, String> params = new HashMap<>();
                params.put("area_id", cityIdNew);
                ApiRequest.listAreas(params, new RequestManager(), new CityReloadCallback(this));
            }
        }
    }
}
