/*
 * Shows and edits the signed-in user's profile: nickname, phone, gender and photo. On create it
 * loads the profile (API 3011) and fills the views. The nickname row opens ModifyUserNameActivity
 * and reloads on its OK result, and the gender dialog sends a profile update (3010). The photo row
 * runs a camera or gallery pick, a crop, an upload (3009) and then a 3010 update carrying the
 * uploaded image id. mstrGender and mUploadImage are the shared state each 3010 request is built
 * from, and a 3010 response or an OK result from the nickname editor sets RESULT_OK for the
 * caller.
 */
package obvinor.com.cn.activity.userinfo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.CropImageHelper;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.UploadImage;
import obvinor.com.cn.protocol.clazz.UserProfile;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.ButtonAlert;
import obvinor.com.cn.view.ButtonAlertInfo;

/**
 * 个人信息
 */
@SuppressLint("SimpleDateFormat")
public class PersonalInfo extends BaseActivity implements View.OnClickListener,
        Asimo.AsimoListener {
    private final String XNAME = "PersonalInfo";
    private View mllUserName = null;
    private TextView mtxtUserName = null;
    private TextView mtxtPhone = null;
    TextView mtxtGender = null;
    String mstrGender = null;
    /**
     * Created with this activity when the activity is constructed. The camera, gallery and crop
     * flows return through onActivityResult.
     */
    private CropImageHelper mCropImageHelper = new CropImageHelper(this);

    /**
     * Holds the response of the latest upload in this activity. Once it is set, its image_id is
     * added to every later 3010 request, including gender changes, and its image_url is saved when
     * a 3010 response arrives.
     */
    private UploadImage mUploadImage;
    private ApiCounter mApiCounter;

    private IApiUI mApiUI;

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.personal_info);
        initUI();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells Asimo to ignore task 3009, the photo upload, once the screen is destroyed.
        Asimo.ignoreTask(3009);
    }

    ImageView mPhoto;
    private RelativeLayout mPhoto_layout;
    /**
     * Holds the cropped bitmap from request 2000. It is shown in mPhoto once the upload response
     * arrives.
     */
    Bitmap mPhoto_bitmap;

    public void initUI() {
        mPhoto_layout = (RelativeLayout) findViewById(R.id.photo_layout);
        mPhoto = (ImageView) findViewById(R.id.photo);

        setTitle(R.string.profile);
        setLeft(null);

        mllUserName = findViewById(R.id.ll_username);
        mllUserName.setOnClickListener(this);
        mtxtPhone = (TextView) findViewById(R.id.txt_phone);
        mtxtUserName = (TextView) findViewById(R.id.txt_nickname);
        mtxtGender = (TextView) findViewById(R.id.txt_gender);

        mPhoto_layout.setOnClickListener(this);
        View gender = findViewById(R.id.ll_gender);
        gender.setOnClickListener(this);
        // mApiUI is created here and mApiCounter in initData. initUI runs first so the views exist
        // before the 3011 response fills them.
        mApiUI = new ApiView(this);
    }

    public void initData() {
        mApiCounter = new ApiCounter();
        getDataFromServer(3011, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.photo_layout:
            showPopupWindow();
            break;
        case R.id.ll_username:
            String username = mtxtUserName.getText().toString();
            // The nickname is empty until the 3011 profile arrives, so this row does nothing until
            // then. Request code 51 brings the editor's result back to onActivityResult.
            if (!TextUtils.isEmpty(username)) {
                Intent intent = new Intent(this, ModifyUserNameActivity.class);
                intent.putExtra("user", username);
                startActivityForResult(intent, 51);
            }
            break;
        case R.id.ll_gender:
            showGender();
            break;

        default:
            break;
        }
    }

    private void showGender() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setIcon(R.drawable.icon_launcher);
        builderSingle.setTitle(R.string.sex);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(getString(R.string.male));
        arrayAdapter.add(getString(R.string.female));

        // mstrGender holds "1" or "2" once loaded. "1" gives index 0 (male) and "2" gives index 1
        // (female). It is null until the 3011 profile response arrives, and then no item is
        // checked.
        builderSingle.setSingleChoiceItems(arrayAdapter,
                mstrGender == null ? -1 : Integer.valueOf(mstrGender) - 1,
                new DialogInterface.OnClickListener() {
                    @SuppressWarnings("deprecation")
					public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        mtxtGender.setText(strName);
                        // which is the 0-based item index, so picking female (1) stores "2". The
                        // text and the field are updated before the 3010 request is sent.
                        mstrGender = String.valueOf((which + 1));
                        dialog.dismiss();
                        getDataFromServer(3010, null);
                    }
                });
        builderSingle.show();

    }

    /**
     * 显示popupwindow
     */
    public void showPopupWindow() {
        // Button ids 1 and 2 start the camera and gallery flows. Id 3 (cancel) and any other id
        // fall to the default branch and do nothing.
        List<ButtonAlertInfo> list = new ArrayList<ButtonAlertInfo>();
        ButtonAlertInfo btn1 = new ButtonAlertInfo(getString(R.string.camera),
                1, R.drawable.btn_green_bg, R.color.reg_btn_color);
        ButtonAlertInfo btn2 = new ButtonAlertInfo(
                getString(R.string.pick_photo), 2, R.drawable.btn_green_bg,
                R.color.reg_btn_color);
        ButtonAlertInfo btn3 = new ButtonAlertInfo(getString(R.string.cancel),
                3, R.drawable.btn_green_bg, 0);
        list.add(btn1);
        list.add(btn2);
        list.add(btn3);

        ButtonAlert.showAlert(PersonalInfo.this, list,
                new ButtonAlert.OnAlertSelectId() {

                    @Override
                    public void onClick(int whichButton) {
                        switch (whichButton) {
                        case 1:
                            doTakePhoto();
                            break;
                        case 2:
                            doPickPhotoFromGallery();
                            break;
                        default:
                            break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 51:
            	// A changed nickname is passed up to this screen's caller as RESULT_OK, and the
            	// profile is reloaded to show it.
            	setResult(RESULT_OK);
                getDataFromServer(3011, null);
                break;
            case 10:
                // Request 10 output is handed to the crop helper with a 128 by 128 size.
                mCropImageHelper.goZoomImage(data, 128, 128);
                break;
            }
            if (requestCode == 2000) {// 调用Android系统裁剪的图片数据返回
                // The image arrives as a Bitmap in the "data" extra; a null bitmap skips the
                // upload.
                mPhoto_bitmap = (Bitmap) data.getParcelableExtra("data");
                if (mPhoto_bitmap != null) {
                	getDataFromServer(3009, mPhoto_bitmap);
                	
                }

            }
        }

    }

    /**
     * 向服务器请求获取数据
     * 
     * @param apiNo
     * @param bitmap
     */
    void getDataFromServer(int apiNo, Bitmap bitmap) {
        // Builds and sends one of three requests, whose results return to onDataArrival under the
        // same apiNo. bitmap is read only for 3009.
        switch (apiNo) {
        case 3009:
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("type", "upload");
            params.put("image", "image.png");
            if (bitmap == null) {
                // A null bitmap only logs, so no request is sent and no 3010 update follows.
                Log.e(XNAME, "bitmap is null!");
            } else {
                // The upload goes through its own Asimo call, with this activity as listener and
                // UploadImage as the response type. It does not take mApiCounter.
                Asimo.v1_upload_image(this, params, bitmap, this, "image",
                        3009, UploadImage.class);
            }

            break;
        case 3010:
            HashMap<String, String> param = new HashMap<String, String>();
            // Only fields that are set are sent: photo_url when an upload returned data, and
            // gender when it is known. A gender change before any upload therefore sends gender
            // alone.
            if (mUploadImage != null && mUploadImage.data != null) {
                param.put("photo_url",
                        mUploadImage.data.image_id);
            }
            if (!TextUtils.isEmpty(mstrGender)) {
                param.put("gender", mstrGender);
            }

            Asimo.v1_update_profile(param, mApiCounter, this);
            break;
        case 3011:
            HashMap<String, String> par = new HashMap<String, String>();
            par.put("user_id", Storage.getUserId(this));
            Asimo.v1_get_user_profile(par, mApiCounter, this);
            break;
        }
    }

    /**
     * 使用系统相机拍照
     */
    public void doTakePhoto() {
        mCropImageHelper.goCamera();
    }

    /**
     * 从相册中找图片
     */
    protected void doPickPhotoFromGallery() {
        mCropImageHelper.goImageChoice();

    }

    @Override
    public void onDataArrival(Object data, int apiNo) {
        switch (apiNo) {
        case 3009:
            // The response is kept even when null, and message 110 is posted either way. The local
            // bitmap is still shown and a 3010 update still follows; with no upload data that
            // update carries no photo_url.
            mUploadImage = (UploadImage) data;
            if (mUploadImage != null) {
                Log.e(XNAME, "+++++ apiNo is " + apiNo + "+++++");
                Log.e(XNAME, "+++++ status is " + mUploadImage.status + " ++++++");
                Log.e(XNAME, "+++++ message is " + mUploadImage.message
                        + "++++++");
            } 

            Message message = new Message();
            message.what = 110;
            updateUI.sendMessage(message);
            break;
        case 3010:
            // RESULT_OK is set for any 3010 response that arrives here. The photo URL is saved
            // only when an upload response with data exists.
            setResult(RESULT_OK);
            BaseInfo info = (BaseInfo) data;
            String new_photo;
            if (mUploadImage != null && mUploadImage.data != null) {
                new_photo = mUploadImage.data.image_url;
                Storage.savePhotoUrl(getApplicationContext(), new_photo);
            }
            break;
        case 3011:
            UserProfile profile = (UserProfile) data;
            // Nothing changes unless the profile has at least one data entry, and only the first
            // entry is used.
            if (profile != null && profile.data != null && profile.data.size() > 0) {
                UserProfile.Data userData = profile.data.get(0);
                Asimo.bindView2Url(mPhoto, userData.photo_url, R.drawable.default_photo);
                mtxtPhone.setText(userData.mobile);
                mtxtUserName.setText(userData.user_name);
                // Any gender other than "1", including null, is shown as female and stored as "2".
                // After a load with data, mstrGender therefore holds "1" or "2".
                mstrGender = userData.gender;
                if ("1".equals(userData.gender)) {
                    mtxtGender.setText(R.string.male);
                } else {
                	mstrGender = "2";
                    mtxtGender.setText(R.string.female);
                }
            }
            break;
        }

    }

    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
    	AppUtils.dealOnDataFailed(this, data, type);
    }

    @Override
    public void onNetShow() {
        mApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiUI.dismissApiView();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread's looper. Message 110 moves the post-upload view update and the 3010 request
     * onto that thread.
     */
    Handler updateUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 110:
                try {
                    if (mPhoto_bitmap != null) {
                        mPhoto.setImageBitmap(mPhoto_bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The 3010 update is sent after the image step, even if setting the image threw.
                getDataFromServer(3010, null);
                break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

}
