package obvinor.com.cn.activity.mine.address;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.protocol.clazz.AreaList;

/**
 * Drives the cascade of area wheels. Each message reads one wheel's selection and requests the
 * next level's children. That level's callback then posts the next message, in the order 10, 20,
 * 30, 40.
 */
final class AreaHandler extends Handler {
    final AddNewAddressActivity activity;

    AreaHandler(AddNewAddressActivity activity2) {
        this.activity = activity2;
    }

    // msg.arg1 == 1 restores the stored selection; 0 updates the area text from the wheels
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                // arg1 is handed to the callback and comes back as arg1 of the next message, so
                // the whole chain runs in one mode. arg2 is carried along unchanged.
                int notMakeEvents = msg.arg1;
                HashMap<String, String> params = new HashMap<>();
                // No text is written for the province alone; the area text is first set when case
                // 20 runs.
                activity.provinceId = ((AreaList.Data) activity.provinceAdapter.getItem(activity.provinceWheel.getSelectedItemPosition())).id;
                activity.provinceName = ((AreaList.Data) activity.provinceAdapter.getItem(activity.provinceWheel.getSelectedItemPosition())).name;
                params.put("area_id", activity.provinceId);
                ApiRequest.listAreas(params, activity.dataLoader, new ProvinceLoadCallback(this, notMakeEvents, msg));
                return;
            case 20:
                activity.cityId = ((AreaList.Data) activity.cityAdapter.getItem(activity.cityWheel.getSelectedItemPosition())).id;
                activity.cityName = ((AreaList.Data) activity.cityAdapter.getItem(activity.cityWheel.getSelectedItemPosition())).name;
                if (msg.arg1 == 0) {
                    activity.areaText.setText(String.valueOf(activity.provinceName) + activity.cityName);
                }
                int isAddress = msg.arg1;
                HashMap<String, String> reqParam = new HashMap<>();
                reqParam.put("area_id", activity.cityId);
                ApiRequest.listAreas(reqParam, activity.dataLoader, new CityLoadCallback(this, isAddress, msg));
                return;
            case 30:
                // A missing district name is stored as "" so it adds nothing to the concatenated
                // area text.
                activity.districtName = ((AreaList.Data) activity.districtAdapter.getItem(activity.districtWheel.getSelectedItemPosition())).name == null ? "" : ((AreaList.Data) activity.districtAdapter.getItem(activity.districtWheel.getSelectedItemPosition())).name;
                activity.districtId = ((AreaList.Data) activity.districtAdapter.getItem(activity.districtWheel.getSelectedItemPosition())).id;
                if (msg.arg1 == 0) {
                    activity.areaText.setText(String.valueOf(activity.provinceName) + activity.cityName + activity.districtName);
                }
                int aFlag = msg.arg1;
                HashMap<String, String> aParam = new HashMap<>();
                aParam.put("area_id", ((AreaList.Data) activity.districtAdapter.getItem(activity.districtWheel.getSelectedItemPosition())).id);
                ApiRequest.listAreas(aParam, activity.dataLoader, new DistrictLoadCallback(this, aFlag, msg));
                return;
            case 40:
                // Street is the last level, so no further request is made. A missing name becomes
                // "" for the same reason as the district name.
                activity.streetName = ((AreaList.Data) activity.streetAdapter.getItem(activity.streetWheel.getSelectedItemPosition())).name == null ? "" : ((AreaList.Data) activity.streetAdapter.getItem(activity.streetWheel.getSelectedItemPosition())).name;
                activity.streetId = ((AreaList.Data) activity.streetAdapter.getItem(activity.streetWheel.getSelectedItemPosition())).id;
                if (msg.arg1 == 0) {
                    activity.areaText.setText(String.valueOf(activity.provinceName) + activity.cityName + activity.districtName + activity.streetName);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
