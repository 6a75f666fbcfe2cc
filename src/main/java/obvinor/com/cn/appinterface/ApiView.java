package obvinor.com.cn.appinterface;

import android.content.Context;

import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;

/** 网络请求时的加载提示框 **/
public class ApiView implements IApiUI {

	private DialogControl mLoading = null;

	public ApiView(Context context) {
		mLoading = new DialogHelper(context);
	}

	@Override
	public void showApiView() {
		mLoading.show();
	}

	@Override
	public void dismissApiView() {
		mLoading.hide();
	}
}
