package obvinor.com.cn.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 分享弹窗：设置分享内容后打开分享入口(WXEntryActivity)，由ShareHelper完成
 */
public class PopupWindowForShare {

	private ShareHelper mShareHelper;

	public PopupWindowForShare(Context context) {
		mShareHelper = new ShareHelper(context);
	}

	/** 图片地址为空或与上次相同时直接分享，否则先下载图片 */
	public void setInfo(String title, String text, String imageUrl, String url) {
		mShareHelper.share(title, text, imageUrl, url);
	}

	public void setInfo(String title, String text, Bitmap bitmap, String url) {
		mShareHelper.share(title, text, bitmap, url);
	}
}
