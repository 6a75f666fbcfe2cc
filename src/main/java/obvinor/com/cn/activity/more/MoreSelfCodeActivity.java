/*
 * Shows the user's own QR code together with their name and photo, and offers to share the code.
 * intiView finds the views before intiData fills them, so that order in localOnCreate matters. The
 * code is built from the stored phone number, while the name and photo come from a UserProfile
 * passed in the starting intent under USER_INFO. onDestroy drops the view and profile references
 * and recycles the code bitmap.
 */
package obvinor.com.cn.activity.more;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.umeng.analytics.MobclickAgent;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.util.QrCodeUtil;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.UserProfile;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.PopupWindowForShare;

/**
 * 更多二维码设置界面
 */
public class MoreSelfCodeActivity extends BaseActivity {
    /**昵称 **/
    private TextView txt_name;
    /**二维码*/
    private ImageView iv_code;
    /**Logo*/
    private ImageView iv_my_logo;
    /**生成二维码Bitmap*/
    private Bitmap bmCode = null;
    private UserProfile mUserProfile = null;
    /**
     * Extras key under which the starting activity must put a serializable UserProfile.
     */
    public static String USER_INFO = "userInfo";

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.more_self_code);
        intiView();
        intiData();
    }

    /**
     * 初始化View
     */
    private void intiView() {
        setLeft(null);
        setTitle(R.string.title_rcode);
        setRight(getString(R.string.share));
        txt_name = (TextView) findViewById(R.id.txt_name);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        iv_my_logo = (ImageView) findViewById(R.id.iv_my_logo);
    }

    @Override
    protected void onRightClick(View view) {
        // The share popup receives the current bitmap, which is null when no phone number was
        // stored.
        PopupWindowForShare popup = new PopupWindowForShare(MoreSelfCodeActivity.this);
        popup.setInfo("二维码分享","这是我的二维码",bmCode,null);
    }

    /**
     * 初始化Data
     */
    private void intiData() {
        try {
            String phone_number = Storage.getPhoneNo(this);
            if(!TextUtils.isEmpty(phone_number))
                bmCode = QrCodeUtil.createQrBitmap(String.format("&type=10000&mobile=%1$s",phone_number));
            // With no phone number, bmCode stays null and the image view is cleared.
            iv_code.setImageBitmap(bmCode);
            mUserProfile = (UserProfile) getIntent().getExtras().getSerializable(USER_INFO);
            // Only the first entry of data is used; a missing extra or an empty list throws, which
            // is caught below and leaves the name and photo unset.
            txt_name.setText(mUserProfile.data.get(0).user_name);
            // Asimo binds the photo address to the view, with default_photo as the drawable
            // resource passed along.
            Asimo.bindView2Url(iv_my_logo, mUserProfile.data.get(0).photo_url, R.drawable.default_photo);
        } catch (WriterException e) {
            e.printStackTrace();
        }catch(Exception ex){
            ex.printStackTrace();
        }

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

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy(){
        if(iv_code != null)iv_code = null;
        if(iv_my_logo != null)iv_my_logo = null;
        if(mUserProfile != null)mUserProfile = null;
        // The check skips a null or already recycled bitmap, so recycle runs at most once.
        if(bmCode != null && !bmCode.isRecycled()){
            bmCode.recycle();
            bmCode = null;
        }
        super.onDestroy();
    }
}
