/*
 * Shake-to-win screen: a shake starts vibration and sound, and two seconds later sends request
 * 3037 with the business id from the intent and the last stored coordinates. The reply, or the
 * failure body, is shown in a popup. Location is requested through the AMap proxy on create and on
 * resume, and the first fix saves latitude and longitude to Storage and stops updates. mPaused
 * ties the shake listener to the resume/pause cycle, so the delayed task in onShake does not
 * restart listening while the screen is hidden. When neither the GPS nor the network provider is
 * enabled, a dialog offers the system location settings.
 */
package obvinor.com.cn.activity.mine.shake;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.record.AppSoundManager;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.clazz.Shake;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.PopupWindowForShake;
import obvinor.com.cn.view.ShakeListener;

/**
 * (我)的功能-摇一摇
 *
 */
@SuppressWarnings("deprecation")
public class ShakeActivity extends BaseActivity implements ShakeListener.OnShakeListener, Asimo.AsimoListener,
        PopupWindowForShake.ShakeBackgroundVisable, AMapLocationListener {
    /**
     * Created in initUI; started in onResume and in the delayed shake task, and stopped in
     * onPause, onShake and onDestroy.
     */
    ShakeListener mShakeListener = null;

    Vibrator mVibrator;

    private String TAG = "ShakeActivity";

    private ApiCounter mApiCounter;

    private IApiUI mApiUI;

    private LinearLayout mShaking_view;

    private PopupWindowForShake mPopup;

    /**
     * Obtained in initUI and again on each resume that has a provider enabled; set to null after
     * the first fix or in onDestroy.
     */
    private LocationManagerProxy locationManager;

    private LocationManager mLocationManager;

    /**
     * Taken from the intent extra "id"; sent as bu_id and placed in the gift page address.
     */
    private String id;

    /**
     * Together with network, recomputed in initUI and in onResume from the system provider state.
     */
    private boolean gps = false;

    private boolean network = false;

    /**
     * Built when the activity is constructed, so it is bound to the UI thread; it holds the
     * delayed shake task until onDestroy clears it.
     */
    private Handler mHandler = new Handler();

    /**
     * True between onPause and onResume; it keeps the delayed shake task from restarting the
     * listener while the screen is hidden.
     */
    private boolean mPaused = false;

    public void initUI() {
        setTitle(R.string.shake);
        setLeft("");
        setRight(getString(R.string.gift));

        mShaking_view = (LinearLayout) findViewById(R.id.shaking_view);
        mShakeListener = new ShakeListener(this);
        mShakeListener.setOnShakeListener(this);

        // May be null when the launching intent has no "id" extra; it is then sent as is.
        id = getIntent().getStringExtra("id");

        mLocationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        mLocationManager = (LocationManager) this.getSystemService(
                Context.LOCATION_SERVICE);
        // 判断GPS或网络定位是否开启，都未开启时提示去设置
        gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // GPS wins when both providers are on; either way, updates are asked for at most every
        // 5000 ms or 10 m.
        if (gps) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.setGpsEnable(true);

            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, this);

        } else if (network) {
            locationManager = LocationManagerProxy.getInstance(this);
            locationManager.setGpsEnable(true);

            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 10, this);

        } else {
            // No location is requested on this path, so a shake sends whatever coordinates Storage
            // already holds.
            showGPSSettingDialog(this, this, this);

        }
        // Created last; passing this lets the popup call onBackgroundVisable when it wants the
        // shaking view shown again.
        mPopup = new PopupWindowForShake(this, this);
    }

    /**
     * 使手机震动
     */
    public void startVibrato() {
        // The pattern waits 500 ms, vibrates 200 ms, waits 500 ms and vibrates 200 ms, 1400 ms in
        // all, which ends before the 2000 ms task in onShake cancels it.
        mVibrator.vibrate(new long[]{500, 200, 500, 200}, -1); // 节奏数组，-1为不重复
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mHandler.removeCallbacksAndMessages(null);
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
        // Needed only when no fix has arrived yet, since the location callbacks already release
        // the proxy and set it to null.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
            locationManager.destory();
        }
        locationManager = null;
    }

    /**
     * The listener is stopped so further shakes are ignored during the 2 s of vibration and sound.
     * After the delay, vibration and sound are cancelled, listening resumes unless the screen is
     * paused (onResume restarts it), and only then is the request sent. onDestroy removes the
     * pending task. The Handler is created on the UI thread, so run() executes there.
     */
    @Override
    public void onShake() {

        mShakeListener.stop();
        if (mPopup != null) {
            mPopup.dismiss();
        }
        startVibrato(); //开始 震动
        AppSoundManager.playSoundByIndex(AppSoundManager.SOUND_INDEX_SHAKE_SOUND_MALE, 1, 1);
        Asimo.ignoreTask(3037);
        mHandler.postDelayed(new Runnable() {

            public void run() {

                mVibrator.cancel();
                AppSoundManager.stop();
                if (!mPaused) {
                    mShakeListener.start();
                }
                getDataFromServer(3037);
            }
        }, 2000);

    }

    public void getDataFromServer(int apiNo) {
        switch (apiNo) {
            case 3037:
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("bu_id", id);
                // These are the strings the location callbacks saved; before any fix, Storage
                // supplies its own stored values.
                params.put("longitude", Storage.getLongitudeValue(this));
                params.put("latitude", Storage.getLatitudeValue(this));
                Asimo.v1_shake(params, mApiCounter, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataArrival(Object data, int apiNo) {
        switch (apiNo) {
            case 3037:
                Shake shake = (Shake) data;
                // The shaking view stays hidden while the popup is shown; onBackgroundVisable
                // fades it back in.
                mShaking_view.setVisibility(View.GONE);
                // No popup or match sound once the activity is finishing.
                if (!isFinishing()) {
                    if (mPopup != null) {
                        AppSoundManager.playSoundByIndex(AppSoundManager.SOUND_INDEX_SHAKE_MATCH, 1, 1);
                        // The second argument is 1 for a successful reply and 0 in onDataFailed.
                        mPopup.setShakeData(shake.data, 1);
                        mPopup.show();
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
        // Assumes the failure data is a String body and parses it as Shake JSON; a parse that
        // gives null still shows the popup, with null data.
        Shake shake = NetUtils.parseJson(Shake.class,
                (String) data);
        mShaking_view.setVisibility(View.GONE);
        if (!isFinishing()) {
            if (mPopup != null && shake != null) {
                mPopup.setShakeData(shake, 0);
                mPopup.show();
            } else {
                mPopup.setShakeData(null, 0);
                mPopup.show();

            }

        }

    }

    @Override
    public void onNetShow() {

        // The loading view is only touched while the activity is not finishing; onNetDismiss
        // applies the same check.
        if (!isFinishing()) {
            mApiUI.showApiView();
        }
    }

    @Override
    public void onNetDismiss() {
        if (!isFinishing()) {
            mApiUI.dismissApiView();
        }
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {

        setContentView(R.layout.shake_activity);
        // The vibrator is taken from the application context and used by startVibrato and the
        // delayed shake task.
        mVibrator = (Vibrator) getApplication().getSystemService(
                Context.VIBRATOR_SERVICE); // 获取震动服务
        // Counter and loading view are created here, before initUI, so they exist before any shake
        // can send a request.
        mApiCounter = new ApiCounter();
        mApiUI = new ApiView(this);
        initUI();
    }

    @Override
    protected void onRightClick(View v) {
        // 我的礼品
        Bundle bundle = new Bundle();
        // The gift page address carries the business id and the current user id as query
        // parameters.
        String url = "http://app.store.example/page/page/rock_gift?id="
                + id + "&user_id=" + Storage.getUserId(this);
        bundle.putString("title", getString(R.string.shake));
        bundle.putString("url", url);
        JumpCenter.jump2ShakeListActivity(this, false, bundle);
        // Finishing after the jump means Back from the gift list does not return to this screen.
        finish();
    }

    @Override
    public void onBackgroundVisable() {

        mShaking_view.setVisibility(View.VISIBLE);
        // Fades the shaking view from fully transparent to opaque over 1000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);

        alphaAnimation.setDuration(1000);
        mShaking_view.setAnimation(alphaAnimation);

    }

    /**
     * 提示开启GPS
     */
    public void showGPSSettingDialog(Context context, Activity activity,
                                     ShakeActivity shakeActivity) {
        AlertDialog.Builder gpsSettingBuilder = new AlertDialog.Builder(context);
        gpsSettingBuilder.setTitle(R.string.shake_alert)
                .setMessage(R.string.shake_gps_alert)
                .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                Intent intent = new Intent();
                                // Tries the location source settings first; FLAG_ACTIVITY_NEW_TASK
                                // lets the settings app open in its own task.
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    // When no activity handles location settings, the general
                                    // settings screen is tried; a second failure is ignored and
                                    // nothing is shown.
                                    intent.setAction(Settings.ACTION_SETTINGS);
                                    try {
                                        startActivity(intent);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        });
        gpsSettingBuilder.show();
    }

    // 地图定位监听类
    @Override
    public void onLocationChanged(Location location) {
        System.out.println("onLocationChanged(Location)");
        // Same save-and-stop handling as the AMapLocation callback below; a null location changes
        // nothing.
        if (location != null) {
            String geoLatitude = new StringBuilder().append(location.getLatitude()).toString();
            String geoLongitude = new StringBuilder().append(location.getLongitude()).toString();
            Storage.saveLatValue(geoLatitude, this);
            Storage.saveLngValue(geoLongitude, this);
            // One fix is enough, so updates stop and the proxy is released here; onResume asks for
            // updates again later.
            if (locationManager != null) {
                locationManager.removeUpdates(this);
                locationManager.destory();
            }
            locationManager = null;

        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        System.out.println("onProviderDisabled");
    }

    @Override
    public void onProviderEnabled(String provider) {
        System.out.println("onProviderEnabled");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        System.out.println("status" + provider + "status" + extras);
    }

    private AMapLocation aMapLocation;

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {

            aMapLocation = location;
            String geoLatitude = new StringBuilder().append(location.getLatitude()).toString();
            String geoLongitude = new StringBuilder().append(location.getLongitude()).toString();
            String locationText = "定位成功:(" + geoLongitude + "," + geoLatitude + ")";

            // Coordinates are stored as decimal strings, for example 31.23 becomes "31.23", and
            // getDataFromServer reads them back as the request parameters.
            Storage.saveLatValue(geoLatitude, this);
            Storage.saveLngValue(geoLongitude, this);
            if (locationManager != null) {
                locationManager.removeUpdates(this);
                locationManager.destory();
            }
            locationManager = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        mPaused = false;
        if (mShakeListener != null) {
            mShakeListener.start();
        }
        // Providers are checked again on every resume, so enabling location in the settings dialog
        // takes effect on return. GPS is preferred; network is used when GPS is off.
        gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {

            // A fresh proxy is taken on each resume; unlike initUI, setGpsEnable is not called on
            // this path.
            locationManager = LocationManagerProxy.getInstance(this);


            locationManager.requestLocationUpdates(gps ? LocationManager.GPS_PROVIDER
                    : LocationManager.NETWORK_PROVIDER, 5000, 10, this);

        }

        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before stopping the listener, so a delayed shake task that runs while paused leaves
        // listening off until onResume.
        mPaused = true;
        if (mShakeListener != null) {
            mShakeListener.stop();
        }
        MobclickAgent.onPause(this);
    }
}
