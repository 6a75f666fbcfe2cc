/*
 * Shows the user's friends as a letter-grouped list so that a coupon or water card can be given to
 * one of them. onCreate loads the list with request 1006, and onDataArrival builds separator rows,
 * group counts and the side letter bar from the reply. Typing in the search box rebuilds the
 * adapter from mFriendDataList, which is filled only by that reply, so a search before it arrives
 * shows nothing. Tapping a friend opens a confirmation dialog, and confirming sends request 3046.
 * Its reply moves to the shake list or the coupon screen and closes this screen.
 */
package obvinor.com.cn.activity.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.adapter.FriendListAdapter;
import obvinor.com.cn.appinterface.ApiView;
import obvinor.com.cn.appinterface.IApiUI;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.apputils.PinyinUtil;
import obvinor.com.cn.global.Global;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.FriendList;
import obvinor.com.cn.storage.Storage;
import obvinor.com.cn.view.LetterListView;

/**
 * 赠券
 */
public class FriendsListActivity extends Activity implements View.OnClickListener, TextWatcher, Asimo.AsimoListener,
        AdapterView.OnItemClickListener {
    private Button mBackButton;
    private EditText mSearchEditText;
    private ImageView mClearImageView;
    ListView mFriendListView;
    private LetterListView mLetterListView;
    TextView mOverlay;

    FriendListAdapter mFriendListAdapter;
    /**
     * Full grouped list, with separator rows and friends in display order, kept so the search box
     * can rebuild the adapter after filtering.
     */
    private List<FriendList.Data> mFriendDataList;
    /**
     * Handler on the main thread that hides the letter overlay after a delay.
     */
    Handler mHandler;
    private ApiCounter mApiCounter;
    OverlayThread mOverlayThread;
    /**
     * Coupon number from the "coupon_no" extra, sent with the donation only when present.
     */
    private String mCoupon_no;
    /**
     * Chooses the screen shown after a successful donation: the shake list when true, the coupon
     * screen otherwise.
     */
    private boolean mFrom_shake = false;

    private IApiUI mIApiUI;


    private String waterID;//水卡

    private String prizeID;//水卡对应的奖券

    /**
     * Gift number paired with the "water" extra below.
     */
    private String pid;

    /**
     * Water id from the "water" extra; when present it and pid replace water_id and gift_no set
     * from waterID and prizeID.
     */
    private String water;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first because initData, setListener and the friend request all use them
        // or their adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_gift);
        initUI();
        initData();
        setListener();
        getDataFromServer(1006, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to the analytics agent, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    void initUI() {
        mBackButton = (Button) findViewById(R.id.left_button_in_titlebar);
        mBackButton.setVisibility(View.VISIBLE);

        TextView titleTextView = (TextView) findViewById(R.id.center_title_in_titlebar);
        titleTextView.setText(R.string.friends);

        mSearchEditText = (EditText) findViewById(R.id.friends_activity_edittext_search);
        mClearImageView = (ImageView) findViewById(R.id.friends_activity_imageview_clear);
        mFriendListView = (ListView) findViewById(R.id.friends_activity_listview_friends);
        mFriendListAdapter = new FriendListAdapter(this);
        mFriendListView.setAdapter(mFriendListAdapter);

        mLetterListView = (LetterListView) findViewById(R.id.friends_activity_letterlistview_letters);
        // The overlay is attached to the window manager, not to the layout, so it floats over the
        // list; it is not touchable or focusable, so touches still reach the letter bar, and
        // onDestroy must remove it.
        mOverlay = (TextView) View.inflate(this, R.layout.overlay, null);
        mOverlay.setVisibility(View.GONE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(mOverlay, lp);
        mCoupon_no = getIntent().getStringExtra("coupon_no");
        mFrom_shake = getIntent().getBooleanExtra("from_shake", false);

        waterID = getIntent().getStringExtra("water_id");
        prizeID = getIntent().getStringExtra("prize_id");
        pid = getIntent().getStringExtra("pid");
        water = getIntent().getStringExtra("water");

        mIApiUI = new ApiView(this);
    }

    void initData() {
        mApiCounter = new ApiCounter();
        mFriendDataList = new ArrayList<FriendList.Data>();
        mHandler = new Handler();
        mOverlayThread = new OverlayThread();

    }

    /**
     * 请求好友列表或赠券接口
     */
    void getDataFromServer(int apiNo, String uid) {
        // Builds request parameters by API number: 1006 fetches the friend list, 3046 donates to
        // uid, and any other number sends nothing.
        HashMap<String, String> params = new HashMap<String, String>();
        switch (apiNo) {
            case 1006:
                params.put("type", "user");
                Asimo.v1_friend_list(params, mApiCounter, this);
                break;
            case 3046:
                params.put("to_user_id", uid);
                if (mCoupon_no != null) {
                    params.put("coupon_no", mCoupon_no);
                }
                // If both extra pairs are set, the water/pid pair is written last and wins.
                if (waterID != null) {
                    params.put("water_id", waterID);
                    params.put("gift_no", prizeID);
                }
                if (water != null) {
                    params.put("water_id", water);
                    params.put("gift_no", pid);
                }
                Asimo.v1_coupon_donation(params, mApiCounter, this);
                break;

            default:
                break;

        }
    }

    /**
     * 赠券确认对话框
     */
    public void showAlertDialog(Context ctx, String message, final String uid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(R.string.alert);
        builder.setMessage("" + message);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                getDataFromServer(3046, uid);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        // Not cancelable, so only the two buttons close the dialog, and only confirm sends the
        // donation.
        dialog.setCancelable(false);
        dialog.show();
    }

    void setListener() {
        mBackButton.setOnClickListener(this);
        mSearchEditText.addTextChangedListener(this);
        mClearImageView.setOnClickListener(this);
        mFriendListView.setOnItemClickListener(this);
        mLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows come from the adapter, not mFriendDataList, so the position matches the filtered
        // view during a search; a null item sends nothing.
        FriendList.Data friendListData = mFriendListAdapter.getItem(position);
        if (friendListData != null) {
            showAlertDialog(FriendsListActivity.this,
                    getString(R.string.coupon_donation_alert, friendListData.nick_name), friendListData.user_id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button_in_titlebar:
                finish();
                break;
            case R.id.friends_activity_imageview_clear:
                // Clearing the text fires afterTextChanged with an empty string, which restores
                // the full grouped list.
                mSearchEditText.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The adapter is always emptied first; then either matches or the whole list are added
        // back.
        mFriendListAdapter.clearData();
        String keyword = s.toString().trim();
        // A keyword shows only friends whose nick name contains it (case-sensitive), with no
        // separators, and hides the letter bar because group positions would not hold.
        if (!TextUtils.isEmpty(keyword)) {
            mClearImageView.setVisibility(View.VISIBLE);
            mLetterListView.setVisibility(View.GONE);
            for (FriendList.Data friendData : mFriendDataList) {
                if (friendData != null) {
                    String name = friendData.nick_name;
                    if (!TextUtils.isEmpty(name) && name.contains(keyword)) {
                        mFriendListAdapter.addItem(friendData);
                        if (Global.sGlobalActivity != null) {
                            // Fires once per matching friend, not once per search.
                            MobclickAgent.onEvent(Global.sGlobalActivity, "M4_FRIENDS_SEARCH_PEOPLE_BY_KEYWORDS");
                        }
                    }
                }
            }
        } else {
            mClearImageView.setVisibility(View.GONE);
            // Empty keyword: separator rows go back through addSeparatorItem so the adapter can
            // again map letters to group positions.
            for (FriendList.Data friendData : mFriendDataList) {
                if (friendData != null) {
                    if (friendData.isSep) {
                        mFriendListAdapter.addSeparatorItem(friendData);
                    } else {
                        mFriendListAdapter.addItem(friendData);
                    }
                }
            }
            mLetterListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataArrival(Object data, int apiNo) {
        switch (apiNo) {
            case 1006:
                // Friend list reply: tag each friend with the letter from PinyinUtil, add one
                // separator per new letter, sort, then count each group and fill the adapter and
                // letter bar.
                FriendList friendList = (FriendList) data;
                if (friendList != null) {
                    List<FriendList.Data> friendListDataList = friendList.data;
                    List<String> alphaList = new ArrayList<String>();
                    List<FriendList.Data> newFriendListDataList = new ArrayList<FriendList.Data>();
                    if (friendListDataList != null) {
                        for (FriendList.Data friendListData : friendListDataList) {
                            if (friendListData != null) {
                                String alpha = PinyinUtil.getAlpha(friendListData.nick_name);

                                // The first friend with a given letter creates that letter's
                                // separator row; alphaList is used here only to spot new letters.
                                if (!alphaList.contains(alpha)) {
                                    alphaList.add(alpha);
                                    FriendList.Data separatorData = friendList.new Data();
                                    separatorData.alpha = alpha;
                                    separatorData.isSep = true;
                                    newFriendListDataList.add(separatorData);
                                }

                                // A copy carrying the computed alpha is added, so the reply's own
                                // objects are left as they were.
                                FriendList.Data newItem = friendList.new Data();
                                newItem.user_id = friendListData.user_id;
                                newItem.user_type = friendListData.user_type;
                                newItem.nick_name = friendListData.nick_name;
                                newItem.photo = friendListData.photo;
                                newItem.alpha = alpha;
                                newItem.isSep = friendListData.isSep;
                                newItem.is_customer_service = friendListData.is_customer_service;
                                newFriendListDataList.add(newItem);
                            }
                        }
                    }
                    // The counting below relies on the Data ordering placing each separator
                    // directly before the friends with its letter.
                    Collections.sort(newFriendListDataList);

                    // count holds the number of friends seen since the last separator; alphaList
                    // is reused to hold the letters in sorted order for the letter bar.
                    int count = 0; // 当前分组的人数计数
                    alphaList.clear();
                    if (newFriendListDataList != null) {
                        int size = newFriendListDataList.size();
                        for (FriendList.Data friendListData : newFriendListDataList) {
                            // The position comes from indexOf, not from a loop counter.
                            int index = newFriendListDataList.indexOf(friendListData);
                            if (friendListData != null) {
                                if (friendListData.isSep) {
                                    if (index != 0) {
                                        // Reaching a new separator closes the previous group,
                                        // whose separator sits count+1 places back. Example: for
                                        // [SepA, a1, a2, SepB, b1], SepB at index 3 with count 2
                                        // gives 3-2-1 = 0, so SepA.count becomes 2.
                                        int lastSep = index - count - 1;
                                        if (lastSep < size) {
                                            FriendList.Data groupHead = newFriendListDataList.get(lastSep);
                                            groupHead.count = count;
                                            count = 0;
                                        }
                                    }
                                    mFriendListAdapter.addSeparatorItem(friendListData);
                                    alphaList.add(friendListData.alpha);
                                    mFriendDataList.add(friendListData);

                                } else {
                                    ++count;

                                    //最后一个item
                                    if (index == size - 1) {
                                        // The final friend closes the last group, whose separator
                                        // sits count places back. In the same example, b1 at index
                                        // 4 with count 1 gives 4-1 = 3, so SepB.count becomes 1.
                                        int lastSep = index - count;
                                        if (lastSep < size) {
                                            FriendList.Data groupHead = newFriendListDataList.get(lastSep);
                                            groupHead.count = count;
                                            count = 0;
                                        }
                                    }
                                    mFriendListAdapter.addItem(friendListData);
                                    mFriendDataList.add(friendListData);
                                }
                            }
                        }
                    }
                    // The letter bar gets the separator letters in list order and is shown only
                    // when at least one exists.
                    String[] strings = alphaList.toArray(new String[alphaList.size()]);
                    mLetterListView.setLetters(strings);
                    if (strings.length != 0) {
                        mLetterListView.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 3046:

                //从摇一摇赠送
                if (mFrom_shake) {

                    // Donation from the shake flow: open the shake list page, whose address
                    // carries the stored user id as user_id.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.shake));
                    String url = "http://app.shop.example/page/page/shake_list?user_id=" + Storage.getUserId(FriendsListActivity.this);
                    bundle.putString("url", url);
                    JumpCenter.jump2ShakeListActivity(FriendsListActivity.this, false, bundle);
                } else {

                    // Any other donation returns to the coupon screen.
                    JumpCenter.jump2CouponActivity(FriendsListActivity.this, null, false);
                }
                // This screen closes after either jump, so going back does not return to the
                // friend list.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataFailed(Object data, int apiNo, int type) {
        // All failures, whatever the API number, go to the shared handler, and the screen stays
        // open.
        AppUtils.dealOnDataFailed(this, data, type);
    }

    @Override
    public void onNetShow() {
        // Shows and hides the shared loading view while Asimo requests run.
        mIApiUI.showApiView();

    }

    @Override
    public void onNetDismiss() {
        mIApiUI.dismissApiView();
    }

    @Override
    protected void onDestroy() {
        // Removes the overlay added in initUI so the window manager does not keep it after the
        // activity ends.
        if (mOverlay != null) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(mOverlay);
        }
        super.onDestroy();
        // Tells Asimo to drop pending results for these API numbers.
        Asimo.ignoreTask(1006);
        Asimo.ignoreTask(1007);
    }

    /**
     * Jumps the list to the touched letter's group and flashes that letter in the overlay; letters
     * with no group are ignored.
     */
    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            if (mFriendListAdapter.getGroupPosition(s) != null) {
                int position = mFriendListAdapter.getGroupPosition(s);
                mFriendListView.setSelection(position);
                mOverlay.setText(mFriendListAdapter.getGroupName(position));
                mOverlay.setVisibility(View.VISIBLE);
                // Removing the pending hide before posting a new one restarts the 1.5-second timer
                // on each letter change, so the overlay stays up while the finger moves.
                mHandler.removeCallbacks(mOverlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                mHandler.postDelayed(mOverlayThread, 1500);
            }
        }
    }

    // 设置overlay不可见
    class OverlayThread implements Runnable {
        @Override
        public void run() {
            // Runs on the main thread through mHandler, not as a separate thread, so it can change
            // the view directly.
            mOverlay.setVisibility(View.GONE);
        }
    }
}
