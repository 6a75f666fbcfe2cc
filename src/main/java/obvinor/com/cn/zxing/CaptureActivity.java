/*
 * Runs a camera preview that decodes barcodes and routes each QR result to a browser, a friend
 * search, a goods lookup, a store pick or a counter page. The camera opens either in onResume, if
 * the surface already exists, or in surfaceCreated. onPause stops the decode handler and closes
 * the camera driver. Decoded results arrive in handleDecode. QR text is parsed there, and some
 * results start Asimo requests that return through onDataArrival under the codes 1008 and 2021.
 * After each decode, scanning restarts by posting restart_preview to the handler after
 * DELAYMILLIS.
 */
package obvinor.com.cn.zxing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.BaseActivity;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.html5.clazz.BrandBean;
import obvinor.com.cn.jump.JumpCenter;
import obvinor.com.cn.net.ApiCounter;
import obvinor.com.cn.net.Asimo;
import obvinor.com.cn.protocol.clazz.FriendSearch;
import obvinor.com.cn.protocol.clazz.Getid;
import obvinor.com.cn.protocol.clazz.GoodsList;

public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Asimo.AsimoListener
{

	/**
	 * Decode loop driver, created by initCamera once the camera opens and set back to null in
	 * onPause; stays null if opening the camera fails.
	 */
	private CaptureActivityHandler mHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed, so onResume knows whether it can open the
	 * camera at once or must wait for the callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> mDecodeFormats;
	private String mCharacterSet;
	private InactivityTimer mInactivityTimer;
	private MediaPlayer mMediaPlayer;
	private boolean mPlayBeep;
	private boolean mVibrate;
	private final int TYPE_VALUE_INDEX = 2;
	private final int EMPLOYEE_ID_VALUE_INDEX = 8;
	private final int MYSTORENUMBER_VALUE_INDEX = 4;
	private final float BEEP_VOLUME = 0.10f;
	private final long VIBRATE_DURATION = 200L;
	/**
	 * Pause in milliseconds before restart_preview re-arms scanning after a decode or a cancelled
	 * URL dialog.
	 */
	private final long DELAYMILLIS = 2000;

	private final String QR_CODE = "QR_CODE";
	/**
	 * Positions in the split QR text. For example, x&type=20000&bu_id=5&goods_id=9 splits into x,
	 * type, 20000, bu_id, 5, goods_id, 9, so index 2 gives 20000 and indexes 4 and 6 give 5 and 9.
	 */
	final int TYPE_INDEX = 2;
	final int MOBILE_INDEX = 4;
	private int BU_ID_INDEX = 4;
	private int GOODS_ID_INDEX = 6;
	/**
	 * Used as a regular expression by String.split, so the text breaks at every '&' and at every
	 * '='.
	 */
	final String SPLIT_STRING = "&|=";
	private LinearLayout mDescLl;
	private TextView mDescTv;
	private String mFrom;

	/**
	 * Passed along with every Asimo request made here.
	 */
	ApiCounter	mApiCounter;

	public static final String TAG = "CaptureActivity";

	public static final String BU_ID = "bu_id";

	/**
	 * Phone number from the last friend QR code; it must be set before getDataFromServer(1008)
	 * reads it.
	 */
	String mMobile;


	@Override
	public void localOnCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.capture_activity);

		// 初始化 CameraManager
		CameraManager.init(getApplication());
		setTitle(R.string.scan_dimension_code);
		setLeft(null);
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		// Notified on every decode in handleDecode and shut down in onDestroy.
		mInactivityTimer = new InactivityTimer(this);


		mApiCounter	=	new ApiCounter();

		initView();

	}


	private void initView()
	{
		mDescLl = (LinearLayout)findViewById(R.id.ll_scan_capture_desc);
		mDescTv = (TextView)findViewById(R.id.tv_scan_capture_desc);
		mDescLl.setVisibility(View.VISIBLE);
		mDescTv.setText("将条码图案放在取景框内，即可自动扫描");
	}




	@Override
	public void onResume()
	{
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);

		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface)
		{
			// activity在paused时但不会stopped,因此surface仍旧存在；
			// surfaceCreated()不会调用，因此在这里初始化camera
			initCamera(surfaceHolder);
		}
		else
		{
			// 重置callback，等待surfaceCreated()来初始化camera
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		mDecodeFormats = null;
		mCharacterSet = null;

		mPlayBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off for this resume; vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
		{
			mPlayBeep = false;
		}
		initBeepSound();
		mVibrate = true;

	}




	@Override
	protected void onPause()
	{
		super.onPause();

		// Setting the handler to null makes the next initCamera build a fresh one after the driver
		// is reopened.
		if (mHandler != null)
		{
			mHandler.quitSynchronously();
			mHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy()
	{
		mInactivityTimer.shutdown();
		super.onDestroy();
		// Asks Asimo to ignore task 1008, the number used for the friend search request.
		Asimo.ignoreTask(1008);
	}

	private void initCamera(SurfaceHolder surfaceHolder)
	{
		// Any IOException or RuntimeException from opening the camera returns without creating a
		// handler, so no decoding runs until the next successful open.
		try
		{
			CameraManager.get().openDriver(surfaceHolder);
		}
		catch (IOException ioe)
		{
			return;
		}
		catch (RuntimeException e)
		{
			return;
		}
		if (mHandler == null)
		{
			mHandler = new CaptureActivityHandler(this, mDecodeFormats, mCharacterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// The guard ensures the camera is opened at most once per surface lifetime, even if the
		// callback repeats.
		if (!hasSurface)
		{
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		hasSurface = false;

	}


	public ViewfinderView getViewfinderView()
	{
		return viewfinderView;
	}

	/**
	 * Returns null while paused or after a failed camera open.
	 */
	public Handler getHandler()
	{
		return mHandler;
	}

	/**
	 * Removes the bitmap that handleDecode shows in the viewfinder.
	 */
	public void drawViewfinder()
	{
		viewfinderView.clearPreview();

	}

	/**
	 * Feedback (timer, preview bitmap, beep and vibration) runs before the result is checked. A
	 * non-QR result, an empty text or an unknown type shows the no_result toast, and a null result
	 * is simply ignored.
	 */
	public void handleDecode(Result result, Bitmap barcode)
	{

		mInactivityTimer.onActivity();
		viewfinderView.setPreviewBitmap(barcode);
		playBeepSoundAndVibrate();
		if (result != null)
		{
			BarcodeFormat format = result.getBarcodeFormat();
			if (BarcodeFormat.QR_CODE == format)
			{
				String resultString = result.getText().trim();
				if (!TextUtils.isEmpty(resultString))
				{
					// URL results return early, so scanning resumes only if the user cancels the
					// dialog in onGetUrl.
					if (resultString.startsWith("http"))
					{
						onGetUrl(resultString);
						return;
					}
					else if(resultString.contains("type"))// 根据二维码的类型 进入不同的页面
					{
						String[] array = resultString.split(SPLIT_STRING);

						if (null != array)
						{
							int allCount = array.length;

							// Only the type slot is length-checked here; each branch then checks
							// its own value indexes and leaves a missing value as null.
							if (TYPE_INDEX < allCount)  // 这里就只判断类型了， 具体的参数就不判断了
							{

								String type = array[TYPE_INDEX];
								// Types 10000 and 00000 both start the same friend search by phone
								// number; the reply arrives under 1008 in onDataArrival.
								if (("10000").equals(type))
								{
									if (MOBILE_INDEX < allCount)
									{

										mMobile = array[MOBILE_INDEX];
										getDataFromServer(1008);
									}
								}
								else if (("00000").equals(type))// 加好友
								{
									if (MOBILE_INDEX < allCount)
									{

										mMobile = array[MOBILE_INDEX];

										// 搜索好友
										getDataFromServer(1008);
									}
								}
								else if (("20000").equals(type))// 20000跳转到商品详情
								{
									String bu_id = null;
									String goods_id = null;

									if (BU_ID_INDEX < allCount)
									{

										bu_id = array[BU_ID_INDEX];
									}
									if (GOODS_ID_INDEX < allCount)
									{

										goods_id = array[GOODS_ID_INDEX];
									}

									//判断是否是扫描商品
									HashMap<String, String> params = new HashMap<>();
									params.put("bu_id", bu_id);
									params.put("goods_id", goods_id);
									// Uses the shop id at index 4 and the goods id at index 6;
									// either may be null if the text is short.
									Asimo.v1_goods_getid(params, mApiCounter, CaptureActivity.this);
								}
								else if (("00002").equals(type))//返回扫描到的门店
								{
									String bu_id = null;
									String name = null;
									if (BU_ID_INDEX < allCount)
									{

										bu_id = array[BU_ID_INDEX];
									}
									if (GOODS_ID_INDEX < allCount)
									{

										name = array[GOODS_ID_INDEX];
									}
									Intent intent = new Intent();
									intent.putExtra("storeid", bu_id);
									intent.putExtra("storename", name);
									// Hands the store id and name back to the calling activity
									// with result code 1 and closes the scanner.
									CaptureActivity.this.setResult(1, intent);
									CaptureActivity.this.finish();

								}
                                else if (("00003").equals(type)) {//跳转到专柜详情
                                    String bu_id = null;
                                    String name = null;
                                    if (BU_ID_INDEX < allCount) {
                                        bu_id = array[BU_ID_INDEX];
                                    }
                                    if (GOODS_ID_INDEX < allCount) {
                                        name = array[GOODS_ID_INDEX];
                                    }

                                    // Builds a counter description from the id at index 4 and the
                                    // name at index 6, then opens its detail page.
                                    BrandBean bean = new BrandBean();
                                    BrandBean.Params params = new BrandBean().new Params();
                                    params.setBu_shoppe_id(bu_id);
                                    params.setShoppe_name(name);
                                    bean.setParams(params);
                                    JumpCenter.jump2BUDetailActivity(this, bean, true);
                                } else {
									Toast.makeText(CaptureActivity.this, R.string.no_result, Toast.LENGTH_SHORT).show();
								}

							}
							else
							{
								Toast.makeText(CaptureActivity.this, R.string.no_result, Toast.LENGTH_SHORT).show();
							}

						}
						else
						{
							Toast.makeText(CaptureActivity.this, R.string.no_result, Toast.LENGTH_SHORT).show();
						}
					}
					else
					{
						Toast.makeText(CaptureActivity.this, R.string.no_result, Toast.LENGTH_SHORT).show();
					}

				}
				else
				{
					Toast.makeText(CaptureActivity.this, R.string.no_result, Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(CaptureActivity.this, R.string.no_result, Toast.LENGTH_SHORT).show();
			}
		}

		// The restart message is posted even after a branch has started navigation or finished the
		// activity.
		if (mHandler == null)
		{
			return;
		}
		else
		{
			mHandler.sendEmptyMessageDelayed(R.id.restart_preview, DELAYMILLIS);

		}

	}

	/**
	 * Creates the player only once, and only while beeping is enabled. It plays the raw beep
	 * resource at BEEP_VOLUME on the music stream, which the volume keys are also tied to.
	 */
	private void initBeepSound()
	{
		if (mPlayBeep && mMediaPlayer == null)
		{
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try
			{
				mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor is closed right after setDataSource, before prepare.
				file.close();
				mMediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mMediaPlayer.prepare();
			}
			catch (IOException e)
			{
				// A player that failed to load is dropped, so playBeepSoundAndVibrate skips the
				// sound.
				mMediaPlayer = null;
			}
		}
	}

	private void playBeepSoundAndVibrate()
	{
		// Checks both flags because the player may not exist even when beeping is enabled.
		if (mPlayBeep && mMediaPlayer != null)
		{
			mMediaPlayer.start();
		}
		if (mVibrate)
		{
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener()
	{
		@Override
		public void onCompletion(MediaPlayer mediaPlayer)
		{
			mediaPlayer.seekTo(0);
		}
	};

	private void showAlertDialog(final String[] array)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(CaptureActivity.this);
		String[] array_dialog = { "逛Ta的店", "加Ta为好友" };
		builder.setItems(array_dialog, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				switch (which)
				{
					case 0:
						String storeId = array[TYPE_VALUE_INDEX];
						String employeeId = array[EMPLOYEE_ID_VALUE_INDEX];
                        HashMap<String, String> params = new HashMap<>();
						break;
					case 1:
						String mobile = array[MYSTORENUMBER_VALUE_INDEX];
						break;

					default:
						break;
				}
			}
		});
		AlertDialog ad = builder.create();
		ad.show();
	}

	@Override
	public void onNetShow() {

	}

	@Override
	public void onNetDismiss() {

	}

	//根据扫描的结果请求服务端
	void getDataFromServer(int apiNo)
	{
		// Only code 1008 is handled, and it sends the stored mMobile as phone_number.
		switch (apiNo)
		{
			case 1008:

				HashMap<String, String> params = new HashMap<>();
				params.put("phone_number", mMobile);
				Asimo.v1_friend_search(params, mApiCounter, CaptureActivity.this);
				break;


		}
	}

	/**
	 * 扫描到一个url的回调。
	 * 
	 * @param url
	 *            扫描到的url地址
	 */
	private void onGetUrl(final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(String.format("已检测到地址：%1$s，是否打开？", url));
		builder.setTitle("成功");
		// The negative button, labelled ok, opens the URL through a VIEW intent; only the neutral
		// cancel button schedules a restart of scanning.
		builder.setNegativeButton(R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent browser = new Intent("android.intent.action.VIEW");
						browser.setData(Uri.parse(url));
						startActivity(browser);
					}
				});
		builder.setNeutralButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// 恢复扫描状态
						if (mHandler == null) {
							return;
						} else {
							mHandler.sendEmptyMessageDelayed(R.id.restart_preview,
									DELAYMILLIS);
						}
					}
				});
		builder.show();
	}

	@Override
	public void onDataArrival(Object entity, int what)
	{
		// Results are matched by request code: 1008 is read as a FriendSearch and 2021 as a Getid.
		// Null entities are ignored.
		switch(what){
			case 1008:
				FriendSearch friendSearch = (FriendSearch) entity;
				if (null != friendSearch) {
					List<FriendSearch.Data> list = friendSearch.data;
					int total = friendSearch.total;
					// A search with no matches does nothing here, so the scanner stays open.
					if (total > 0) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("key", (Serializable) list);
						JumpCenter
								.jump2SearchResultActivity(this, false, bundle);
						this.finish();
					}
				}
				break;
			case 2021:

				Getid getid = (Getid) entity;
				if (null != getid)
				{
					Getid.Data data = getid.data;
					if (null != data) {
						String result = data.id;
						// Turns the returned id into a GoodsList.Data marked is_sell "1", the form
						// the goods detail page takes under goods_detail_param.
						GoodsList goodsList = new GoodsList();
                        GoodsList.Data data1 = goodsList.new Data();
                        data1.id = result;
                        data1.is_sell = "1";

						Bundle bundle = new Bundle();
						bundle.putSerializable("goods_detail_param", data1);

						JumpCenter.jump2GoodsDetailActivity(this, false,
								bundle);
						this.finish();
					}
				}
				break;
		}
	}

	@Override
	public void onDataFailed(Object entity, int what, int type) {
		// All failures go to the shared AppUtils handler with the failure type.
		AppUtils.dealOnDataFailed(CaptureActivity.this,entity,type);
	}
}
