/*
 * Shows one friend's photo and nickname from values passed in the launching intent, and lets the
 * user open the friend's shop, start a chat or delete the friend. The user type decides the
 * options: "1" shows the next arrow, makes the detail row clickable and chats with a "toFriend"
 * tag, and "2" hides the arrow and chats with "toEmployer". Deletion goes through an options
 * dialog, then an Asimo request under api number 1007, then the AsimoListener callbacks. These
 * show the server message, flag FriendsActivity and close the screen.
 */
package obvinor.com.cn.activity.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.FriendDelete;

public class FriendDetailActivity extends Activity implements View.OnClickListener,
        Asimo.AsimoListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.friend_detail_activity);
        // Order matters: initUI finds the views, initData reads the extras and creates
        // mApiCounter, updateUI needs both, and setListener needs mUserType to decide whether the
        // detail row is clickable.
        this.initUI();
        this.initData();
        this.updateUI();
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

    final String FRIEND_DETAIL = "朋友详情";
    

    Button mBackButton;
    Button mSetButton;
    LinearLayout mDetailLinearLayout;
    ImageView mPhotoImageView;
    TextView mNicknameTextView;
    ImageView mNextImageView;
    Button mChatBtn;
    void initUI() {
        // Title
        mBackButton = (Button) this.findViewById(R.id.left_button_in_titlebar);
        mBackButton.setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.center_title_in_titlebar)).setText(FRIEND_DETAIL);
        mSetButton = (Button) this.findViewById(R.id.right_friend);
        mSetButton.setBackgroundResource(R.drawable.set_btn_bg);
        mSetButton.setVisibility(View.VISIBLE);
        // Data
        mDetailLinearLayout = (LinearLayout) this.findViewById(R.id.friend_detail_activity_LinearLayout_detail);
        mPhotoImageView = (ImageView) this.findViewById(R.id.friend_detail_activity_image_view_photo);
        mNicknameTextView = (TextView) this.findViewById(R.id.friend_detail_activity_text_view_nickname);
        mNextImageView = (ImageView) this.findViewById(R.id.friend_detail_activity_image_view_next);
        mChatBtn = (Button) this.findViewById(R.id.friend_detail_activity_button_chat);
        mChatBtn.setVisibility(View.VISIBLE);
        // Built here so that onNetShow and onNetDismiss have an object to call.
        mIApiUI = new ApiView(this);
    }

    public static final String PHOTO = "photo";
    public static final String NICKNAME = "nickname";
    public static final String MSUID = "msuid"; // 该朋友的Uid

    String mPhoto;
    String mNickname;
    String mMSUid;
    String mUserType;

    void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // Without extras every field stays null: the launcher icon shows, the chat button alerts
        // that uid is null, and no delete request is sent.
        if (bundle != null) {
            mPhoto = bundle.getString(PHOTO);
            mNickname = bundle.getString(NICKNAME);
            mMSUid = bundle.getString(MSUID);
            mUserType = bundle.getString("user_type");
        }
        mApiCounter = new ApiCounter();
    }

    final String ORI = "ori";
    final String ORI_SMALL = "100_100";

    void updateUI() {
        if (TextUtils.isEmpty(mPhoto)) {
            mPhotoImageView.setImageResource(R.drawable.icon_launcher);
        } else {
            // Swaps every "ori" in the URL for "100_100", so ".../ori/a.jpg" becomes
            // ".../100_100/a.jpg".
            String smallPhoto = mPhoto.replace(ORI, ORI_SMALL);
            Asimo.bindView2Url(mPhotoImageView, smallPhoto, R.drawable.default_photo);
        }
        mNicknameTextView.setText(mNickname);
        // Any type other than "1" or "2" leaves the arrow as the layout sets it.
        if ("1".equals(mUserType)) {
            mNextImageView.setVisibility(View.VISIBLE);
        } else if ("2".equals(mUserType)) {
            mNextImageView.setVisibility(View.GONE);
        }
    }

    void setListener() {
        mBackButton.setOnClickListener(this);
        mSetButton.setOnClickListener(this);
        if ("1".equals(mUserType)) {
            // Only type "1" gets a clickable detail row, so the shop jump in onClick is reachable
            // for that type alone.
            mDetailLinearLayout.setOnClickListener(this);
        }
        mChatBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // region Title
            case R.id.left_button_in_titlebar: {
                finish();
                break;
            }
            case R.id.right_friend: {
                showSetAlertDialog();
                break;
            }
            // endregion
            // region Data
            case R.id.friend_detail_activity_LinearLayout_detail: {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", mMSUid);
                JumpCenter.jump2MyShopActivity(this, false, bundle);
                break;
            }
            // endregion
            case R.id.friend_detail_activity_button_chat: {
                String uid = mMSUid;
                if (TextUtils.isEmpty(uid)) {
                    AppUtils.showSingleButtonAlertDialog(this, "uid is null");
                } else {
                    // With a uid but a type other than "1" or "2", the click does nothing.
                    if ("1".equals(mUserType)) {
                        JumpCenter.jump2Single2SingleChatActivity(this, -1, mMSUid, mNickname, mPhoto,
                                "toFriend");
                    } else if ("2".equals(mUserType)) {
                        JumpCenter.jump2Single2SingleChatActivity(this, -1, mMSUid, mNickname, mPhoto,
                                "toEmployer");
                    }
                }
                break;
            }
        }
    }

    final String DELETE_FRIEND = "删除朋友";
    final String CANCEL = "取消";
    final int ZERO = 0;
    final int ONE = 1;

    void showSetAlertDialog() {
        new AlertDialog.Builder(this).setItems(new String[] {
                DELETE_FRIEND, CANCEL
        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Index 0 is the delete item. Picking the cancel item matches no case, and the
                    // dialog closes on any pick.
                    case ZERO: {
                        // 1007: friend delete request
                        getDataFromServer(1007);
                        break;
                    }
                }
            }
        }).create().show();
    }

    // region Data
    IApiUI mIApiUI;
    ApiCounter mApiCounter;

    void getDataFromServer(int apiNo) {
        switch (apiNo) {
        // region Friend
            case 1007: {
                HashMap<String, String> parameters = new HashMap<String, String>();
                // A missing uid or type ends here silently, and no request is made.
                if (TextUtils.isEmpty(mMSUid) || TextUtils.isEmpty(mUserType)) {
                    break;
                }
                // The uid and type are joined by an underscore, so uid 42 with type 1 gives
                // "42_1".
                parameters.put("friends", String.format("%1$s_%2$s", mMSUid, mUserType));
                Asimo.v1_friend_delete(parameters, mApiCounter, this);
                break;
            }
            // endregion
        }
    }

    @Override
    public void onDataArrival(Object object, int apiNo) {
        switch (apiNo) {
        // region Friend
            case 1007: {
                FriendDelete friendDelete = (FriendDelete) object;
                // A null result leaves the screen open with nothing shown.
                if (friendDelete != null) {
                    Toast.makeText(this, friendDelete.message, Toast.LENGTH_SHORT).show();
                    // Marks FriendsActivity through its static mNeedUpdate flag before this screen
                    // closes.
                    FriendsActivity.mNeedUpdate = true;
                    finish();
                }
                break;
            }
            // endregion
        }
    }

    @Override
    public void onDataFailed(Object object, int apiNo, int type) {
        // Every failure, whatever its api number, goes to one shared handler with the raw object
        // and failure type.
        AppUtils.dealOnDataFailed(this, object, type);
    }

    @Override
    public void onNetShow() {
        mIApiUI.showApiView();
    }

    @Override
    public void onNetDismiss() {
        mIApiUI.dismissApiView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the delete request's api number, 1007, so a delete still pending when the screen
        // is destroyed is handed to ignoreTask.
        Asimo.ignoreTask(1007);
    }
    // endregion

}
