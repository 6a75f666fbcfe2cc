/*
 * Registration form in a Fragment: the user enters a phone number, asks for a captcha, enters a
 * password and the captcha, agrees to the terms and registers. Each button path validates the
 * fields and shows a single-button dialog on the first problem; otherwise it calls
 * getDataFromServer with an api number, and Asimo replies arrive in onDataArrival keyed by that
 * same number. The registration reply (2001) is kept in mUserRegister and decides the next step.
 * With card_status "1" the user goes to the store list carrying the credentials. Otherwise the
 * fragment logs in (1001) with the same fields, saves the session and opens FavoriteActivity with
 * the card number from that reply.
 */
package obvinor.com.cn.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.IntentDataHelper;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.ProtocolConstants;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.protocol.clazz.MessageGetCaptcha;
import obvinor.com.cn.protocol.clazz.UserRegister;
import obvinor.com.cn.storage.Storage;

/**
 * 注册界面
 */
public class RegisterActivity extends Fragment implements
        View.OnClickListener, Asimo.AsimoListener {
    /**
     * Set by the registration reply (2001) and read later by the login reply (1001); the login
     * branch opens FavoriteActivity only when this field and its data are non-null, so
     * registration must have finished first.
     */
    UserRegister mUserRegister;
    private final String XNAME = "RegisterActivity";

    private IApiUI mApiUI;
    private ApiCounter mApiCounter;
    private EditText mPhoneNoEditText;
    private EditText mPasswordEditText;
    private EditText mCaptchaEditText;
    private CheckBox mAgreeCheckBox;
    Button captchaButton;// 获取验证码按钮
    final int countdownTotal = 60;// 验证码倒计时秒数
    int countdown = countdownTotal;// 倒计时剩余秒数

    private ImageView mClearPhoneNoImageView;
    private ImageView mClearPasswordImageView;

    private View mView = null;
    private LoginInfo mLoginInfo = null;


    /**
     * Every view lookup goes through mView, so initUI and setListener must run after inflation.
     * initData runs first so the counter and ApiView exist before any click can send a request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.register_activity, container, false);
        initData();
        initUI();
        setListener();
        return mView;
    }

    /**
     * Fragment has no findViewById of its own, so this helper searches the inflated layout; it
     * would throw if called before onCreateView assigns mView.
     */
    private View findViewById(int resId) {
        return mView.findViewById(resId);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mApiCounter = new ApiCounter();
        // ApiView is built with the host activity, which must already be attached when
        // onCreateView runs.
        mApiUI = new ApiView(getActivity());
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // initTitleBar reaches into the host activity and casts it to BaseActivity to set the
        // right-hand login label, so the host must be a BaseActivity.
        initTitleBar();
        mPhoneNoEditText = (EditText) findViewById(R.id.number_edittext);
        mClearPhoneNoImageView = (ImageView) findViewById(R.id.clear_number_imageview);
        mPasswordEditText = (EditText) findViewById(R.id.password_edittext);
        mClearPasswordImageView = (ImageView) findViewById(R.id.clear_password_imageview);
        mAgreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);
        mCaptchaEditText = (EditText) findViewById(R.id.captcha_edittext);
        captchaButton = (Button) findViewById(R.id.get_captcha_button);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // 注册
        getActivity().setTitle(R.string.register_for_new_user);
        ((BaseActivity) getActivity()).setRight(getString(R.string.login));
    }



    /**
     * 设置监听器
     */
    private void setListener() {


        // Only onTextChanged is used, which keeps each clear icon in step with its field.
        mPhoneNoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start,
                                      int before, int count) {
                updateClearCellPhoneNumberImageView(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start,
                                      int before, int count) {
                updateClearPasswordImageView(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // One listener handles all five clickable views, and onClick dispatches on the view id.
        mClearPhoneNoImageView.setOnClickListener(this);
        mClearPasswordImageView.setOnClickListener(this);
        findViewById(R.id.terms_and_policies_textview).setOnClickListener(this);
        findViewById(R.id.get_captcha_button).setOnClickListener(this);
        findViewById(R.id.register_button).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.get_captcha_button:
                // The captcha request needs a non-empty phone number of 11 characters; an empty
                // field and a wrong length each get their own dialog.
                String cellphone_number = mPhoneNoEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(cellphone_number)) {
                    if (leagalPhoneNo(cellphone_number)) {
                        getDataFromServer(2000);
                    } else {
                        AppUtils.showSingleButtonAlertDialog(getActivity(), getActivity().getString(R.string.errorphoneno_reinput));
                    }
                } else {
                    AppUtils.showSingleButtonAlertDialog(getActivity(), getActivity().getString(R.string.phoneno_should_notnull));
                }
                break;
            case R.id.clear_number_imageview:
                // setText(null) empties the field and, through the TextWatcher, hides its clear
                // icon.
                mPhoneNoEditText.setText(null);
                break;

            case R.id.clear_password_imageview:
                mPasswordEditText.setText(null);
                break;

            case R.id.terms_and_policies_textview:
                // 服务条款和活动政策
                Bundle bundle = new Bundle();
                // The page title and address are passed in a Bundle to JumpCenter, which opens the
                // web view.
                bundle.putString("title", getString(R.string.terms_and_policies));
                bundle.putString("url",
                        "http://app.shop.example/page/page/agreement");

                JumpCenter.jump2WebViewActivity(getActivity(),
                        false, bundle);
                break;

            case R.id.register_button:
                // The analytics event fires on every register tap, before validation.
                if (Global.sGlobalActivity != null) {
                    MobclickAgent.onEvent(Global.sGlobalActivity, "A_CREATE_NEW_REGIST");
                }

                // 注册 按钮
                boolean isAgree = mAgreeCheckBox.isChecked();
                String mobile = mPhoneNoEditText.getText().toString().trim();
                String cellPhoneNoString = mobile;
                String password = mPasswordEditText.getText().toString().trim();
                String captcha = mCaptchaEditText.getText().toString().trim();

                // The checks run in a fixed order and stop at the first failure: agreement, phone
                // present, phone length 11, password present, password at least 6 characters after
                // trimming, captcha present. For example, the input " abc12 " trims to "abc12",
                // which has length 5 and gets the minimum-length dialog.
                if (isAgree == false) {
                    // 不同意“服务条款和活动政策”
                    AppUtils.showSingleButtonAlertDialog(getActivity(),
                            getActivity().getString(R.string.plz_agreelimit));

                } else if (TextUtils.isEmpty(cellPhoneNoString)) {// 手机号码为空
                    AppUtils.showSingleButtonAlertDialog(getActivity(),
                            getActivity().getString(R.string.phoneno_should_notnull));
                } else if (!leagalPhoneNo(cellPhoneNoString)) {// 手机号码不合法
                    AppUtils.showSingleButtonAlertDialog(getActivity(),
                            getActivity().getString(R.string.plz_input_correct_phoneno));

                } else if (TextUtils.isEmpty(password)) {// 密码为空
                    AppUtils.showSingleButtonAlertDialog(getActivity(),
                            getActivity().getString(R.string.login_psw_null_reinput));
                } else if (password.length() < 6) {// 密码长度小于6
                    AppUtils.showSingleButtonAlertDialog(getActivity(),
                            getActivity().getString(R.string.psw_minlength_six));
                } else if (TextUtils.isEmpty(captcha)) {// 验证码为空
                    AppUtils.showSingleButtonAlertDialog(getActivity(),
                            getActivity().getString(R.string.plz_input_verificationcode));
                } else {// 注册
                    getDataFromServer(2001);
                }

                break;

            default:
                break;
        }

    }

    /**
     * 更新手机号码rightimagview
     */
    void updateClearCellPhoneNumberImageView(CharSequence charSequence) {
        // TextUtils.isEmpty treats null and zero length alike, so the icon is GONE for both and
        // VISIBLE for any other text.
        if (TextUtils.isEmpty(charSequence)) {
            mClearPhoneNoImageView.setVisibility(View.GONE);
        } else {
            mClearPhoneNoImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新密码rightimagview
     */
    void updateClearPasswordImageView(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            mClearPasswordImageView.setVisibility(View.GONE);
        } else {
            mClearPasswordImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否合法的手机号码（11位）
     *
     * @param cellPhoneNo
     */
    private boolean leagalPhoneNo(String cellPhoneNo) {
        // Only the length is tested: any 11-character string passes and a 10-character string
        // fails.
        if (cellPhoneNo.length() == 11) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * QQ授权完成后绑定
     *
     * @param openId       qq用户ID
     * @param userNickName qq用户昵称
     */
    public void onQQAuthorize(String openId, String userNickName) {
        // Delegates to qqBind, which sends the open id and nickname with origin "qq" to the
        // binding request.
        qqBind(openId, userNickName);
    }

    private void qqBind(String openId, String userNickName) {
        // 绑定
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("origin", "qq");
        params.put("uuid", openId);
        params.put("name", userNickName);
        Asimo.v1_user_platform_binding_for_qq(params, mApiCounter, this);
    }

    /**
     * 向服务器请求数据
     */
    private void getDataFromServer(int apinumber) {

        switch (apinumber) {

            case 1001:
                // Login uses the phone number as the user name and the trimmed password, the same
                // values that were just sent for registration.
                HashMap<String, String> loginParams = new HashMap<String, String>();
                loginParams.put(ProtocolConstants.USER_NAME, mPhoneNoEditText.getText()
                        .toString().trim());
                loginParams.put("password", mPasswordEditText
                        .getText().toString().trim());
                Asimo.v1_user_login(loginParams, mApiCounter, this);
                break;

            case 2000:
                // The captcha request has type "register" and carries the trimmed phone number.
                final HashMap<String, String> captchaParams = new HashMap<String, String>();
                captchaParams.put("type", "register");
                captchaParams.put("mobile", mPhoneNoEditText.getText().toString().trim());
                Asimo.v1_message_get_captcha(captchaParams, mApiCounter, this);
                break;

            case 2001:
                // Registration sends the trimmed mobile number, captcha and password, and the
                // reply comes back under api number 2001.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("mobile", mPhoneNoEditText.getText().toString().trim());
                params.put("captcha", mCaptchaEditText.getText().toString().trim());
                params.put("password", mPasswordEditText.getText().toString().trim());
                Asimo.v1_user_register(params, mApiCounter, this);
                break;

            case 2004:
                HashMap<String, String> params2 = new HashMap<String, String>();
                params2.put("origin", "qq");
                params2.put("uuid", "");
                Asimo.v1_user_platform_login_for_qq(params2, mApiCounter, this);
                break;

            case 2005:
                HashMap<String, String> params3 = new HashMap<String, String>();
                params3.put("origin", "sina");
                params3.put("uuid", "");
                Asimo.v1_user_platform_login_for_sina(params3, mApiCounter, this);
                break;

            default:
                break;
        }

    }

    @Override
    public void onDataArrival(Object data, int apinumber) {
        switch (apinumber) {

            case 1001:
                // On the login reply, the user info, the auto-login flag and the password are
                // written to Storage before any navigation, so later screens can read the session.
                LoginInfo loginInfo = (LoginInfo) data;
                Storage.saveUserInfo(loginInfo, getActivity());
                Storage.saveAutoLoginInfo(true, getActivity());
                Storage.savePassword(mPasswordEditText.getText().toString().trim(),
                        getActivity());
                // If mUserRegister is null, nothing more happens after saving; FavoriteActivity is
                // started only together with the registration's card data.
                if (mUserRegister != null) {
                    UserRegister.Data userRegisterData = mUserRegister.data;
                    if (userRegisterData != null) {
                        Intent intent = new Intent(getActivity(), FavoriteActivity.class);
                        intent.putExtra("can_back", true);
                        intent.putExtra("regist", true);
                        //可以进行会员卡绑定操作
                        intent.putExtra("bind_card", true);
                        intent.putExtra("card_no", userRegisterData.card_no);
                        IntentDataHelper.addLoginInfo(intent, loginInfo);
                        // The host activity, not this fragment, starts FavoriteActivity for a
                        // result with request code 50, so the result goes to that activity.
                        getActivity().startActivityForResult(intent,
                                50);
                    } else {
                        AppUtils.showSingleButtonAlertDialog(getActivity(), "注册API，返回的 会员卡 信息有误，不知道该去哪里");
                    }
                }
                break;

            case 2000:
                // Shows the server's message text from the captcha reply; a null reply shows
                // nothing.
                MessageGetCaptcha messageGetCaptcha = (MessageGetCaptcha) data;
                if (messageGetCaptcha != null) {
                    AppUtils.showSingleButtonAlertDialog(getActivity(), messageGetCaptcha.message);
                }
                break;

            case 2001:
                // Kept in a field because the later login reply (1001) needs the card number from
                // it.
                mUserRegister = (UserRegister) data;
                if (mUserRegister != null) {
                    UserRegister.Data userRegisterData = mUserRegister.data;
                    if (userRegisterData != null) {
                        String card_status = userRegisterData.card_status;
                        // Only the exact string "1" selects the store-list path; null or any other
                        // value falls through to login.
                        if ("1".equals(card_status)) { //已拥有会员卡
                            // The credentials travel in the Bundle, so the store list screen
                            // receives the same user name and password that were registered.
                            Bundle arguments = new Bundle();
                            //用户帐号，用户名
                            arguments.putString(ProtocolConstants.USER_NAME, mPhoneNoEditText.getText().toString().trim());
                            //注册密码
                            arguments.putString("password", mPasswordEditText.getText().toString().trim());
                            JumpCenter.jump2StoreListActivity(getActivity(), arguments);
                        } else {//无会员卡
                            // This starts a second request, and its reply later arrives in case
                            // 1001.
                            getDataFromServer(1001);
                        }
                    } else {
                        AppUtils.showSingleButtonAlertDialog(getActivity(), "注册API，返回的 会员卡 信息有误，不知道该去哪里");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDataFailed(Object data, int error_number, int which) {
        // Every failure, whatever the request, goes to AppUtils together with the failing api
        // number.
        AppUtils.dealOnDataFailed(getActivity(), data, which);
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
    public void onDestroyView() {
        super.onDestroyView();
        // When the view is torn down, each api number this fragment sends is passed to
        // Asimo.ignoreTask.
        Asimo.ignoreTask(2000);
        Asimo.ignoreTask(2001);
        Asimo.ignoreTask(1001);
        Asimo.ignoreTask(2005);
        Asimo.ignoreTask(2004);
        Asimo.ignoreTask(2002);
        Asimo.ignoreTask(2003);
    }


}
