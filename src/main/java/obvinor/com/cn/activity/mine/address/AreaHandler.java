/*
 * Drives a four-level address picker on AddNewAddressActivity: each message reads one wheel,
 * stores that level's id and name on the activity, and asks the server for the areas under it.
 * Message 10 handles the province, 20 the city, 30 the district and 40 the street. The load
 * callbacks fill the next wheel and post the next number, so one message 10 runs down to 40 unless
 * the district or street list comes back empty. The reload callbacks, triggered by user scrolls,
 * post 20, 30 or 40 to re-enter the chain at a lower level.
 */
package obvinor.com.cn.activity.mine.address;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.protocol.clazz.AreaList;

final class AreaHandler extends Handler {
    final AddNewAddressActivity activity;

    AreaHandler(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    // msg.arg1 == 1 restores the stored selection; 0 updates the area text from the wheels
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                // The flag travels through ProvinceLoadCallback into messages 20, 30 and 40, so
                // one value governs the whole chain; this level sets no text.
                int notMakeEvents = msg.arg1;
                HashMap<String, String> params = new HashMap<>();
                activity.mProvinceId = activity.mProvince.getCurrentItemId();
                activity.mProvinceName = activity.mProvince.getCurrentItemName();
                params.put("area_id", activity.mProvinceId);
                ApiRequest.listAreas(params, new RequestManager(), new ProvinceLoadCallback(this, notMakeEvents, msg));
                return;
            case 20:
                activity.mCityId = activity.mCity.getCurrentItemId();
                activity.mCityName = activity.mCity.getCurrentItemName();
                if (msg.arg1 == 0) {
                    // Each level rebuilds the full text from the stored names rather than
                    // appending to the current text.
                    activity.mReceiverArea.setText(String.valueOf(activity.mProvinceName) + activity.mCityName);
                }
                int isAddress = msg.arg1;
                HashMap<String, String> reqParam = new HashMap<>();
                reqParam.put("area_id", activity.mCityId);
                ApiRequest.listAreas(reqParam, new RequestManager(), new CityLoadCallback(this, isAddress, msg));
                return;
            case 30:
                // A null name becomes an empty string so the joined text never shows "null" for
                // the district.
                activity.mAreaName = activity.mAreas.getCurrentItemName() == null ? "" : activity.mAreas.getCurrentItemName();
                activity.mAreaId = activity.mAreas.getCurrentItemId();
                if (msg.arg1 == 0) {
                    activity.mReceiverArea.setText(String.valueOf(activity.mProvinceName) + activity.mCityName + activity.mAreaName);
                }
                int aFlag = msg.arg1;
                HashMap<String, String> aParam = new HashMap<>();
                aParam.put("area_id", activity.mAreas.getCurrentItemId());
                ApiRequest.listAreas(aParam, new RequestManager(), new DistrictLoadCallback(this, aFlag, msg));
                return;
            case 40:
                activity.mStreetName = activity.mStreet.getCurrentItemName() == null ? "" : activity.mStreet.getCurrentItemName();
                activity.mStreetId = activity.mStreet.getCurrentItemId();
                // Street is the last level, so nothing is requested.
                if (msg.arg1 == 0) {
                    activity.mReceiverArea.setText(String.valueOf(activity.mProvinceName) + activity.mCityName + activity.mAreaName + activity.mStreetName);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
