/*
 * Gives fragments the same title-bar frame as the activity base class, built only once per
 * instance. onCreateView inflates activity_base, wires the back, right and QR buttons, and calls
 * localOnCreate on the first call only, then keeps returning the cached view. onDestroyView
 * detaches that cached view from its parent so the next onCreateView can attach it again.
 */
package obvinor.com.cn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import obvinor.com.cn.R;

public abstract class BaseFragment extends Fragment {
	
	private View mviewTool;
	private Button mbtnRight;
	private TextView mtxtTitle;
	private Button mbtnBack, mQr;
	/**
	 * This view is kept across view destroy and recreate cycles, so localOnCreate and its setup
	 * run at most once per fragment instance.
	 */
	private View mContentView = null;
	protected String XNAME = getClass().getSimpleName();
	
	private ViewGroup mGroupContent = null;
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == mbtnBack) {
				if (!onLeftClick(v)) {
					// With no override, the back button presses back on the hosting activity.
					BaseFragment.this.getActivity().onBackPressed();
				}
			} else if (v == mbtnRight) {
				BaseFragment.this.onRightClick(v);
			}  else if (v == mQr) {
				// The QR button shares onRightClick with the right button; an override tells them
				// apart by the view it receives.
				BaseFragment.this.onRightClick(v);
			}
			
		}
	};
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// After the first inflate, the saved state passed to later calls is not given to
		// localOnCreate.
		if (mContentView == null) {
			mContentView = inflater.inflate(R.layout.activity_base, container, false);
			
			
			mviewTool = mContentView.findViewById(R.id.common_titlebar);
			mbtnBack = (Button) mContentView.findViewById(R.id.btn_title_left);
			mbtnRight = (Button) mContentView.findViewById(R.id.btn_title_right);
			// This uses the helper below, which reads mContentView; that is already assigned at
			// this point.
			mQr = (Button) findViewById(R.id.btn_title_qr);
			mtxtTitle = (TextView) mContentView.findViewById(R.id.txt_title);
			mGroupContent = (ViewGroup) mContentView.findViewById(R.id.activity_content);
			
			
			
			mbtnBack.setOnClickListener(mClickListener);
			mbtnRight.setOnClickListener(mClickListener);
			mQr.setOnClickListener(mClickListener);
			localOnCreate(savedInstanceState);
		}
		return mContentView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cached view would otherwise still have its old parent when it is returned again.
		if (mContentView.getParent() != null) {
			((ViewGroup)mContentView.getParent()).removeView(mContentView);
		}
	}
	
	/**
	 * Searches the cached content view, so it works only after the first onCreateView.
	 */
	protected View findViewById(int id) {
		return mContentView.findViewById(id);
	}
	
	protected abstract void localOnCreate(Bundle savedInstanceState);
	
	public void setTitle(CharSequence title) {
		// Null checks let this run before the view exists; an empty title hides the bar but leaves
		// the old text in place.
		if (mviewTool != null) {
			mviewTool.setVisibility(TextUtils.isEmpty(title)?View.GONE:View.VISIBLE);
		}
		if (mtxtTitle != null && !TextUtils.isEmpty(title)) {
			mtxtTitle.setText(title);
		}
	}
	
	public void setTitle(int titleId) {
		setTitle(getString(titleId));
	}
	
	public void setContentView(int layoutResID) {
		// Each call adds one more child to the content group and does not replace earlier ones.
		View view = LayoutInflater.from(getActivity()).inflate(layoutResID, mGroupContent, false);
		mGroupContent.addView(view);
	}
	
	public void setLeft(String content) {
		mbtnBack.setVisibility(View.VISIBLE);
		mbtnBack.setText(content);
	}
	public void setLeft(int textId, int bId) {
		mbtnBack.setVisibility(View.VISIBLE);
		mbtnBack.setText(textId);
		mbtnBack.setBackgroundResource(bId);
		// The colour 0xffffffff is opaque white.
		mbtnBack.setTextColor(0xffffffff);
	}
	public void setRight(String content) {
		mbtnRight.setVisibility(View.VISIBLE);
		mbtnRight.setText(content);
	}
	
	public void setQrRight() {
		mQr.setVisibility(View.VISIBLE);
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
	
	public Button getQrButton() {
		return mQr;
	}
	protected boolean onLeftClick(View view) {
		return false;
	}
	
	protected void onRightClick(View view) {}

	
}
