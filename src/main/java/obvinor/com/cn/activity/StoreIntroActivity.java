/*
 * Shows a static introduction screen: it fills the shared intro layout with the store activity
 * title, picture and text, and offers only a back button that closes it. Analytics is told when
 * the screen resumes and pauses, so the time it is visible is counted.
 */
package obvinor.com.cn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import obvinor.com.cn.R;

public class StoreIntroActivity extends Activity implements View.OnClickListener{
	Button backButton;
	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so other ids fall through.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_intro);
		
		backButton = (Button) findViewById(R.id.back_button);
		backButton.setVisibility(View.VISIBLE);
		TextView title = (TextView) findViewById(R.id.top_title);
		title.setText(R.string.store_activity);
		((ImageView)findViewById(R.id.intro_pic)).setBackgroundResource(R.drawable.myfriends_activity_content);
		TextView text = (TextView) findViewById(R.id.top_text);
		text.setText(R.string.store_activity_title);
		TextView textcontent = (TextView) findViewById(R.id.text_content);
		textcontent.setText(R.string.store_activity_content);
		
		backButton.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// This is paired with the Analytics.onResume call below, so each pause report follows a
		// resume.
		Analytics.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}
	
}
