/*
 * This activity shows a share sheet for a title, description, URL and optional bitmap received as
 * intent extras, with Weibo, WeChat chat and WeChat Moments targets plus cancel. It is also the
 * WeChat SDK callback entry: onCreate and onNewIntent pass incoming intents to both SDKs, which
 * answer through onResp or onResponse. Each of those callbacks shows a result toast and finishes.
 * A click builds and sends the message, then closes the sheet right away rather than waiting for
 * the reply.
 */
package obvinor.com.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import obvinor.com.cn.R;

/**
 * 
 * @ClassName: WXEntryActivity
 * @Description: 微信、微博分享
 * 
 */
public class WXEntryActivity extends Activity implements View.OnClickListener,
		IWeiboHandler.Response, IWXAPIEventHandler {

	/**
	 * All four views share one listener, onClick, which dispatches on view id.
	 */
	private View mSina, mWeixin_friend, mWeixin_friends_circle, mCancel;

	private IWXAPI api;
	private String mTitle;
	private String mDescription;
	private String mWebpageUrl;
	/**
	 * The bitmap is decoded once in onCreate and stays null when no bitmap extra, or an empty one,
	 * was passed; sharing recycles it.
	 */
	private Bitmap mBitmap;
	/** 微博微博分享接口实例 */
	private IWeiboShareAPI mWeiboShareAPI = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		getWindow().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.mm_trans));
		mSina = (View) findViewById(R.id.sina);
		mWeixin_friend = (View) findViewById(R.id.weixin);
		mWeixin_friends_circle = (View) findViewById(R.id.weixin_friends_circle);
		mCancel = (View) findViewById(R.id.cancel);
		mSina.setOnClickListener(this);
		mWeixin_friend.setOnClickListener(this);
		mWeixin_friends_circle.setOnClickListener(this);
		mCancel.setOnClickListener(this);

		mTitle = getIntent().getStringExtra("title");
		mDescription = getIntent().getStringExtra("description");
		mWebpageUrl = getIntent().getStringExtra("url");

		byte[] bytes = getIntent().getByteArrayExtra("bitmap");

		if (bytes != null && bytes.length != 0) {
			mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, WeiXinApi.appid, false);
		// Handing the launch intent to the WeChat SDK means that when WeChat starts this activity
		// with a result, onResp fires straight away.
		api.handleIntent(getIntent(), this);
		
		// 创建微博分享接口实例
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		// The Weibo response is only read here on recreation; a normal return from Weibo arrives
		// through onNewIntent.
		if (savedInstanceState != null) {
			mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sina:
			
			weiboShare(mTitle, mDescription, mWebpageUrl, mBitmap);
			
			break;
		case R.id.weixin:
			// When WeChat is missing, the early return skips finish(), so the sheet stays open and
			// the user can pick another target.
			if (!api.isWXAppInstalled()) {
				Toast.makeText(WXEntryActivity.this, R.string.weixin_noinstall,
						Toast.LENGTH_SHORT).show();
				return;
			}
			share(mTitle, mBitmap, mDescription, mWebpageUrl, false);
			break;
		case R.id.weixin_friends_circle:
			if (!api.isWXAppInstalled()) {
				Toast.makeText(WXEntryActivity.this, R.string.weixin_noinstall,
						Toast.LENGTH_SHORT).show();
				return;
			}
			share(mTitle, mBitmap, mDescription, mWebpageUrl, true);
			break;
		default:
			break;
		}
		// This runs after Weibo, a dispatched WeChat share, or cancel. The reply arrives later
		// through onNewIntent or a fresh launch.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mWeiboShareAPI.handleWeiboResponse(intent, this);

		// setIntent keeps getIntent() pointing at the newest intent for any later reads.
		setIntent(intent);
		api.handleIntent(intent, WXEntryActivity.this);
	}

	/**
	 * 收到微博的响应
	 * 
	 * @param baseResp
	 *            微博响应数据对象
	 * @see {@link IWeiboShareAPI#handleWeiboResponse}
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Only code 0 (success) and code 2 (failure, with the SDK message) show a toast; every
		// other code finishes silently.
		switch (baseResp.errCode) {
		case 0: // 成功
			Toast.makeText(WXEntryActivity.this, R.string.share_success,
					Toast.LENGTH_LONG).show();
			break;
		case 2: // 失败
			Toast.makeText(
					WXEntryActivity.this,
					getString(R.string.share_failed) + "Error Message: "
							+ baseResp.errMsg, Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
		finish();
	}

	@Override
	public void onReq(BaseReq req) {

	}

	/**
	 * 微信返回的响应将回调到onResp方法
	 */
	@Override
	public void onResp(BaseResp resp) {

		// 2: 发送消息到微信
		if (resp.getType() == 2) {

			// A result of 0 means no toast, which is how a user cancel stays silent.
			int result = 0;
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				break;
			case BaseResp.ErrCode.ERR_OK:
				result = R.string.share_success;
				break;
			default:
				result = R.string.share_failed;
				break;
			}

			if (result != 0) {
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			}
		}
		// finish() runs for every response type, not only type 2.
		finish();
	}

	/** 微信分享 */
	public void share(String title, Bitmap bmp, String description,
			String webpageUrl, boolean isWeixinFriendCircle) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;//标题
		// A description containing "<p>" is treated as markup and left off the WeChat message.
		if (!description.contains("<p>")) {
			msg.description = description;//描述
		}
		if (bmp != null) {
			// The thumbnail is encoded as PNG and the bitmap is then recycled, so mBitmap cannot
			// be drawn or shared again afterwards.
			msg.thumbData = bmpToThumByteArray(bmp, true);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction tag echoed back in the
		// response.
		req.transaction = String.valueOf(System.currentTimeMillis());//事务 = 现在的时间的字符串
		req.message = msg;
		// The flag picks between the Moments timeline and a direct chat.
		if (isWeixinFriendCircle) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;//微信朋友圈
		} else {
			req.scene = SendMessageToWX.Req.WXSceneSession;//微信朋友
		}
		req.openId = "";//用户id
		api.sendReq(req);
	}

	/** 微博分享 */
	public void weiboShare(String title, String description,
			String webpageUrl, Bitmap imgUrl) {
		// The not-installed toast does not stop the flow; checkEnvironment(true) alone decides
		// whether anything is sent.
		if (!mWeiboShareAPI.isWeiboAppInstalled()) {
			Toast.makeText(this, R.string.weibo_is_not_installed,// 微博客户端没有安装！
					Toast.LENGTH_SHORT).show();
		}
		if (mWeiboShareAPI.checkEnvironment(true)) {
			mWeiboShareAPI.registerApp();
			WeiboMultiMessage message = new WeiboMultiMessage();
			
			// The text object is skipped for "<p>" markup, but the webpage object below still
			// receives the full description.
			if (!description.contains("<p>")) {
				TextObject textObject = new TextObject();
				textObject.text = description;//文本
				message.textObject = textObject;
			}
			
			// The image object is set before bmpToThumByteArray recycles the same bitmap further
			// down. Reordering these steps would hand a recycled bitmap to setImageObject.
			if (imgUrl != null) {
				ImageObject imageObject = new ImageObject();
				imageObject.setImageObject(imgUrl);//设置图片
				message.imageObject = imageObject;
			}

			WebpageObject webpage = new WebpageObject();
			// A fresh GUID per share identifies this media item to Weibo.
			webpage.identify = Utility.generateGUID();//用于唯一标示一个多媒体内容
			webpage.title = title;//标题
			webpage.description = description;//内容
			webpage.actionUrl = webpageUrl;//行动的URL地址
			webpage.defaultText = "天虹";//默认文本
			if (imgUrl != null) {
				webpage.thumbData = bmpToThumByteArray(imgUrl, true);
			}
			message.mediaObject = webpage;
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());//事务
			request.multiMessage = message;
		
			mWeiboShareAPI.sendRequest(request);
			
		}
	}

	/**
	 * bitmap转byte[]
	 * 
	 * @param bmp
	 * @param needRecycle
	 * @return
	 */
	public static byte[] bmpToThumByteArray(Bitmap bmp, boolean needRecycle) {
		// The quality argument has no effect for PNG, and the bitmap is not scaled, so the output
		// is the full image. With needRecycle set, the caller must not use bmp after this returns.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
