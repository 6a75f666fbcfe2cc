/*
 * Shows a merchant's position on an embedded map and can hand that position to an external map
 * app. onCreate reads coordinate, address and name strings from the Intent extras. init then
 * builds the title bar and map, and getLatlon shows a progress dialog while a worker thread parses
 * the coordinates. The worker reports through the handler: 3000 centres and marks the map, and
 * 5000 warns and falls back to stored coordinates or a geocoded default place. The lat and lng
 * fields that result are also what the navigation button sends out.
 */
package obvinor.com.cn.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.search.core.AMapException;
import com.amap.api.search.geocoder.Geocoder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.apputils.AppUtils;
import obvinor.com.cn.storage.Storage;

/**
 * 在地图上显示商户位置,并可调用外部地图应用导航.
 */
@SuppressLint("ResourceAsColor")
public class LocationSourceActivity extends FragmentActivity implements
		View.OnClickListener {
	AMap aMap;
	private String TAG = "LocationSourceActivity";
	String longitude;//商户信息的经度
	String latitude;//商户信息的纬度
	private String address;//商户信息的地址
	private String name;//商户的名称
	ProgressDialog progDialog = null;// 进度框
	Geocoder coder;// 地理编码
	/**
	 * Coordinates actually used for display and navigation; they stay 0.0 until getLatlon parses
	 * them, and the 5000 branch or geocoding may overwrite them.
	 */
	double lng;// 地图显示的经度
	double lat;// 地图显示的纬度
	/**
	 * Built with the no-argument constructor during field initialisation, so it binds to the main
	 * thread's looper; handleMessage and every runnable posted here run on the UI thread, where
	 * the map and dialog may be touched.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Both coordinates parsed as non-zero: centre on them at zoom 12 and add a default
			// marker whose snippet is the current merchant name from storage.
			case 3000:
				progDialog.dismiss();
				if (aMap != null) {
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 12));
					aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).snippet(
							Storage.getCurrentBuName(LocationSourceActivity.this)).icon(BitmapDescriptorFactory.defaultMarker()));// 添加新的点
				}
				break;
			case 1001:
				progDialog.dismiss();
				Toast.makeText(getApplicationContext(),
						"请检查网络连接是否正确?", Toast.LENGTH_SHORT)
						.show();
				break;
			// Either coordinate is zero or failed to parse. After the alert, the stored latitude
			// and longitude are used when both are non-empty; otherwise a fixed place name is
			// geocoded off the UI thread.
			case 5000:
				progDialog.dismiss();
				AppUtils.showSingleButtonAlertDialog(LocationSourceActivity.this,getString(R.string.bu_address_empty));
				// These String locals shadow the double fields, which is why the fields are
				// written through LocationSourceActivity.this.
				String lat = Storage.getLatitudeValue(LocationSourceActivity.this);
				String lng = Storage.getLongitudeValue(LocationSourceActivity.this);
				if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
					LocationSourceActivity.this.lat = Double.valueOf(lat);
					LocationSourceActivity.this.lng = Double.valueOf(lng);
				} else {
					new Thread(new Runnable() {
						public void run() {
							try {
								List<Address> address = coder.getFromLocationName("广东省深圳市", 3);
								if (null != address && address.size() > 0) {
									final Address addres = address.get(0);
									// Only the first of up to three results is used, and it is
									// applied through the handler so the fields and camera change
									// on the UI thread; a failed lookup only prints its stack
									// trace.
									handler.post(new Runnable() {
										public void run() {
											LocationSourceActivity.this.lat = addres.getLatitude();
											LocationSourceActivity.this.lng= addres.getLongitude();
											if (aMap != null) {
												aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LocationSourceActivity.this.lat, LocationSourceActivity.this.lng), 10));
											}
										}
									});
								}
							} catch (AMapException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
				// Runs at once with whatever the fields hold now, at zoom 10; when geocoding was
				// started, the posted runnable moves the camera again once the lookup returns.
				if (aMap != null) {
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(LocationSourceActivity.this.lat, LocationSourceActivity.this.lng), 10));
				}
				break;
			default:
				break;
			}
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_activity);
		// getExtras() is dereferenced directly, so the starting Intent must carry extras; a
		// missing key just leaves its field null.
		longitude = this.getIntent().getExtras().getString("longitude");
		latitude = this.getIntent().getExtras().getString("latitude");
		address = this.getIntent().getExtras().getString("address");
		name = this.getIntent().getExtras().getString("name");
		init();
	}

	private void init() {
		//设置标题栏信息
		LinearLayout layout = (LinearLayout)findViewById(R.id.two_line_center_title);
		layout.setVisibility(View.VISIBLE);
		TextView center_title = (TextView)findViewById(R.id.center_title_in_titlebar);
		// No longitude extra: a generic how-to-get-there title replaces the two-line address and
		// name header.
		if (TextUtils.isEmpty(longitude)) {
			center_title.setVisibility(View.VISIBLE);
			center_title.setText(R.string.how_to_get_to_store);
		} else {
			center_title.setVisibility(View.GONE);
			TextView bu_addr = (TextView)findViewById(R.id.first_line);
			bu_addr.setText(address);
			TextView bu_name = (TextView)findViewById(R.id.second_line);
			bu_name.setText(name);
		}
		Button leftButton = (Button)findViewById(R.id.left_button_in_titlebar);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		Button rightButton = (Button)findViewById(R.id.right_button_in_titlebar);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(R.string.navigation);
		rightButton.setOnClickListener(this);
		progDialog = new ProgressDialog(this);
		coder = new Geocoder(this);
		progDialog = new ProgressDialog(this);
		coder = new Geocoder(this);
		if (aMap == null) {
			aMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			
		}
		//根据商户信息获取经纬度
		getLatlon();	
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button_in_titlebar:
			finish();
			break;
		case R.id.right_button_in_titlebar:
			startMapView();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * 调用外部地图应用进行导航
	 */
	public void startMapView() {
		try {
			// E.g. lat 22.5 and lng 114.1 give geo:22.5,114.1?q= followed by the address;
			// ActivityNotFoundException means no installed app handles ACTION_VIEW for this URI.
			Uri mUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + address);
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			startActivity(mIntent);
		} catch (ActivityNotFoundException e) {
			//没有支持上述意图的应用
			Toast.makeText(this, R.string.no_map_view, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * 获取经纬度
	 */
	public void getLatlon() {
		// A failed parse (null or non-numeric string) is swallowed, so the field keeps its earlier
		// value, 0.0 at first; only the result code crosses to the handler.
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					lng = Double.valueOf(longitude);
				} catch (Exception e) {
					
				}
				try {
					lat = Double.valueOf(latitude);
				} catch (Exception e) {
					
				}
				// Zero stands for missing: a longitude of "114.05" with an empty latitude leaves
				// lat at 0 and sends 5000.
				if (lat == 0 || lng == 0) {
					handler.sendMessage(Message.obtain(handler,
							5000));
				} else {
					handler.sendMessage(Message.obtain(handler,
							3000));
				}
			}
		});
		// 设置ProgressDialog 的进度条是否不明确 false 就是不设置为不明确
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The dialog is configured and shown before the worker starts, so the handler's dismiss
		// calls find it already on screen.
		progDialog.setIndeterminate(false);
		// 设置ProgressDialog 是否可以按退回按键取消
		progDialog.setCancelable(true);

		// 设置ProgressDialog 提示信息
		progDialog.setMessage(getString(R.string.get_address_ing));

		// 让ProgressDialog显示
		progDialog.show();
		// 启动后台工作线程
		t.start();
	}
}
