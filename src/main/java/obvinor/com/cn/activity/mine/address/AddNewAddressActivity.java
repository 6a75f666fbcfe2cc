/*
 * Runs a screen for adding, editing or deleting one delivery address, with a four-level wheel
 * picker for province, city, area and street whose options are fetched level by level through
 * Asimo.v1_area_list. When the intent carries an AddressList.AddressNode under "address_bundle",
 * the screen enters edit mode, fills the fields from it and later restores the saved picker
 * selection; otherwise the form starts empty. The first area-list response in onDataArrival starts
 * a chain of mHandler messages (CITY_LIST, AREA_LIST, STREET_LIST, DEFAULT), each loading the next
 * level, and the wheel listeners restart that chain from whichever level the user scrolled. The
 * chosen ids and names live in shared fields that feed the mReceiverArea label and getAddressId.
 * Saving sends them with the text fields as an update (3031) or add (1003) request and finishes
 * with RESULT_FIRST_USER on success.
 */
package obvinor.com.cn.activity.mine.address;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.ArrayWheelAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.OnWheelFinishedListener;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.AddressList;
import obvinor.com.cn.protocol.clazz.AreaList;
import obvinor.com.cn.view.WheelView;

/**
 * Serves as its own click listener for every registered view and as the Asimo listener for the
 * first area list and the add, update and delete requests; the lower picker levels use anonymous
 * listeners instead.
 */
public class AddNewAddressActivity extends Activity implements View.OnClickListener, Asimo.AsimoListener {

    /**
     * Passed to every Asimo request made from this screen, including those inside the handler and
     * the wheel listeners.
     */
    private ApiCounter mApiCounter = null;
    /**
     * Shown and hidden from every onNetShow and onNetDismiss in this class, including those of the
     * anonymous listeners.
     */
    ApiView mApiView = null;

    /**
     * Address being edited, or null in add mode; it is assigned together with mUpdate_address, and
     * its id goes into the update (3031) and delete (1013) requests.
     */
    private AddressList.AddressNode mNode;
    private EditText mMobile, mPost_code, mAddress, mTrue_name;
    TextView mReceiverArea;
    WheelView mProvince, mCity, mAreas, mStreet;
    private View mViewAddressSelect, mbtnDelete;
    /**
     * Sent as area_id in the single 3036 request from initData; nothing here reassigns it.
     */
    private String area_id = "";
    /**
     * Last list received for each picker level; the wheel listeners index these with the scrolled
     * position, so each must stay in step with the adapter on its wheel.
     */
    AreaList mProvinceList = null;
    AreaList mCityList = null;
    AreaList mAreaList = null;
    AreaList mStreetList = null;
    /**
     * Number of rows each of the four wheels shows at once.
     */
    private final int VISIBLEITEMS = 5;
    private Button mCitySelectOK = null, mCitySelectCancel = null;
    /**
     * True in edit mode; it picks the title, chooses between the update and add requests on save,
     * and lets the first province load restore the saved selection.
     */
    private boolean mUpdate_address = false;

    private final String TAG = "AddNewAddressActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initData writes into views that initUI looks up, and initTitle reads
        // mUpdate_address, which initData sets.
        initUI();
        initData();
        initTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes 1003, the api number of the add request, to Asimo.ignoreTask as the screen is
        // destroyed.
        Asimo.ignoreTask(1003);
    }

    private void initTitle() {
        Button left = (Button) findViewById(R.id.left_button_in_titlebar);
        left.setVisibility(View.VISIBLE);

        TextView titleTextView = (TextView) findViewById(R.id.center_title_in_titlebar);
        // Edit mode is known only after initData has run, which is why initTitle is called last.
        if (mUpdate_address)
            titleTextView.setText(R.string.edit_address);
        else
            titleTextView.setText(R.string.add_new_address);

        Button right = (Button) findViewById(R.id.right_button_in_titlebar);
        // The right title button is turned into the save button; both title buttons route through
        // onClick.
        right.setBackgroundResource(R.drawable.title_button_selector);
        right.setText(R.string.save);
        right.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
    }

    private void initUI() {
        setContentView(R.layout.addnewaddress);

        // Picker panel holding the four wheels; it is shown from the area label, and tapping the
        // panel itself or the OK button hides it.
        mViewAddressSelect = findViewById(R.id.ll_address_select);
        mViewAddressSelect.setOnClickListener(this);
        mbtnDelete = findViewById(R.id.btn_delete);
        mbtnDelete.setOnClickListener(this);
        mTrue_name = (EditText) findViewById(R.id.receiver_true_name);
        mMobile = (EditText) findViewById(R.id.receiver_mobile);
        mPost_code = (EditText) findViewById(R.id.receiver_postcode);
        mReceiverArea = (TextView) findViewById(R.id.receiver_area);
        mAddress = (EditText) findViewById(R.id.receiver_address);
        // Tapping the area label opens the picker panel rather than editing text directly.
        mReceiverArea.setOnClickListener(this);

        mProvince = (WheelView) findViewById(R.id.province);
        mProvince.setVisibleItems(VISIBLEITEMS);
        mCity = (WheelView) findViewById(R.id.city);
        mCity.setVisibleItems(VISIBLEITEMS);
        mAreas = (WheelView) findViewById(R.id.area);
        mAreas.setVisibleItems(VISIBLEITEMS);
        mStreet = (WheelView) findViewById(R.id.street);
        mStreet.setVisibleItems(VISIBLEITEMS);

        mCitySelectOK = (Button) findViewById(R.id.cityselect_ok);
        mCitySelectCancel = (Button) findViewById(R.id.cityselect_cancel);
        mCitySelectOK.setOnClickListener(this);
        mCitySelectCancel.setOnClickListener(this);
    }

    private void initData() {
        mApiCounter = new ApiCounter();
        mApiView = new ApiView(this);

        // A non-null node puts the screen into edit mode; the delete button is made visible only
        // in this branch.
        mNode = (AddressList.AddressNode) getIntent().getSerializableExtra("address_bundle");
        if (mNode != null) {
            mUpdate_address = true;
            mbtnDelete.setVisibility(View.VISIBLE);
            mTrue_name.setText(mNode.true_name);

            String mobile = mNode.mobile;
            String telephone = mNode.telephone;
            // The single phone field shows the mobile number and falls back to the telephone; on
            // save its text is always sent as mobile, with telephone empty.
            if (!TextUtils.isEmpty(mobile)) {
                mMobile.setText(mobile);
            } else if (!TextUtils.isEmpty(telephone)) {
                mMobile.setText(telephone);
            }
            mPost_code.setText(mNode.zip_code);
            mReceiverArea.setText(mNode.logistics_area_name);
            // The saved area code is a dash-joined id path. For "P-C" the province and city ids
            // are set, then codes[2] throws and is swallowed, so area and street stay "". A null
            // logistics_area throws at split and leaves all four ids "".
            try {
                String codes[] = mNode.logistics_area.split("-");
                mProvinceId = codes[0];
                mCityId = codes[1];
                mAreaId = codes[2];
                mStreetId = codes[3];
            } catch (Exception e) {
            }
            // The saved full address starts with the area name, because save prepends the label
            // text; removing it leaves only the detail part. For example, an area name "AB" and an
            // address "AB 5 Road" give " 5 Road".
            if (TextUtils.isEmpty(mNode.logistics_area_name)) {
                mAddress.setText(mNode.logistics_address);
            } else {
                mAddress.setText(mNode.logistics_address.replace(mNode.logistics_area_name, ""));
            }
        }

        // The response to this request arrives in onDataArrival as 3036, where it is treated as
        // the province list that starts the picker chain.
        getDataFromServer(3036);
    }

    private void getDataFromServer(int apiNo) {
        // Api numbers: 3031 updates, 1003 adds, 1013 deletes and 3036 fetches an area list; any
        // other number sends nothing.
        switch (apiNo) {
        case 3031:
            HashMap<String, String> params = new HashMap<String, String>();
            // Only requested when mUpdate_address is true, which is set in the same branch that
            // assigns mNode.
            params.put("id", mNode.id);
            params.put("true_name", mTrue_name.getText().toString().trim());
            String phone1 = mMobile.getText().toString().trim();
            params.put("mobile", phone1);
            params.put("telephone", "");
            params.put("zip_code", mPost_code.getText().toString().trim());
            // The id path is built from the current selection fields, not from the stored node, so
            // a changed picker choice replaces the old area.
            params.put("logistics_area", getAddressId());
            // The label text is prepended to the detail text, which is the reverse of the
            // stripping done in initData.
            params.put("logistics_address", mReceiverArea.getText().toString().trim() + mAddress.getText().toString().trim());

            Asimo.v1_address_update(params, mApiCounter, this);
            break;

        case 1003:
            HashMap<String, String> par = new HashMap<String, String>();
            par.put("true_name", mTrue_name.getText().toString().trim());
            String phone = mMobile.getText().toString().trim();
            par.put("mobile", phone);
            par.put("telephone", "");
            par.put("zip_code", mPost_code.getText().toString().trim());
            par.put("logistics_area", getAddressId());
            par.put("logistics_address", mReceiverArea.getText().toString().trim() + mAddress.getText().toString().trim());

            // Same fields as the update request, but without an id.
            Asimo.api_v1_address_add(par, mApiCounter, this);
            break;
        case 1013:
            HashMap<String, String> map2 = new HashMap<String, String>();
            map2.put("id", mNode.id);
            // Only the node id is sent; success finishes the screen in onDataArrival case 1013.
            Asimo.api_v1_address_delete(map2, mApiCounter, this);
            break;
        case 3036:
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("area_id", area_id);
            Asimo.v1_area_list(map, mApiCounter, this);
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        // Every listener registered in initUI and initTitle lands here; a view id with no case
        // falls into default and does nothing.
        int id = v.getId();
        switch (id) {
        case R.id.btn_delete:
            getDataFromServer(1013);
            break;
        case R.id.receiver_area:
            // Hides the keyboard opened by one of the EditTexts before the picker panel is shown.
            hideSoftInput(this);
            mViewAddressSelect.setVisibility(View.VISIBLE);
            break;
        case R.id.ll_address_select:
            // v is the panel itself here, so a tap on it closes the picker without changing the
            // chosen values.
            v.setVisibility(View.GONE);
            break;
        case R.id.cityselect_ok:
            // The selection is already applied while the wheels settle, so OK only hides the
            // panel.
            mViewAddressSelect.setVisibility(View.GONE);
            break;
        case R.id.left_button_in_titlebar:
            // Backing out returns RESULT_OK, while a finished add, update or delete returns
            // RESULT_FIRST_USER from onDataArrival.
            setResult(Activity.RESULT_OK);
            finish();
            break;
        case R.id.right_button_in_titlebar:
            // The empty-field checks come first; then the phone text must pass the mobile check or
            // the landline check, and the postcode must match its format.
            if (checkIfCanSave()) {
                boolean isMobile = AppUtils.checkMobilePhoneNo(mMobile.getText().toString().trim());
                boolean isTel = AppUtils.checkTel(mMobile.getText().toString().trim());
                if (isMobile == false && isTel == false) {
                    AppUtils.showSingleButtonAlertDialog(this, getString(R.string.right_contact_alert));
                    // This break leaves the whole switch, so no request is sent after the alert.
                    break;
                }
                String postCode = mPost_code.getText().toString().trim();
                // A non-empty postcode must pass AppUtils.checkPostcode, or an alert is shown and
                // nothing is saved.
                if (!TextUtils.isEmpty(postCode)) {
                    boolean isPostcode = AppUtils.checkPostcode(mPost_code.getText().toString().trim());
                    if (isPostcode == false) {
                        AppUtils.showSingleButtonAlertDialog(this, getString(R.string.plz_input_correct_postcode));
                        break;
                    }
                }

                // Edit mode updates the existing address; otherwise a new one is added.
                if (mUpdate_address)
                    getDataFromServer(3031);
                else
                    getDataFromServer(1003);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDataArrival(Object param, int id) {
        switch (id) {
        // Requested only once, from initData, so the wheel listeners below are added once.
        case 3036: // province list has arrived.
            mProvinceList = (AreaList) param;
            Message message = Message.obtain(null, CITY_LIST);
            // arg1 = 1 marks a restore pass; this holds only on the first load (no adapter yet) in
            // edit mode. The pass carries down every level, selecting saved ids and leaving the
            // saved label text untouched.
            if (mProvince.getAdapter() == null && mUpdate_address ) {
                message.arg1 = 1;
            }

            mProvince.setAdapter(new ArrayWheelAdapter(mProvinceList.data));
            // Finds the position of the saved province id; if none matches, for example in add
            // mode where mProvinceId is "", setCurrentItem is not called and the wheel keeps its
            // default item.
            int i = 0;
            for (AreaList.Data gc : mProvinceList.data) {
                if (mProvinceId.equals(gc.id)) {
                    mProvince.setCurrentItem(i);
                    break;
                }
                i++;
            }

            // Sent after the adapter and selection are set, so CITY_LIST reads the intended
            // province from the wheel.
            mHandler.sendMessage(message);
            setWheelListener();
            break;
        case 3031:
            // RESULT_FIRST_USER tells the caller that the address was changed, unlike the
            // RESULT_OK sent by the back button.
            setResult(Activity.RESULT_FIRST_USER);
            finish();
            break;
        case 1013:
            setResult(Activity.RESULT_FIRST_USER);
            finish();
            break;
        case 1003:
            setResult(Activity.RESULT_FIRST_USER);
            finish();
            break;
        }
    }

    /**
     * what codes for mHandler; each level's handler queues the next code with the same arg1 so a
     * restore pass runs through every level.
     */
    private final int CITY_LIST = 10, AREA_LIST = 20, STREET_LIST = 30, DEFAULT = 40;
    String mProvinceName = "";
    String mCityName = "";
    String mAreaName = "";
    String mStreetName = "";
    /**
     * Selected ids per level; getAddressId joins them with "-", and an empty area or street id
     * shortens the path.
     */
    String mProvinceId = "";
    String mCityId = "";
    String mAreaId = "";
    String mStreetId = "";
    /**
     * Loads the city, area and street lists level by level; when arg1 is 1 the saved selection is restored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case CITY_LIST:
                // 1 means a restore pass, 0 a user-driven one; captured as final so the async
                // callback can read it.
                final int province1 = msg.arg1;
                HashMap<String, String> map = new HashMap<String, String>();
                // Takes the province shown on the wheel and records its id and name as the current
                // selection before asking for its cities.
                String area_id = mProvince.getCurrentItemId();
                mProvinceId = area_id;
                mProvinceName = mProvince.getCurrentItemName();
                map.put("area_id", area_id);
                Asimo.v1_area_list(map, mApiCounter, new Asimo.AsimoListener() {

                    @Override
                    public void onDataArrival(Object param, int id) {
                        AreaList ac = (AreaList) param;
                        mCityList = ac;

                        // sendMessage only queues AREA_LIST on the handler's thread, so when this
                        // callback runs on that thread the adapter and restored selection below
                        // are in place before AREA_LIST reads mCity.
                        mHandler.sendMessage(Message.obtain(null, AREA_LIST, province1, msg.arg2));
                        mCity.setAdapter(new ArrayWheelAdapter(ac.data));

                        // Restore pass: moves the wheel to the saved city id; the loop does not
                        // break, so the last match wins if ids repeat.
                        if (province1 == 1) {
                            int i = 0;
                            for (AreaList.Data gc : ac.data) {
                                if (gc.id.equals(mCityId)) {
                                    mCity.setCurrentItem(i);
                                }
                                i++;
                            }
                        }
                    }

                    @Override
                    public void onDataFailed(Object param, int id, int errorcode) {
                        AppUtils.dealOnDataFailed(AddNewAddressActivity.this, param, errorcode);
                    }

                    @Override
                    public void onNetShow() {
                        mApiView.showApiView();
                    }

                    @Override
                    public void onNetDismiss() {
                        mApiView.dismissApiView();
                    }

                });
                break;

            case AREA_LIST:
                final int city = msg.arg1;
                // Records the city shown on the wheel, which the city callback has just filled and
                // possibly restored, before asking for its areas.
                String areaid = mCity.getCurrentItemId();
                mCityId = areaid;
                mCityName = mCity.getCurrentItemName();
                HashMap<String, String> pa = new HashMap<String, String>();
                pa.put("area_id", areaid);
                Asimo.v1_area_list(pa, mApiCounter, new Asimo.AsimoListener() {

                    @Override
                    public void onDataArrival(Object param, int id) {
                        AreaList ac = (AreaList) param;
                        mAreaList = ac;
                        // A city with no areas ends the chain here: area and street ids are
                        // cleared, so getAddressId yields only "province-city".
                        if (ac == null || ac.data == null || ac.data.size() <= 0) {
                            // Only a user-driven pass rewrites the label; a restore pass keeps the
                            // saved area name.
                            if (city == 0) {
                                mReceiverArea.setText(mProvinceName + mCityName);
                            }
                            mAreaId = "";
                            mStreetId = "";
                            mStreetList = null;
                            mStreet.setAdapter(null);
                            return;
                        }
                        // Continues the chain to the street level only when the city has areas.
                        mHandler.sendMessage(Message.obtain(null, STREET_LIST, city, msg.arg2));
                        mAreas.setAdapter(new ArrayWheelAdapter(ac.data));
                        if (city == 1) {
                            int i = 0;
                            for (AreaList.Data gc : ac.data) {
                                if (gc.id.equals(mAreaId)) {
                                    mAreas.setCurrentItem(i);
                                }
                                i++;
                            }
                        }
                    }

                    @Override
                    public void onDataFailed(Object param, int id, int errorcode) {
                        AppUtils.dealOnDataFailed(AddNewAddressActivity.this, param, errorcode);
                    }

                    @Override
                    public void onNetShow() {
                        mApiView.showApiView();
                    }

                    @Override
                    public void onNetDismiss() {
                        mApiView.dismissApiView();
                    }

                });

                break;

            case STREET_LIST:
                // A null name from the wheel becomes "", so the label concatenation never shows
                // "null".
                mAreaName = mAreas.getCurrentItemName() == null ? "" : mAreas.getCurrentItemName();
                mAreaId = mAreas.getCurrentItemId();
                // User-driven pass: the label shows province, city and area. For example "P" + "C"
                // + "A" gives "PCA".
                if (msg.arg1 == 0) {
                    String receiverArea = mProvinceName + mCityName + mAreaName;
                    mReceiverArea.setText(receiverArea);
                }

                final int area = msg.arg1;
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("area_id", mAreas.getCurrentItemId());
                Asimo.v1_area_list(params, mApiCounter, new Asimo.AsimoListener() {

                    @Override
                    public void onDataArrival(Object param, int id) {
                        AreaList ac = (AreaList) param;
                        mStreetList = ac;
                        // An area without streets clears the street id, so getAddressId stops at
                        // "province-city-area".
                        if (ac == null || ac.data == null || ac.data.size() <= 0) {
                            mStreetId = "";
                            mStreet.setAdapter(null);
                            return;
                        }
                        // DEFAULT only reads the street the wheel ends up on and, in a user-driven
                        // pass, writes the full label.
                        mHandler.sendMessage(Message.obtain(null, DEFAULT, area, msg.arg2));
                        mStreet.setAdapter(new ArrayWheelAdapter(ac.data));
                        if (area == 1) {
                            int i = 0;
                            for (AreaList.Data gc : ac.data) {
                                if (gc.id.equals(mStreetId)) {
                                    mStreet.setCurrentItem(i);
                                }
                                i++;
                            }
                        }
                    }

                    @Override
                    public void onDataFailed(Object param, int id, int errorcode) {
                        AppUtils.dealOnDataFailed(AddNewAddressActivity.this, param, errorcode);

                    }

                    @Override
                    public void onNetShow() {
                        mApiView.showApiView();
                    }

                    @Override
                    public void onNetDismiss() {
                        mApiView.dismissApiView();
                    }

                });
                break;

            case DEFAULT:
                // Records the street shown on the wheel after the street callback set its adapter
                // and any restored position.
                mStreetName = mStreet.getCurrentItemName() == null ? "" : mStreet.getCurrentItemName();
                mStreetId = mStreet.getCurrentItemId();
                // In a restore pass the label keeps the saved logistics_area_name from initData
                // instead of being rebuilt.
                if (msg.arg1 != 0) {
                    break;
                }
                String receiverAreas = mProvinceName + mCityName + mAreaName + mStreetName;
                mReceiverArea.setText(receiverAreas);
                break;
            }
        };
    };

    /**
     * Hide the softinput
     *
     * @param activity the activity whose focused view holds the input
     */
    void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void setWheelListener() {
        mProvince.addFinishedListener(new OnWheelFinishedListener() {

            @Override
            public void onFinished(WheelView wheel, int oldValue, int newValue) {
                // Skips a scroll that ends on the same item and guards against an empty list
                // before indexing it with newValue.
                if (oldValue == newValue || mProvinceList == null || mProvinceList.data == null || mProvinceList.data.size() == 0)
                    return;
                String area_id = mProvinceList.data.get(newValue).id;
                final String name = mProvinceList.data.get(newValue).name;
                mProvinceId = area_id;
                mProvinceName = name;
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("area_id", area_id);
                Asimo.v1_area_list(map, mApiCounter, new Asimo.AsimoListener() {
                    @Override
                    public void onDataArrival(Object param, int id) {
                        mCityList = (AreaList) param;
                        mCity.setAdapter(new ArrayWheelAdapter(mCityList.data));
                        // sendEmptyMessage leaves arg1 at 0, so the rest of the chain runs as a
                        // user-driven pass and rebuilds the label from whichever city the wheel
                        // now shows.
                        mHandler.sendEmptyMessage(AREA_LIST);
                    }

                    @Override
                    public void onDataFailed(Object param, int id, int errorcode) {
                        AppUtils.dealOnDataFailed(AddNewAddressActivity.this, param, errorcode);

                    }

                    @Override
                    public void onNetShow() {
                        mApiView.showApiView();
                    }

                    @Override
                    public void onNetDismiss() {
                        mApiView.dismissApiView();
                    }
                });
            }
        });
        mCity.addFinishedListener(new OnWheelFinishedListener() {

            @Override
            public void onFinished(WheelView wheel, int oldValue, int newValue) {
                // The same guards as the province wheel; the label is updated at once with
                // province and city, before the areas arrive.
                if (oldValue == newValue || mCityList == null || mCityList.data == null || mCityList.data.size() == 0)
                    return;
                String area_id = mCityList.data.get(newValue).id;
                mCityId = area_id;
                mCityName = mCityList.data.get(newValue).name;
                String receiverArea = mProvinceName + mCityName;
                mReceiverArea.setText(receiverArea);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("area_id", area_id);
                Asimo.v1_area_list(map, mApiCounter, new Asimo.AsimoListener() {
                    @Override
                    public void onDataArrival(Object param, int id) {
                        mAreaList = (AreaList) param;
                        mAreas.setAdapter(new ArrayWheelAdapter(mAreaList.data));
                        // A city with no areas clears the area id so the saved path stops at the
                        // city; the street id is not reset here.
                        if (mAreaList.data == null || mAreaList.data.size() == 0) {
                            String receiverArea = mProvinceName + mCityName;
                            mReceiverArea.setText(receiverArea);
                            mAreaId = "";
                            return;
                        }
                        // Passes through the handler so the street list and label follow the area
                        // the wheel now shows.
                        mHandler.sendEmptyMessage(STREET_LIST);
                    }

                    @Override
                    public void onDataFailed(Object param, int id, int errorcode) {
                        AppUtils.dealOnDataFailed(AddNewAddressActivity.this, param, errorcode);

                    }

                    @Override
                    public void onNetShow() {
                        mApiView.showApiView();
                    }

                    @Override
                    public void onNetDismiss() {
                        mApiView.dismissApiView();
                    }
                });
            }
        });
        mAreas.addFinishedListener(new OnWheelFinishedListener() {

            @Override
            public void onFinished(WheelView wheel, int oldValue, int newValue) {
                // Recomputes the label with the new area immediately, then loads that area's
                // streets.
                if (oldValue == newValue || mAreaList == null || mAreaList.data == null || mAreaList.data.size() == 0)
                    return;
                String area_id = mAreaList.data.get(newValue).id;
                mAreaId = area_id;
                mAreaName = mAreaList.data.get(newValue).name;
                String receiverArea = mProvinceName + mCityName + mAreaName;
                mReceiverArea.setText(receiverArea);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("area_id", area_id);
                Asimo.v1_area_list(map, mApiCounter, new Asimo.AsimoListener() {
                    @Override
                    public void onDataArrival(Object param, int id) {
                        mStreetList = (AreaList) param;
                        mStreet.setAdapter(new ArrayWheelAdapter(mStreetList.data));
                        if (mStreetList.data == null || mStreetList.data.size() == 0) {
                            String receiverArea = mProvinceName + mCityName + mAreaName;
                            mReceiverArea.setText(receiverArea);
                            mStreetId = "";
                            return;
                        }
                        // DEFAULT, with arg1 0, records the street the wheel shows and writes the
                        // four-part label.
                        mHandler.sendEmptyMessage(DEFAULT);
                    }

                    @Override
                    public void onDataFailed(Object param, int id, int errorcode) {
                        AppUtils.dealOnDataFailed(AddNewAddressActivity.this, param, errorcode);
                    }

                    @Override
                    public void onNetShow() {
                        mApiView.showApiView();
                    }

                    @Override
                    public void onNetDismiss() {
                        mApiView.dismissApiView();
                    }
                });
            }
        });
        mStreet.addFinishedListener(new OnWheelFinishedListener() {

            @Override
            public void onFinished(WheelView wheel, int oldValue, int newValue) {
                // Unlike the other wheels, there is no oldValue check here, so even a scroll
                // ending on the same item rewrites the street id and the label.
                if (mStreetList == null || mStreetList.data == null || mStreetList.data.size() == 0)
                    return;
                String area_id = mStreetList.data.get(newValue).id;
                mStreetId = area_id;
                mStreetName = mStreetList.data.get(newValue).name;
                String receiverArea = mProvinceName + mCityName + mAreaName + mStreetName;
                mReceiverArea.setText(receiverArea);
            }
        });
    }

    @Override
    public void onDataFailed(Object param, int id, int errorcode) {
        // Failed province lists and 1003 are reported to the user; failures of other ids get no
        // handling here.
        switch (id) {
        case 3036:
        case 1003:
            AppUtils.dealOnDataFailed(this, param, errorcode);
            break;
        }
    }

    @Override
    public void onNetShow() {
        mApiView.showApiView();

    }

    @Override
    public void onNetDismiss() {
        mApiView.dismissApiView();

    }

    public boolean checkIfCanSave() {
        // Checks the fields in on-screen order and shows a toast only for the first empty one; it
        // returns true only when all five are filled.
        boolean flag = false;
        if (TextUtils.isEmpty(mTrue_name.getText().toString().trim())) {
            Toast.makeText(this, R.string.name_empty, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mMobile.getText().toString().trim())) {
            Toast.makeText(this, R.string.mobile_empty_alert, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPost_code.getText().toString().trim())) {
            Toast.makeText(this, R.string.postcode_empty, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mReceiverArea.getText().toString().trim())) {
            Toast.makeText(this, R.string.area_empty, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mAddress.getText().toString().trim())) {
            Toast.makeText(this, R.string.address_empty, Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    public String getAddressId() {
        // Builds the dash-joined id path that initData splits. With area "" it gives "P-C"; with
        // an area but no street it gives "P-C-A"; otherwise it gives "P-C-A-S".
        return TextUtils.isEmpty(mAreaId) ? mProvinceId + "-" + mCityId : TextUtils.isEmpty(mStreetId) ? mProvinceId + "-" + mCityId
                + "-" + mAreaId : mProvinceId + "-" + mCityId + "-" + mAreaId + "-" + mStreetId;
    }
}
