/*
 * Screen with a title bar whose center text is set in code and whose back and right buttons both
 * report to one click handler; the back button closes the screen. Visits are reported to
 * MobclickAgent on resume and pause.
 */
package obvinor.com.cn.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.activity.classify.adapter.WaresDiscussdapter;
import obvinor.com.cn.beans.WaresDiscussEntity;

public class MyDimensionAcivity extends Activity implements View.OnClickListener{
	private final String XNAME = "MyDimensionAcivity";
	private WaresDiscussdapter adapter;
	private List<WaresDiscussEntity> waresDiscussList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_dimension);
		// Must follow setContentView, since initTitleBar looks up its views in that layout.
		initTitleBar();
	}

	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * 设置标题栏
	 */
	private void initTitleBar() {
		TextView txtTitle = (TextView) findViewById(R.id.center_title_in_titlebar);
		txtTitle.setText("我的二维码");
		Button btnBack = (Button) findViewById(R.id.left_button_in_titlebar);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		Button btnRight = (Button) findViewById(R.id.right_button_in_titlebar);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button has a case; a click on the right button reaches default and does
		// nothing.
		switch (v.getId()) {
		case R.id.left_button_in_titlebar:
			finish();
			break;

		default:
			break;
		}
	}
}
