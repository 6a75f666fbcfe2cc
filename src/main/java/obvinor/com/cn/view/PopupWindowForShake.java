package obvinor.com.cn.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;

import obvinor.com.cn.R;
import obvinor.com.cn.dialog.DialogControl;
import obvinor.com.cn.dialog.DialogHelper;
import obvinor.com.cn.navigation.Navigator;
import obvinor.com.cn.net.ApiRequest;
import obvinor.com.cn.net.RequestManager;
import obvinor.com.cn.net.ResponseListener;
import obvinor.com.cn.protocol.clazz.Shake;
import obvinor.com.cn.protocol.clazz.ShakeCertain;
import obvinor.com.cn.util.DialogUtils;

/**
 * Popup shown after a shake. Type 1 shows a won gift or coupon; any other type shows a no-prize
 * message. The use button confirms the prize and then opens a web page.
 */
public final class PopupWindowForShake extends PopupWindow implements View.OnClickListener, ResponseListener{

	private final String mTag = "PopupWindowForShake";

	//装载的view视图，里面包含的组件，布局参数
	private Context mContext;
	private LayoutInflater mInflater;
	private Activity mActivity;
	private LinearLayout mAnchorLayout;
	private View mContentView;

	private int mType;
	private Shake.Data mShakeData;  //抽到礼品或者券的时候
	private Shake mShake;

	private ImageView mPrizeImage;
	private Button mUseButton;
	private Button mShareButton;
	private Button mCloseButton;
	private Button mCancelButton;
	private TextView mTitleText;
	private TextView mMessageText;
	private LinearLayout mPrizeInfoLayout;
	private ImageView mHintImage;
	private ShakeBackgroundVisable mDismissListener;
	private RequestManager mCallback;
	private DialogControl mStatistics;

	@Override
	public final void onSuccess(Object result, int flag){
		switch (flag){
		// A 2023 reply only closes the popup.
		case 2023:
			dismiss();
			break;
		// A 3042 reply carries a ShakeCertain. Code stays null unless it has at least one entry.
		case 3042:
			ShakeCertain sc = (ShakeCertain) result;
			String code = null;
			if (sc != null && sc.data != null && sc.data.size() > 0) {
				code = sc.data.get(0).code;
			}
			Bundle bundle = new Bundle();
			// bu_name and bu_logo are always sent empty.
			String url = "http://app.shop.example/page/page/gift?type=" + mShakeData.type + "&title=" + mShakeData.name + "&end_time=" + mShakeData.end_time +
					"&code=" + code + "&bu_id=" + mShakeData.bu_id + "&bu_name=" + "&bu_logo=" + "&start_time=" + mShakeData.start_time +
					"&image_url=" + mShakeData.image_url + "&address=" + mShakeData.address;
			// Type "2" is a coupon and also passes the coupon number. Type "1" is a gift. Any
			// other type gets no title. type must be non-null.
			if (mShakeData.type.equals("2")){
				bundle.putString("title", mActivity.getString(R.string.mycoupons_dialog_title));
				bundle.putString("coupon_no", code);
				bundle.putBoolean("from_shake", true);
			}else if (mShakeData.type.equals("1")){
				bundle.putString("title", mActivity.getString(R.string.mygift_dialog_title));
			}
			bundle.putString("url", url);
			bundle.putString("water_id", mShakeData.id);
			bundle.putString("prize_id", mShakeData.prize_id);
			// The popup closes, and its dismiss listener runs, before the web view opens.
			dismiss();
			Navigator.openWebView(mActivity, false, bundle);
		default:
			break;
		}
	}
	@Override
	public final void onFailure(Object result, int category, int status) {
		// Any failure shows a toast and closes the popup.
		DialogUtils.showResultToast(mContext, result, status);
		dismiss();
	}

	/**
	 * This constructor leaves the listener null, so dismiss notifies nobody.
	 */
	public PopupWindowForShake(Context c, Activity activity, int flag){
		super(c);
		mContext = c;
		mActivity = activity;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The activity must implement ShakeBackgroundVisable or the cast throws.
	 */
	public PopupWindowForShake(Context c, Activity activity){
		super(c);
		mContext = c;
		mActivity = activity;
		mDismissListener = (ShakeBackgroundVisable) activity;
		mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Sets up the plain shake layout with only a close button. setShakeData replaces this content view.
	 */
	public final void setSubSuccess(){
		
		int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
		
		//弹出的视图
		this.mContentView = mInflater.inflate(R.layout.popup_window_for_shake, null);
		this.setContentView(this.mContentView);
		this.setFocusable(true);
		//设置的宽度和高度是整个视图的宽度
		this.setWidth(screenWidth - 50);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		//弹出的视图，外面的linearlayout
		mAnchorLayout = (LinearLayout)this.mContentView.findViewById(R.id.shake_anchor);

		mCancelButton = (Button)this.mContentView.findViewById(R.id.shake_close_button);

		mCancelButton.setOnClickListener(this);

} 
	
	/**
	 * type为1时传入Shake.Data，否则传入Shake（可能为null，表示没有抽中任何奖品）
	 */
	public final void setShakeData(Object shakeObject, int type){
		// Type 1 must pass a Shake.Data and any other type a Shake (or null). A mismatch throws
		// ClassCastException.
		if (type == 1) {
			mShakeData = (Shake.Data) shakeObject;
		}else {
			mShake = (Shake) shakeObject;
		}
		mType = type;
		// The request manager and loading dialog exist only after setShakeData, so requests and
		// showLoading need it first.
		mCallback = new RequestManager();
		mStatistics = new DialogHelper(mContext);
		int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;

		if (mType == 1) {// 1表示抽到礼品或优惠券
			mContentView = mInflater.inflate(R.layout.popup_window_for_shake_letter, null);
			this.setContentView(this.mContentView);
			this.setFocusable(true);
			this.setWidth(screenWidth - 50);
			this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.popup));

			//弹出的视图，外面的linearlayout
			mAnchorLayout = (LinearLayout) this.mContentView.findViewById(R.id.shake_anchor);
			mPrizeImage = (ImageView) this.mContentView.findViewById(R.id.shake_prize_image);
			mUseButton = (Button) this.mContentView.findViewById(R.id.shake_use_button);
			mShareButton = (Button) this.mContentView.findViewById(R.id.shake_share_button);
			mTitleText = (TextView) this.mContentView.findViewById(R.id.shake_popId_title);
			mMessageText = (TextView) this.mContentView.findViewById(R.id.shake_popId_message);

			if (mShakeData.type.equals("2")){// 优惠券
				mMessageText.setText(mActivity.getString(R.string.shake_letter_message, "优惠券"));
			}else if(mShakeData.type.equals("1")){// 礼品券
				mMessageText.setText(mActivity.getString(R.string.shake_letter_message, "礼品券"));
			}

			ApiRequest.loadImage(mPrizeImage, mShakeData.image_url, R.drawable.default_gift);

			mTitleText.setText(mShakeData.name);
			mUseButton.setOnClickListener(this);
			mShareButton.setOnClickListener(this);
		}else{//未抽到礼品，有信息,这么样还是用shake_letter,和的样式一样，只在有礼品和没有礼品上面做了区分
			mContentView = mInflater.inflate(R.layout.popup_window_for_shake_letter, null);
			this.setContentView(this.mContentView);
			this.setFocusable(true);
			this.setWidth(screenWidth - 50);
			this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.popup));

			mAnchorLayout = (LinearLayout)this.mContentView.findViewById(R.id.shake_anchor);
			mPrizeImage = (ImageView)this.mContentView.findViewById(R.id.shake_prize_image);
			mUseButton = (Button) this.mContentView.findViewById(R.id.shake_use_button);
			mShareButton = (Button) this.mContentView.findViewById(R.id.shake_share_button);
			mCloseButton = (Button) this.mContentView.findViewById(R.id.shake_close_button);
			mTitleText = (TextView) this.mContentView.findViewById(R.id.shake_popId_title);
			mPrizeInfoLayout = (LinearLayout) this.mContentView.findViewById(R.id.shake_popId_prizeInfo);
			// The no-prize layout hides the prize info, use and share buttons, leaving only close.
			mPrizeInfoLayout.setVisibility(View.GONE);

			mMessageText = (TextView) this.mContentView.findViewById(R.id.shake_popId_message);
			mMessageText.setText(mShake == null ? "没有任何奖品信息" :mShake.message);// 没有抽到任何礼品的提示语
			mHintImage = (ImageView) mContentView.findViewById(R.id.shake_popId_hint);

			mShareButton.setVisibility(View.GONE);
			mUseButton.setVisibility(View.GONE);
			mCloseButton.setVisibility(View.VISIBLE);

			//如果是null,说明就没有抽到任何礼品哈
			if(mShake != null){
				//需要获取结果中图片的地址，从网络获取
				ApiRequest.loadImage(mPrizeImage, mShake.data.image_url, R.drawable.default_gift);
				//任务的标签
				mTitleText.setText(mShake.data.description);
			}else{
				//没有礼品的图片
				mPrizeImage.setBackgroundResource(R.drawable.no_result);
				//没有任何奖品信息提示
				mTitleText.setText("没有任何奖品信息");
			}
			
			mCloseButton.setOnClickListener(this);
		}
	}

	/**
	 * Shows nothing until setShakeData or setSubSuccess has set mAnchorLayout. The anchor only supplies the
	 * window; the popup is centred.
	 */
	public final void show(){
		if(mAnchorLayout != null){
			this.showAtLocation(mAnchorLayout, Gravity.CENTER, 0, 0);
			//Use this method to specify an explicit animation resource ID to use for
			//the PopupWindow when it is shown or dismissed.
			this.setAnimationStyle(android.R.anim.fade_in);
			this.update();
		}
	}
	@Override
	public final void dismiss() {
		super.dismiss();
		this.setAnimationStyle(android.R.anim.fade_out);
		if (mDismissListener != null) {
			mDismissListener.onBackgroundVisable();
		}
	}
	@Override
	public final void onClick(View v) {
		switch (v.getId()){
		case R.id.shake_use_button:
			// Needs mShakeData, which only type 1 sets. The use button is hidden for other types.
			HashMap<String, String> vo = new HashMap<String, String>();
			vo.put("shake_id", mShakeData.shake_id);
			vo.put("prize_id", mShakeData.prize_id);
			vo.put("prize_type", mShakeData.type);
			vo.put("water_id", mShakeData.id);
			// The reply comes back to onSuccess or onFailure on this object.
			ApiRequest.shakeCertain(vo, mCallback, this);
			break;
		case R.id.shake_share_button:
			dismiss();
			break;
		case R.id.shake_close_button:
			dismiss();
			break;
		default:
			break;
		}
	}
	@Override
	public final void showLoading() {
		mStatistics.show();
	}
	@Override
	public final void onFinish() {
		mStatistics.hide();
	}

	/**
	 * Told each time the popup is dismissed, for any reason.
	 */
	public interface ShakeBackgroundVisable {
		void onBackgroundVisable();
	}
}
