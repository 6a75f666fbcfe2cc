/*
 * Shows the search window under an action bar titled with a search label. Its back button is made
 * visible and finishes the activity. Resume and pause events are reported to Analytics.
 */
package obvinor.com.cn.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tracking.analytics.Analytics;

import java.util.List;

import obvinor.com.cn.R;
import obvinor.com.cn.beans.WaresDiscussEntity;

public class SearchWaresAcivity extends Activity implements View.OnClickListener{
    
    private final String tag = "SearchWaresAcivity";
    private List<WaresDiscussEntity> entities = null;
    
    @Override
    public void onClick(View v){
        // Only the back button's id is handled; clicks from any other view do nothing.
        switch(v.getId()){
            case R.id.actionBarBackButton:
                finish();
                break;
            default:
                break;
        }
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_window);
        ((TextView)findViewById(R.id.actionBarTitleText)).setText("搜索");
        Button back = (Button)findViewById(R.id.actionBarBackButton);
        back.setVisibility(View.VISIBLE);
        // The activity itself is the listener, so the click goes to onClick above.
        back.setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with Analytics.onPause below, so every resume is matched by a pause report.
		Analytics.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}
}
