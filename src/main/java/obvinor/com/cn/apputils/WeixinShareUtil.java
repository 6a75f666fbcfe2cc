/*
 * Shares a web page to WeChat, to a chat or to Moments, through the WeChat SDK. It downloads the
 * thumbnail from imageUrl, shrinks it with resizeBitmap, encodes it as PNG bytes with
 * bmpToByteArray and attaches it to the message; if any of that fails the page is still sent
 * without a thumbnail.
 */
package obvinor.com.cn.apputils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.net.URL;

import obvinor.com.cn.R;

public class WeixinShareUtil {
	private static String TAG = "WeixinShareUtil";
	/**
	 * 调用微信分享网页
	 * 
	 * @param title
	 *            标题
	 * @param imageUrl
	 *            想要分享的图片的url，用作缩略图
	 * @param description
	 *            描述
	 * @param url
	 *            分享的网页地址
	 * @param activity
	 * @param isFriendCircle
	 *            是否是朋友圈分享
	 */
	public static void share(String title, String imageUrl, String description, String url,
			Context activity, boolean isFriendCircle) {
		final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
		IWXAPI api = WXAPIFactory.createWXAPI(activity, WEIXIN_APP_ID, true);
		api.registerApp(WEIXIN_APP_ID);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;

		Bitmap pic = null;
		try {
			URL aURL = new URL(imageUrl);
			Bitmap bmp = BitmapFactory.decodeStream(aURL.openStream());
			pic = resizeBitmap(bmp);
			bmp = Bitmap.createScaledBitmap(pic, pic.getWidth(), pic.getHeight(), true);
            msg.thumbData = bmpToByteArray(bmp, true);  // 设置缩略图
		} catch (Exception e) {
			e.printStackTrace();
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Appending the current time in milliseconds gives each request its own transaction id.
		req.transaction = "webpage" + String.valueOf(System.currentTimeMillis());
		req.message = msg;
		if (isFriendCircle) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		}

		// sendReq returns false when the request cannot be handed to WeChat, which is shown to the
		// user as WeChat not being installed.
		if (!api.sendReq(req)) {
			Toast.makeText(activity, R.string.micro_message_is_not_installed, Toast.LENGTH_SHORT)
					.show();
		}
	}

	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; with needRecycle the bitmap is
		// recycled and must not be used afterwards.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bitmap.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 将位图缩小为原来的四分之一
	 * 
	 * @param bmp
	 */
	public static Bitmap resizeBitmap(Bitmap bmp) {
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		Matrix matrix = new Matrix();
		// Scales each side by a quarter, so a 400 x 300 image becomes 100 x 75, a sixteenth of the
		// pixels.
		matrix.postScale(0.25F, 0.25F);
		return Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight, matrix, true);
	}

}
