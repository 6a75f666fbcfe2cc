/*
 * Offers three sign-in choices in a grid: the app's own Rainbow login, QQ and Sina Weibo. Whatever
 * login succeeds is passed back to the caller as this screen's result. The Rainbow choice runs as
 * a sub-activity whose OK result is forwarded unchanged. Weibo runs OAuth, then binding request
 * 2003, then platform login 2005. A login with status 1 is saved and returned. Setup creates the
 * Tencent client and logs out any valid QQ session, so QQ sign-in starts without a previous
 * session.
 */
package obvinor.com.cn.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.tauth.Tencent;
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
import obvinor.com.cn.net.NetUtils;
import obvinor.com.cn.protocol.clazz.BaseInfo;
import obvinor.com.cn.protocol.clazz.LoginInfo;
import obvinor.com.cn.protocol.clazz.UserPlatformBinding;
import obvinor.com.cn.storage.Storage;

public class ThirdLoginActivity extends BaseActivity implements AdapterView.OnItemClickListener, Asimo.AsimoListener {
    /**
     * Grid positions, matching the order of `mResids`: index 0 Rainbow, 1 QQ, 2 Weibo.
     */
    private static final int TH_POSITION=0;
    private static final int QQ_POSITION=1;
    private static final int VIBO_POSITION=2;
    private static final int MYSTORE_POSITION=-11;
    private GridView mGridView=null;
    private ApiCounter mApiCounter;
    private IApiUI mApiUI;
    /**
     * Icons in grid order; the adapter's count is this array's length, so it and the position
     * constants must change together.
     */
    int[] mResids={R.drawable.ic_rainbow, R.drawable.ic_qq ,R.drawable.ic_webo};
    /**
     * Weibo uid from the OAuth bundle, reused by both the binding request and the login request.
     */
    String mSinaWeibo_UId=null;
    /**
     * Generated placeholder name sent only with the binding request.
     */
    String mSinaWeibo_Name=null;
    private Tencent mTencent=null;
    @Override
    protected void localOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_third_login);
        mGridView=(GridView)findViewById(R.id.grd_third);
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(new ThirdAdapter());
        setLeft(null);
        setTitle(R.string.third_login);
        initData();
    }
    private void initData(){
        mApiCounter=new ApiCounter();
        mApiUI=new ApiView(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // Logs out an existing QQ session so the QQ path never reuses one still held by the
        // Tencent instance.
        if(mTencent.isSessionValid()){
            mTencent.logout(this);
        }
    }

    private class ThirdAdapter extends BaseAdapter {
        private LayoutInflater mInflater=LayoutInflater.from(ThirdLoginActivity.this);
        @Override
        public int getCount() {
            return mResids.length;
        }

        @Override
        public Object getItem(int position) {
            return mResids[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled row; the holder is stored as the tag so
            // recycled rows can skip `findViewById`.
            if(convertView==null){
                convertView=mInflater.inflate(R.layout.adapter_third_login,parent,false);
                ViewHolder viewHolder=new ViewHolder();
                viewHolder.mimg=(ImageView)convertView.findViewById(R.id.img_third_login);
                convertView.setTag(viewHolder);
            }
            ViewHolder viewHolder=(ViewHolder)convertView.getTag();
            // Set on every call, because a recycled row may still show another position's icon.
            viewHolder.mimg.setImageResource(mResids[position]);
            return convertView;
        }
        private class ViewHolder{
            ImageView mimg;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position){
            case TH_POSITION:
                Intent intent=new Intent(this,RainbowLogin.class);
                // Request code 49 is not checked on return: `onActivityResult` forwards any OK
                // result.
                startActivityForResult(intent, 49);
                break;
            case QQ_POSITION:
                // The QQ path's outcome is not handled on this screen.
                JumpCenter.jump2SnsQQActivity(this,true,null);
                break;
            case VIBO_POSITION:
                WeiboAuth weiboAuth=new WeiboAuth(this,"YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                        "email,direct_messages_read,direct_messages_write,"
                                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,");
                // Exceptions and cancel are ignored, so a failed or cancelled Weibo authorization
                // leaves the screen unchanged.
                weiboAuth.anthorize(new WeiboAuthListener() {
                    @Override
                    public void onWeiboException(WeiboException weiboException) {

                    }

                    @Override
                    public void onComplete(Bundle bundle) {
                        // A null bundle stops the flow before any request is sent.
                        if(bundle!=null){
                            mSinaWeibo_UId=bundle.getString("uid");
                            // The current time in milliseconds is appended, so each authorization
                            // produces a different name.
                            mSinaWeibo_Name="def_SinaWeibo_name_"+System.currentTimeMillis();
                            getDataFromServer(2003);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }
    @Override
    public void onDataArrival(Object obj, int apiNo) {
        switch (apiNo){
            case 2003:
                UserPlatformBinding userPlatformBinding=(UserPlatformBinding)obj;
                // Any non-null binding response moves on to login; its contents are not checked.
                if(userPlatformBinding!=null){
                    getDataFromServer(2005);
                }
                break;
            case 2005:
                LoginInfo loginInfo=(LoginInfo)obj;
                // Only status 1 counts as success; any other status leaves the screen open without
                // a message.
                if(loginInfo!=null&&loginInfo.status==1) {
                    // The IM account status is updated before the user info is saved and before
                    // the result is returned.
                    AppUtils.updateIMAccountStatus(getApplication(),this, loginInfo, Global.sLastAccountUid);
                    Storage.saveUserInfo(loginInfo,this);
                    Intent intent = new Intent();
                    IntentDataHelper.addLoginInfo(intent, loginInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== RESULT_OK){
            // Passes the Rainbow login's data back untouched, so the caller reads the same extras
            // either way.
            setResult(resultCode,data);
            finish();
        }
    }

    void getDataFromServer(int apiNo){
        switch (apiNo){
            case 2003:
                HashMap<String,String> SinaWeiboParams=new HashMap<String,String>();
                SinaWeiboParams.put("origin", "sina");
                SinaWeiboParams.put("uuid", mSinaWeibo_UId);
                SinaWeiboParams.put("name", mSinaWeibo_Name);
                Asimo.v1_user_platform_binding_for_sina(SinaWeiboParams, mApiCounter, this);
                break;
            case 2005:
                HashMap<String,String> SinaLoginParams=new HashMap<String,String>();
                SinaLoginParams.put("origin", "sina");
                SinaLoginParams.put("uuid", mSinaWeibo_UId);
                // Login sends only origin and uid, because the account is found by its platform
                // binding.
                Asimo.v1_user_platform_login_for_sina(SinaLoginParams, mApiCounter, this);
                break;
        }
    }

    @Override
    public void onDataFailed(Object obj, int apiNo, int errNo) {
        switch (apiNo){
            case 2003:
                if(obj!=null){
                    BaseInfo baseInfo= NetUtils.parseJson(BaseInfo.class, obj.toString());
                    // status 为 2 时直接登录
                    if(baseInfo.status==2){
                        getDataFromServer(2005);
                    }else{
                        AppUtils.dealOnDataFailed(this,obj, errNo);
                    }
                }else{
                    AppUtils.dealOnDataFailed(this,obj, errNo);
                }
                break;
            default:
                AppUtils.dealOnDataFailed(this,obj, errNo);
                break;
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // Both Weibo tasks are ignored, so neither `onDataArrival` nor `onDataFailed` runs on a
        // destroyed screen.
        Asimo.ignoreTask(2005);
        Asimo.ignoreTask(2003);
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
