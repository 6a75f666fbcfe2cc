/*
 * Login screen that checks that the user name and password fields are not empty, sends them to the
 * server through Asimo, and on a successful reply updates account state and returns the LoginInfo
 * to the caller before finishing. Two TextWatchers keep each field's clear icon visible only while
 * that field has text. A single onClick handles both clear icons and the login button. Asimo calls
 * onNetShow and onNetDismiss around the request to show and hide the ApiView, then calls
 * onDataArrival or onDataFailed, and the api number 1012 ties the request to its reply branch. A
 * LoginInfo can also arrive through onActivityResult with request code 48, and it takes the same
 * success path.
 */
package obvinor.com.cn.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.clazz.LoginInfo;

/**
 * 登录Activity
 */
public class RainbowLogin extends BaseActivity implements View.OnClickListener, Asimo.AsimoListener {

    private EditText mUserNameEditText;
    private EditText mPasswordEditText;

    private ImageView mClearUserNameImageView;
    private ImageView mClearPasswordImageView;
    private IApiUI mApiUI;
    private ApiCounter mApiCounter;


    /**
     * The order matters: initData must create mApiCounter and mApiUI before any request can start,
     * and initUI must look up the views before setListener attaches listeners, or setListener
     * would dereference null fields.
     */
    @Override
    protected void localOnCreate(Bundle bundle) {
        setContentView(R.layout.activity_rainbow_login);
        setTitle("示例商城");
        setLeft("");
        initData();
        initUI();
        setListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // mApiCounter is passed into every Asimo request from this screen, and mApiUI is the
        // progress view that onNetShow and onNetDismiss drive.
        mApiCounter = new ApiCounter();
        mApiUI = new ApiView(this);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        mUserNameEditText = (EditText) findViewById(R.id.user_name_edittext);
        mClearUserNameImageView = (ImageView) findViewById(R.id.clear_user_name_imageview);
        mPasswordEditText = (EditText) findViewById(R.id.password_edittext_in_loginactivity);
        mClearPasswordImageView = (ImageView) findViewById(R.id.clear_password_imageview_in_loginactivity);
    }

    private void setListener() {
        // Only onTextChanged does any work; it gets the whole current text, so the icon follows
        // the field after every edit, including setText(null) from the clear icons.
        mUserNameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateClearUserNameImageView(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateClearPasswordImageView(charSequence);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

        });

        // All three clickable views share this activity as their listener, and onClick tells them
        // apart by view id.
        mClearUserNameImageView.setOnClickListener(this);
        mClearPasswordImageView.setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_user_name_imageview:
                // Setting null empties the field, which fires the TextWatcher and hides the clear
                // icon.
                mUserNameEditText.setText(null);
                break;

            case R.id.clear_password_imageview_in_loginactivity:
                mPasswordEditText.setText(null);
                break;

            case R.id.login_button:
                // The analytics event is recorded on every tap, before validation, and only when
                // Global.sGlobalActivity has been set.
                if (Global.sGlobalActivity != null) {
                    MobclickAgent.onEvent(Global.sGlobalActivity, "A_CREATE_RAINBOW_LOGIN");
                }
                // On failure the validation shows its own toast, so nothing else happens here when
                // it returns false.
                if (leagalConditionForLogining()) {
                    getDataFromServer(1012);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and request codes other than 48, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 48:
                    LoginInfo loginInfo = IntentDataHelper.getLoginInfo(data);
                    onLoginSuccess(loginInfo);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Both the network reply and the activity-result path end up here. Only a non-null LoginInfo
     * with status 1 counts as logged in; any other status leaves the screen open with no message.
     */
    private void onLoginSuccess(LoginInfo loginInfo) {
        if (loginInfo != null) {
            if (loginInfo.status == 1) {// 如果已经登陆

                // 更新account相关信息
                AppUtils.updateIMAccountStatus(getApplication(), this, loginInfo, Global.sLastAccountUid);

                // The same LoginInfo goes back to whoever started this activity, so the caller
                // reads it from the result Intent.
                Intent resultIntent = new Intent();
                IntentDataHelper.addLoginInfo(resultIntent, loginInfo);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }

    }

    /**
     * 更新用户名rightimagview
     */
    void updateClearUserNameImageView(CharSequence charSequence) {
        // The icon is hidden for null or empty text and shown otherwise; for example, typing "a"
        // makes it VISIBLE and deleting that character makes it GONE again.
        if (charSequence == null) {// 空
            mClearUserNameImageView.setVisibility(View.GONE);
        } else {
            if (charSequence.length() == 0) {// 空
                mClearUserNameImageView.setVisibility(View.GONE);
            } else {
                mClearUserNameImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新密码rightimagview
     */
    void updateClearPasswordImageView(CharSequence charSequence) {
        // The same rule as the user-name icon, applied to the password field's clear icon.
        if (charSequence == null) {// 空
            mClearPasswordImageView.setVisibility(View.GONE);
        } else {
            if (charSequence.length() == 0) {// 空
                mClearPasswordImageView.setVisibility(View.GONE);
            } else {
                mClearPasswordImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 检查用户名或密码是否合法
     */
    private boolean leagalConditionForLogining() {
        // The user name is checked first, so when both fields are blank only the user-name toast
        // appears. Both values are trimmed, so input made only of spaces counts as empty.
        boolean retValue = false;
        String phoneNumberString = mUserNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumberString)) {
            Toast.makeText(this, "用户名不能为空，请重新输入", Toast.LENGTH_SHORT).show();
        } else {
            String passwordString = mPasswordEditText.getText().toString().trim();
            if (TextUtils.isEmpty(passwordString)) {
                Toast.makeText(this, "密码不能为空，请重新输入", Toast.LENGTH_SHORT).show();
            } else {
                retValue = true;
            }
        }

        return retValue;
    }

    /**
     * 向服务器发起请求
     */
    private void getDataFromServer(int apinumber) {
        switch (apinumber) {

            case 1012:
                // The values are read and trimmed again here rather than taken from validation;
                // they become the user-name and password entries of the request map.
                HashMap<String, String> rainbowParams = new HashMap<String, String>();
                rainbowParams.put(ProtocolConstants.USER_NAME, mUserNameEditText.getText().toString().trim());
                rainbowParams.put("password", mPasswordEditText.getText().toString().trim());
                // The activity passes itself as the listener, so the reply comes back through
                // onDataArrival carrying the same api number 1012.
                Asimo.v1_user_rainbow_login(rainbowParams, mApiCounter, this);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDataArrival(Object data, int apinumber) {
        switch (apinumber) {
            case 1012:
                // The cast assumes Asimo delivers a LoginInfo for this api number; onLoginSuccess
                // tolerates a null.
                LoginInfo loginInfo = (LoginInfo) data;
                onLoginSuccess(loginInfo);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDataFailed(Object data, int type, int which) {
        // Failures of any request go to AppUtils together with the number of the failing request.
        AppUtils.dealOnDataFailed(this, data, which);
    }

    @Override
    public void onNetShow() {
        mApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mApiUI.dismissApiView();
    }

    @Override
    public void onResume() {
        // The analytics session resume and pause are paired with the activity lifecycle.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
