/*
 * Shows a full-screen popup with camera, pick-photo and cancel buttons. The hosting Context must
 * implement PhotoUpdateListener, which receives the choice, and every button closes the popup. The
 * show method centers the popup.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import obvinor.com.cn.R;
import obvinor.com.cn.appinterface.PhotoUpdateListener;

public class PopupWindowForPhoto extends PopupWindow implements View.OnClickListener{
	private LayoutInflater mInflater;
	private final String TAG = "PopupWindowForPhoto";
	private Context mContext;
	private LinearLayout mPopContent;
	private Button mPick_photo, mCamera, mCancel;
	private PhotoUpdateListener mPhotoUpdateListener;
	private View mView;

	public PopupWindowForPhoto(){
		super();
	}
	public PopupWindowForPhoto(Context context) {
		super(context);
		// The cast throws ClassCastException unless the Context implements PhotoUpdateListener.
		this.mPhotoUpdateListener = (PhotoUpdateListener) context;
		this.mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initUI();
	}
	public PopupWindowForPhoto(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public PopupWindowForPhoto(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}

	public PopupWindowForPhoto(View contentView) {
		super(contentView);
	}

	public void initUI() {
		mView = this.mInflater.inflate(R.layout.personal_photo_modify, null);
		setContentView(mView);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		ColorDrawable cd = new ColorDrawable(0x00000000);
		setBackgroundDrawable(cd);
		mPopContent = (LinearLayout) mView.findViewById(R.id.personal_photo);
		mCamera = (Button) mView.findViewById(R.id.camera);
		mPick_photo = (Button) mView.findViewById(R.id.pick_photo);
		mCancel = (Button) mView.findViewById(R.id.cancel);
		
		mCamera.setOnClickListener(this);
		mPick_photo.setOnClickListener(this);
		mCancel.setOnClickListener(this);
	}
	/**
	 * 显示popupwindow视图
	 */
	public void show(){
		// mPopContent is set only by initUI, which only the Context constructor runs, so show does
		// nothing for popups built any other way.
		if(this.mPopContent != null){
			showAtLocation(mPopContent, Gravity.CENTER,0,0);
			update();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Camera and pick-photo notify the listener before dismissing, while cancel only
		// dismisses. Clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.camera:// 拍照
			mPhotoUpdateListener.onTakePhotoListener();
			this.dismiss();
			break;
		case R.id.pick_photo:// 选择照片
			mPhotoUpdateListener.onPickPhotoListener();
			this.dismiss();
			break;
		case R.id.cancel:// 取消选择
			this.dismiss();
			break;
		default:
			break;
		}
		
	}

}
