/*
 * Shows a screen with a fixed title and a back button that closes it, and reports each pause and
 * resume to the Analytics agent.
 */
package obvinor.com.cn.activity.myth.volume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import obvinor.com.cn.R;

/**
 * 优惠卷
 */
public class VolumeAcivity extends Activity implements View.OnClickListener {

	private final String tag = "VolumeAcivity";

	private boolean enabled = true;
	
	private Intent intent;
	
	private final int stateIdle = 0;
	
	private final int stateActive = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below; without it they would return
		// null.
		setContentView(R.layout.activity_volume);

		TextView titleTv = (TextView) findViewById(R.id.top_title);
		titleTv.setText("优惠卷");

		// 返回按钮
		Button backBtn = (Button) findViewById(R.id.top_back_btn);
		// The shared top bar's back button is made visible and routed to onClick in this activity.
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		
		intent = new Intent();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; clicks from any other view fall through and do nothing.
		switch (v.getId()) {

		// 返回
		case R.id.top_back_btn:
			finish();
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the Analytics.onResume call below, passing this activity as context.
		Analytics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}
}
