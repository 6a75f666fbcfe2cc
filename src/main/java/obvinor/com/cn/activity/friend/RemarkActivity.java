/*
 * Lets the user edit one friend's remark and sends the new text back to the screen that opened it.
 * onCreate reads the friend id and current remark from the extras msuid and remark and fills the
 * edit field with the remark. The save button sends both values through
 * ApiRequest.editFriendRemark, with this activity as the response listener. showLoading and
 * onFinish show and hide a loading dialog. A non-null reply under request code 9002 returns the
 * trimmed text as RESULT_OK and closes the screen.
 */
package obvinor.com.cn.activity.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.util.DialogUtils;

public class RemarkActivity extends Activity implements View.OnClickListener, ResponseListener{
	String titleText = "备注";
	EditText remarkEdit;
	Button saveButton;
	String friendId;
	/**
	 * Remark passed in by the caller, used only to fill the field at start; the saved value is
	 * always read back from remarkEdit.
	 */
	String remark;
	
	Button backButton;
	
	DialogControl loadingDialog;
	RequestManager requestHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remark_activity);
		
		backButton = (Button) findViewById(R.id.back_button);	
		backButton.setVisibility(View.VISIBLE);
		TextView titleTextView = (TextView) findViewById(R.id.activity_title);
		titleTextView.setText(titleText);
		remarkEdit = (EditText) findViewById(R.id.remark_edit);
		saveButton = (Button) findViewById(R.id.save_button);
		loadingDialog = new DialogHelper(this);
		
		Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            friendId = bundle.getString("msuid");
            remark = bundle.getString("remark");
            // The field is filled only when the remark is non-empty. With no extras, friendId
            // stays null and the field stays blank.
            if (!TextUtils.isEmpty(remark) && !"".equals(remark)) {
                remarkEdit.setText(remark);
                remarkEdit.setSelection(remark.length());
            }
        }
		
		requestHelper = new RequestManager();
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request under code 9002, the only code onSuccess handles.
        ApiRequest.cancelRequest(9002);
    }

    @Override
    public final void onSuccess(Object response, int requestCode) {
        switch(requestCode) {
            case 9002:
                BaseInfo changeResult = (BaseInfo) response;
                // A null reply closes nothing and shows no toast, so the screen stays open.
                if (changeResult != null) {
                    Toast.makeText(this, changeResult.message, Toast.LENGTH_SHORT).show();
                    Intent resultIntent = new Intent();
                    // The returned remark is read again from the field and trimmed rather than
                    // taken from the reply.
                    resultIntent.putExtra("remark", remarkEdit.getText().toString().trim());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                break;
        }
    }


    @Override
    public final void onFailure(Object response, int requestCode, int errorCode) {
        // A failure only shows a toast, so the screen stays open and the user can save again.
        DialogUtils.showResultToast(this, response, errorCode);
    }


    @Override
    public final void showLoading() {
        loadingDialog.show();
    }


    @Override
    public final void onFinish() {
        loadingDialog.hide();
    }
    
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.save_button:
                HashMap<String, String> remarkParams = new HashMap<String, String>();
                remarkParams.put("friend_id", friendId);
                // The remark is trimmed before it is sent, so " abc " is saved as "abc"; an empty
                // field still sends an empty remark.
                remarkParams.put("remark", remarkEdit.getText().toString().trim());
                ApiRequest.editFriendRemark(remarkParams, requestHelper, this);
                break;
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(RemarkActivity.this);
    }


    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(RemarkActivity.this);
    }
}
