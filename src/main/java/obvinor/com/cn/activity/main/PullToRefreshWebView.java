/*
 * Pull-to-refresh wrapper around an AuthWebView. createView supplies the web view, and every
 * constructor installs the reload listener and a progress chrome client on it. The two readiness
 * checks tell the base class when a pull may start, by comparing the scroll position with the top
 * and with the scaled page bottom.
 */
package obvinor.com.cn.activity.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;

import obvinor.com.cn.R;
import obvinor.com.cn.view.AuthWebView;

public class PullToRefreshWebView extends PullToRefreshBase<AuthWebView> {
	/**
	 * Initialisers run after the base constructor returns and before the body, so both objects
	 * exist when each constructor installs them.
	 */
	private final Reloadable refreshListener = new ReloadListener(this);
	private final WebChromeClient chromeClient = new ProgressChromeClient(this);
	private Context context;

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOnRefreshListener(refreshListener);
		refreshableView.setWebChromeClient(chromeClient);
	}

	public PullToRefreshWebView(Context context) {
		super(context);
		this.context = context;
		setOnRefreshListener(refreshListener);
		refreshableView.setWebChromeClient(chromeClient);
	}

	public PullToRefreshWebView(Context context, int mode) {
		super(context, mode);
		this.context = context;
		setOnRefreshListener(refreshListener);
		refreshableView.setWebChromeClient(chromeClient);
	}

	/**
	 * Builds the scrollable child with the given attrs and gives it the fixed R.id.webview id.
	 */
	@Override
	protected final View createView(Context context, AttributeSet attrs) {
		final AuthWebView authView;
		authView = new AuthWebView(context, attrs);

		authView.setId(R.id.webview);

		return authView;
	}

	@Override
	protected final boolean isReadyForPullDown() {
		// A pull-down may start only with the page at its very top, scrollY 0.
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected final boolean isReadyForPullUp() {
		// The page counts as scrolled to the bottom once scrollY reaches scaled content height minus view
		// height. For example, with content 2000 and view 800, it is ready from scrollY 1200.
		return refreshableView.getScrollY() >= ((int) Math.floor(refreshableView.getContentHeight() * refreshableView.getScale()) - refreshableView.getHeight());
	}
}
