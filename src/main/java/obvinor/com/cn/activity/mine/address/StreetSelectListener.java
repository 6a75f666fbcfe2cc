package obvinor.com.cn.activity.mine.address;

import obvinor.com.cn.widget.SelectListener;

/**
 * Street is the last level, so there is no request and no change check. Every selection overwrites
 * streetId, streetName and the full area text.
 */
final class StreetSelectListener implements SelectListener {
    final AddNewAddressActivity activity;

    StreetSelectListener(AddNewAddressActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onItemSelected() {
        // Guards get(index) against a missing or empty street list.
        if (this.activity.streetList != null && this.activity.streetList.data != null && this.activity.streetList.data.size() != 0) {
            int index = this.activity.streetWheel.getSelectedItemPosition();
            this.activity.streetId = this.activity.streetList.data.get(index).id;
            this.activity.streetName = this.activity.streetList.data.get(index).name;
            this.activity.areaText.setText(String.valueOf(this.activity.provinceName) + this.activity.cityName + this.activity.districtName + this.activity.streetName);
        }
    }
}
