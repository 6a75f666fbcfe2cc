/*
 * Provides the shared title-bar frame for activities: onCreate places activity_base in the window,
 * wires the back and right buttons, and then calls the subclass's localOnCreate. Subclass layouts
 * passed to setContentView are added inside the frame's content group, so the title bar stays on
 * top. Back clicks go to onLeftClick and fall back to onBackPressed, and right clicks go to
 * onRightClick.
 */
package obvinor.com.cn.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import obvinor.com.cn.R;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity {
	private View mviewTool;
	private Button mbtnRight;
	private Button mShare;
	private TextView mtxtTitle;
	private Button mbtnBack;
	/**
	 * Each instance takes the simple name of its concrete subclass.
	 */
	protected String XNAME = getClass().getSimpleName();
	/** 加载对话框 */
	protected static int LOADING_DIALOG = 10;
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A subclass can return true from onLeftClick to take over the back button; otherwise
			// the normal back handling runs.
			if (v == mbtnBack) {
				if (!onLeftClick(v)) {
					BaseActivity.this.onBackPressed();
				}
			} else if (v == mbtnRight) {
				BaseActivity.this.onRightClick(v);
			}			
		}
	};
	@Deprecated
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super is called directly because this class's own overloads add views to mGroupContent,
		// which is not found until the next lines.
		super.setContentView(R.layout.activity_base);
		mviewTool = findViewById(R.id.common_titlebar);

		mbtnBack = (Button) findViewById(R.id.btn_title_left);
		mbtnRight = (Button) findViewById(R.id.btn_title_right);
		mShare  = (Button) findViewById(R.id.Share);
		mtxtTitle = (TextView) findViewById(R.id.txt_title);
		mGroupContent = (ViewGroup) findViewById(R.id.activity_content);
		mbtnBack.setOnClickListener(mClickListener);
		mbtnRight.setOnClickListener(mClickListener);
		// Runs last, so subclasses can use the title bar and setContentView from localOnCreate.
		localOnCreate(savedInstanceState);
	}

	protected abstract void localOnCreate(Bundle savedInstanceState);

	private ViewGroup mGroupContent = null;
	
	@Override
	public void setContentView(int layoutResID) {
		// The content group is passed so the layout's root params are resolved against it; the
		// view is attached by the next call instead.
		View view = LayoutInflater.from(this).inflate(layoutResID, mGroupContent, false);
		setContentView(view);
	}
	
	@Override
	public void setContentView(View view) {
		// Adds to the content group, so this may be called only after onCreate has found it, which
		// means from localOnCreate or later.
		mGroupContent.addView(view);
	}

	@Deprecated
	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// An empty or null title hides the whole bar, including both buttons.
		mviewTool.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
		mtxtTitle.setText(title);
	}
	
	@Override
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// showDialog shows the dialog, and a restore shows it only if it was showing.
		ProgressDialog pd = new ProgressDialog(this);
		// Every dialog id gets the same loading dialog.
		pd.setMessage(getString(R.string.Loading));
		return pd;
	}
	
	public void setLeft(String content) {
		mbtnBack.setVisibility(View.VISIBLE);
		mbtnBack.setText(content);
	}
	public void setShare(){
		mShare.setVisibility(View.VISIBLE);
	}	
	
	public void setRight(String content) {
		mbtnRight.setVisibility(View.VISIBLE);
		mbtnRight.setText(content);
	}

	public void setRight(int rid) {
		mbtnRight.setVisibility(View.VISIBLE);
		mbtnRight.setText(rid);
	}
	
	protected TextView getTitleView() {
		return mtxtTitle;
	}

	public Button getLeftButton() {
		return mbtnBack;
	}
	
	public Button getRightButton() {
		return mbtnRight;
	}
	
	public Button getmShareButton() {
		return mShare;
	}
	protected boolean onLeftClick(View view) {
		return false;
	}
	
	protected void onRightClick(View view) {}
	
	/** 判断设备尺寸是否大于5英寸 
	 * @return true 表示大于5英寸
	 * */
    protected boolean isLarge5(){
    	//获取屏幕管理类的对象
	    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		int w = display.getWidth();	
		int h = display.getHeight(); 
		// Pixel diagonal divided by dpi gives inches; for example 1080x1920 at 480 dpi gives about
		// 2203 / 480 ≈ 4.59, which returns false.
		double m = Math.sqrt(w*w+h*h)/displayMetrics.densityDpi;
		if(m <= 5){
			return false;
		}else {
			return true; 
		}
		
    }

}
