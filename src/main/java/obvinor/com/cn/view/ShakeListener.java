/*
 * Detects shakes from accelerometer samples and calls the set OnShakeListener. Construction
 * registers with the sensor service at once, and start and stop register and unregister. Each
 * accepted sample's change from the stored readings, divided by the elapsed milliseconds and
 * scaled by 10000, is tested against 3000.
 */
package obvinor.com.cn.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class ShakeListener implements SensorEventListener{

	private Context mContext;
	
	private float mLastX;
	private float mLastY;
	private float mLastZ;
	/**
	 * Starts at 0, so the first sample's interval is the whole current epoch time in ms, its speed
	 * comes out near zero, and it only seeds the stored readings.
	 */
	private long mLastTime;
	
	private SensorManager mSensorManager;
	private Sensor mSensor;
	
	private OnShakeListener mListener;
	
	public ShakeListener(Context context){
		mContext = context;
		// Registers at once. Call stop to stop receiving samples.
		start();
	}
	
	public final void start(){
		mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		if (mSensorManager != null) {
			mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (mSensor != null) {
			mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	public final void setOnShakeListener(OnShakeListener listener){
		mListener = listener;
	}
	
	public final void stop(){
		mSensorManager.unregisterListener(this);
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	@Override
	public final void onSensorChanged(SensorEvent event) {
		// Samples under 70 ms after the last accepted one return before any field changes, so each
		// delta spans from the last accepted sample.
		long currentUpdateTime = System.currentTimeMillis();
		// 两次检测的时间间隔
		long timeInterval = currentUpdateTime - mLastTime;
		// 判断是否达到了检测时间间隔
		if (timeInterval < 70)
			return;
		// 现在的时间变成last时间
		mLastTime = currentUpdateTime;
		// 获得x,y,z坐标
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// 获得x,y,z的变化值
		float deltaX = x - mLastX;
		float deltaY = y - mLastY;
		float deltaZ = z - mLastZ;
		// 将现在的坐标变成last坐标
		mLastX = x;
		mLastY = y;
		mLastZ = z;
		// Example: stored (0, 9.8, 0), new (15, 9.8, 20), 80 ms apart: the change has length 25,
		// and 25 / 80 * 10000 = 3125, which reaches 3000 and fires onShake.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ timeInterval * 10000;
		// 达到速度阀值，发出提示
		if (speed >= 3000) {
			mListener.onShake();
		}
		
	}

	public interface OnShakeListener {
		
		void onShake();

	}
}
