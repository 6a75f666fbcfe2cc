/*
 * Screen where the user changes their password. initViews binds three password fields with a
 * shared key filter, a submit button, a loading dialog and a request manager. Tapping submit
 * checks the inputs in order and, if all pass, sends the old, new and confirm values through
 * ApiRequest.updatePassword with this activity as the response listener. The callbacks show and
 * hide the loader, toast the server message on success for id 2011 and hand failures to
 * DialogUtils. That same id is cancelled when the activity is destroyed.
 */
package obvinor.com.cn.activity.more;

import android.os.Bundle;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.base.BaseActivity;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.UserPasswordUpdate;
import obvinor.com.cn.util.DialogUtils;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements OnClickListener, ResponseListener {

    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;

    private Button submitButton;

    private DialogControl loader;

    private RequestManager requestHelper;

    /**
     * One PasswordKeyListener instance is shared by all three fields, so they all accept the same
     * set of keys.
     */
    private NumberKeyListener keyListener = new PasswordKeyListener(this);

    @Override
    protected final void initViews(final Bundle savedInstanceState) {
        setContentView(R.layout.more_change_password);

        setTitleButton(null);
        setTitle(R.string.more_change_password);

        oldPassword = (EditText) findViewById(R.id.more_change_password_old);
        newPassword = (EditText) findViewById(R.id.more_change_password_new);
        confirmPassword = (EditText) findViewById(R.id.more_change_password_confirm);

        oldPassword.setKeyListener(keyListener);
        newPassword.setKeyListener(keyListener);
        confirmPassword.setKeyListener(keyListener);

        submitButton = (Button) findViewById(R.id.more_change_password_submit);

        // The loader and requestHelper must exist before any click, because onClick, showLoading
        // and onFinish use them without null checks.
        loader = new DialogHelper(this);
        requestHelper = new RequestManager();

        submitButton.setOnClickListener(this);
    }

    @Override
    public final void onSuccess(final Object obj, final int id) {
        // Only id 2011, the id cancelled in onDestroy, is handled: the result is cast to
        // UserPasswordUpdate and its message is toasted if present, and other ids are ignored.
        switch (id) {
            case 2011:
                final UserPasswordUpdate update = (UserPasswordUpdate) obj;
                if (update != null) {
                    Toast.makeText(this, update.message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onFailure(final Object obj, final int id, final int errorCode) {
        DialogUtils.showResultToast(this, obj, errorCode);
    }

    @Override
    public final void showLoading() {
        loader.show();
    }

    @Override
    public final void onFinish() {
        loader.hide();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.more_change_password_submit:
                // Checks run in a fixed order and stop at the first failure, so at most one toast
                // shows. For example, a valid old password with an empty new one shows only
                // not_null_newpassword and sends no request.
                boolean flag = true;
                String oldPass = oldPassword.getText().toString();
                if (oldPass == null || oldPass.length() == 0) {
                    Toast.makeText(this, R.string.not_null_oldpassword, Toast.LENGTH_SHORT).show();
                    flag = false;
                } else if (!DialogUtils.isValidPassword(oldPass)) {
                    Toast.makeText(this, R.string.not_valid_oldpassword, Toast.LENGTH_SHORT).show();
                    flag = false;
                } else {
                    String newPass = newPassword.getText().toString();
                    if (newPass == null || newPass.length() == 0) {
                        Toast.makeText(this, R.string.not_null_newpassword, Toast.LENGTH_SHORT).show();
                        flag = false;
                    } else if (!DialogUtils.isValidPassword(newPass)) {
                        Toast.makeText(this, R.string.not_valid_oldpassword, Toast.LENGTH_SHORT).show();
                        flag = false;
                    } else if (!confirmPassword.getText().toString().equals(newPass)) {
                        Toast.makeText(this, R.string.not_equal_password, Toast.LENGTH_SHORT).show();
                        flag = false;
                    }
                }

                if (flag) {
                    HashMap<String, String> param = new HashMap<String, String>();
                    // Values are read again from the fields and trimmed, so leading or trailing
                    // spaces that passed validation are not sent.
                    param.put("old_password", oldPassword.getText().toString().trim());
                    param.put("new_password", newPassword.getText().toString().trim());
                    param.put("confirm_password", confirmPassword.getText().toString().trim());
                    ApiRequest.updatePassword(param, requestHelper, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same id that onSuccess handles, which ties the password update request to
        // this screen's lifetime.
        ApiRequest.cancelRequest(2011);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page pause to Umeng analytics, paired with the onResume report below.
        com.umeng.analytics.MobclickAgent.onPause(ChangePasswordActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(ChangePasswordActivity.this);
    }
}
