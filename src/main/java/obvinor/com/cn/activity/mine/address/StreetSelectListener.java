/*
 * Reacts to a scroll of the street wheel by storing the chosen street and showing all four names
 * as the area text. Streets are the last level, so no request follows.
 */
package obvinor.com.cn.activity.mine.address;

import obvinor.com.cn.widget.SelectListener;

final class StreetSelectListener implements SelectListener {
    final AddNewAddressActivity activity;

    StreetSelectListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected() {
        if (this.activity.mStreetList != null && this.activity.mStreetList.data != null && this.activity.mStreetList.data.size() != 0) {
            // There is no change check here: every selection rewrites the id, name and text.
            int index = this.activity.mStreet.getCurrentItem();
            this.activity.mStreetId = this.activity.mStreetList.data.get(index).id;
            this.activity.mStreetName = this.activity.mStreetList.data.get(index).name;
            this.activity.mReceiverArea.setText(String.valueOf(this.activity.mProvinceName) + this.activity.mCityName + this.activity.mAreaName + this.activity.mStreetName);
        }
    }
}
