/*
 * Menu screen offering three ways to add a friend: search by number, scan a QR code or pick from
 * the phone's contacts. One click handler routes each row to its JumpCenter screen, logs an
 * analytics event for the scan and contacts choices, and closes the screen on back. MobclickAgent
 * is told of each resume and pause so visits are counted.
 */
package obvinor.com.cn.activity.friend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import obvinor.com.cn.R;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;

public class AddFriendActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.add_friend_activity);
        // initUI must run first, because setListener attaches listeners to the fields it fills and
        // would hit null otherwise.
        this.initUI();
        this.setListener();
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

    Button mBackButton;
    LinearLayout mSearchNumberLinearLayout;
    LinearLayout mScanQRcodeLinearLayout;
    LinearLayout mCellPhoneAddressListLinearLayout;

    void initUI() {
        mBackButton = (Button) this.findViewById(R.id.left_button_in_titlebar);
        mBackButton.setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.center_title_in_titlebar)).setText(R.string.add_friend);
        mSearchNumberLinearLayout = (LinearLayout) this.findViewById(R.id.add_friend_activity_linear_layout_search_number);
        mScanQRcodeLinearLayout = (LinearLayout) this.findViewById(R.id.add_friend_activity_linear_layout_scan_qr_code);
        mCellPhoneAddressListLinearLayout = (LinearLayout) this.findViewById(R.id.add_friend_activity_linear_layout_cell_phone_address_list);
    }

    void setListener() {
        mBackButton.setOnClickListener(this);
        mSearchNumberLinearLayout.setOnClickListener(this);
        mScanQRcodeLinearLayout.setOnClickListener(this);
        mCellPhoneAddressListLinearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The back button and the three rows all share this handler and are told apart by view id.
        switch (view.getId()) {
        // region Title
            case R.id.left_button_in_titlebar: {
                finish();
                break;
            }
            // endregion
            // region Function
            case R.id.add_friend_activity_linear_layout_search_number: {
                // Search by number opens its screen with no analytics event, unlike the two
                // choices below.
                JumpCenter.jump2SearchNumberActivity(this, false, null);
                break;
            }
            case R.id.add_friend_activity_linear_layout_scan_qr_code: {
                JumpCenter.jump2CaptureActivity(this, false, null);
                // The event is reported against the shared Global activity rather than this one.
                // It is skipped when that reference is null, while the jump has already happened.
                if (Global.sGlobalActivity != null) {
                    MobclickAgent.onEvent(Global.sGlobalActivity, "M4_ADD_NEWFRIEND_FROM_QRCODE");
                }
                break;
            }
            case R.id.add_friend_activity_linear_layout_cell_phone_address_list:{
                JumpCenter.jump2AddressListFriendActivity(this, false, null);
                if (Global.sGlobalActivity != null) {
                    MobclickAgent.onEvent(Global.sGlobalActivity, "M4_ADD_NEWFRIEND_FROM_CONTACTS");
                }
                break;
            }
            // endregion
        }
    }
}
