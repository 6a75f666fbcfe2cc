/*
 * Runs a QQ login: registers a receiver for the auth browser's result broadcast, opens the
 * TAuthView screen with the app id, scope and callback, and on the broadcast exchanges the access
 * token for an open id and then for user info. The nickname parsed from that info and the open id
 * go to the activity if it implements QQAuthCallBack; when either request fails no callback is
 * made.
 */
package obvinor.com.cn.apputils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.TAuthView;
import com.tencent.tauth.TencentOpenAPI;
import com.tencent.tauth.bean.OpenId;
import com.tencent.tauth.http.Callback;

/**
 * <pre>
 * QQ 认证  
 * </pre>
 */
public class QQAuthorize {
	// TODO 腾讯开放平台创建应用，并填写相关信息
	private final static String SNS_QQ_APP_KEY = "YOUR_QQ_APP_ID"; //YOUR APP ID
	private final static String SNS_QQ_APP_CALLBACK = ""; //Please set callback ,同时不能使用localhost or 127.0.0.1 ，否则会导致回调失败
	private final static String SNS_QQ_APP_SCOPE = "get_user_info,get_user_profile";
	/**
	 * Markers of the avatar-address fields in the user-info text; everything from the earliest one
	 * found is cut off before the nickname is read.
	 */
	private static final String ICON_30 = "icon_30: http://";
	private static final String ICON_50 = "icon_50: http://";
	private static final String ICON_100 = "icon_100: http://";
	public interface QQAuthCallBack{
		public void onQQAuthorize(String openId,String name);
	}
	public static void doQQAuthorize(final Activity act){
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.tencent.auth.BROWSER");
		// A new receiver is registered on every call and is removed only when it receives the
		// broadcast.
		act.registerReceiver(new AuthQQReceiver(), intentFilter);
		
		//跳转到授权页面
        Intent intent = new Intent(act,TAuthView.class);
        intent.putExtra("client_id", SNS_QQ_APP_KEY);
        intent.putExtra("scope", SNS_QQ_APP_SCOPE);
        intent.putExtra("target", "_self");
        intent.putExtra("callback", SNS_QQ_APP_CALLBACK);
        
        act.startActivity(intent);

	}
	
	
	public static class AuthQQReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(final Context context, Intent intent)
		{
			// The cast needs the receiver to have been registered on an Activity, as doQQAuthorize
			// does; unregistering here makes each login handle one broadcast.
			final Activity activity = (Activity)context;
			activity.unregisterReceiver(this);
			
            Bundle bundle = intent.getExtras();
            final String access_token = bundle.getString("access_token");
          
            if(access_token != null){
            	TencentOpenAPI.openid(access_token, new Callback() {
					
					@Override
					public void onSuccess(final Object openIdObj) {
						final String openId_ = ((OpenId)openIdObj).getOpenId();
						
						    TencentOpenAPI.userInfo(access_token, SNS_QQ_APP_KEY, openId_, new Callback() {
							
							@Override
							public void onSuccess(Object userInfoObj) {
								String nickname="";
								String userInfo=userInfoObj.toString();
								// 截去头像地址部分，只保留其前面的内容
								if(!TextUtils.isEmpty(userInfo)){
									// The cut point starts at icon_30's position and is lowered to
									// icon_50's or icon_100's when those appear earlier; it is
									// applied only when above 0.
									int index=-1;
									if(userInfo.contains(ICON_30)){
										index = userInfo.indexOf(ICON_30);
									}
									if(userInfo.contains(ICON_50)){
										int tempindex_50=userInfo.indexOf(ICON_50);
										if(index>tempindex_50){
											index= tempindex_50;
										}
									}
									if(userInfo.contains(ICON_100)){
										int tempindex_100=userInfo.indexOf(ICON_100);
										if(index>tempindex_100){
											index= tempindex_100;
										}
									}
									if(index>0){
										userInfo = userInfo.substring(0, index);
									}
								}
								if(!TextUtils.isEmpty(userInfo)){
									int pos=userInfo.indexOf("nickname:");
									if(pos!=-1){
										// For example "nickname: Tom " left after the cut gives
										// pos 0, and substring(9).trim() yields "Tom"; without the
										// label the whole remaining text is used.
										nickname=userInfo.substring(pos+9).trim();
									} else {
										nickname=userInfo;
									}
								}
						    	if(activity instanceof QQAuthCallBack){
						        	((QQAuthCallBack)activity).onQQAuthorize(openId_,nickname);
						    }
							}
							
							@Override
							public void onFail(int ret, String msg) {
							}
						});
					}
					
					@Override
					public void onFail(int ret, String msg) {
					}
				});
            }
		}
	}
	
}
