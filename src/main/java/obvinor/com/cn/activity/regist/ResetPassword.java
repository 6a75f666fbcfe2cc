/*
 * Lets a user set a new password and then signs them in with it, returning the login to the
 * calling screen. `localOnCreate` inflates the layout, then `initUI` reads the phone number from
 * the intent extra "phone" and `initData` creates the request counter and the progress view.
 * Tapping submit sends reset request 3006. Its success shows the server message and sends login
 * 1001 with the same trimmed password. The login result is saved to storage and handed back
 * through `setResult` before the screen finishes.
 */
package obvinor.com.cn.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.storage.Storage;

/**
 * 重置新密码
 */
public class ResetPassword extends BaseActivity implements Asimo.AsimoListener, View.OnClickListener {

    private static final String XNAME = "ResetPassword";
    /**
     * 手机号码
     */
    private String mstrPhone = null;
    /**
     * The only input field: its trimmed text is read separately for the reset and for the login,
     * so both requests carry the same value unless the field is edited in between.
     */
    private EditText medtPassword;
    private Button mbtnSubmit;
    private ApiCounter mApiCounter;
    private IApiUI mApiUI;
    /**
     * Keeps the last reset response; only its message is shown.
     */
    private BaseInfo mBaseInfo;

    public void initUI() {
        setTitle(R.string.reset_password);
        setLeft(null);
        medtPassword = (EditText) findViewById(R.id.edt_password);
        mbtnSubmit = (Button) findViewById(R.id.submit);
        mbtnSubmit.setOnClickListener(this);
        // Read once at setup; `getStringExtra` yields null when the caller sets no "phone" extra,
        // and that null is then sent as the login user name.
        mstrPhone = getIntent().getStringExtra("phone");
    }

    private void initData() {
        mApiCounter = new ApiCounter();
        mApiUI = new ApiView(this);
    }

    @Override
    public void onDataArrival(Object obj, int apiNo) {
        // Arrivals come in a fixed order: 3006 from the submit tap, then 1001, which only the 3006
        // branch starts.
        switch (apiNo) {
            case 1001:
                Intent it = new Intent();
                Storage.saveUserInfo((LoginInfo) obj, this);
                IntentDataHelper.addLoginInfo(it, (LoginInfo) obj);
                // The caller receives the login info inside the result intent, not only through
                // storage.
                setResult(RESULT_OK, it);
                finish();
                break;
            case 3006:
                mBaseInfo = (BaseInfo) obj;
                Toast.makeText(this, mBaseInfo.message,Toast.LENGTH_SHORT).show();
                // Login is chained here so that it only runs after the server has accepted the new
                // password.
                getDataFromServer(1001);
                break;
        }
    }

    @Override
    public void onDataFailed(Object obj, int apiNo, int errNo) {
        AppUtils.dealOnDataFailed(this, obj, errNo);
    }

    @Override
    public void onNetShow() {
        mApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiUI.dismissApiView();
    }

    private void getDataFromServer(int apiNo) {
        HashMap<String, String> params = new HashMap<String, String>();
        switch (apiNo) {
            case 1001:
                params.put(ProtocolConstants.USER_NAME, mstrPhone);
                // 与重置时提交的密码保持一致（已去除首尾空格）
                params.put("password", medtPassword.getText().toString().trim());
                Asimo.v1_user_login(params, mApiCounter, this);
                break;
            case 3006:
                String pass = medtPassword.getText().toString().trim();
                params.put("new_password", pass);
                Asimo.v1_reset_password(params, mApiCounter, this);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.submit:
                // Trimming first means a password of only spaces is refused locally and no request
                // is sent.
                if (TextUtils.isEmpty(medtPassword.getText().toString().trim())) {
                    Toast.makeText(this, R.string.password_empty_alert, Toast.LENGTH_LONG).show();
                } else {
                //跳转至登录
                getDataFromServer(3006);
                }
                break;

            default:;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the reset task is ignored here, so a login still in flight when the screen closes
        // can still call back.
        Asimo.ignoreTask(3006);
    }

    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.reset_password);
        initUI();
        initData();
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
}
