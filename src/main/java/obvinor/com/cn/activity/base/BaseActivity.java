/*
 * Base for screens that share one title-bar layout. onCreate installs that layout and looks up the
 * title bar, title button, right and extra buttons, search field and content container. It wires
 * their listeners and then calls the subclass's initViews. The setContentView overrides place a
 * subclass's layout inside the content container instead of replacing the window, so a subclass
 * may call them only after super.onCreate has found the container. Clicks reach onRightClick or
 * back through BaseActivityClickListener, and touches on the search field's clear icon reach
 * onClearClick.
 */
package obvinor.com.cn.activity.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.uilib.widget.TitleButton;

import obvinor.com.cn.R;

public abstract class BaseActivity extends BaseFragmentActivity {
  /**
   * One listener serves both the title button and the right button and tells them apart by view
   * identity.
   */
  private View.OnClickListener clickListener = new BaseActivityClickListener(this);
  private ViewGroup contentContainer = null;
  protected static int defaultLimit = 10;
  protected String className2 = getClass().getSimpleName();
  public Button extraButton;
  public Button rightButton;
  public EditText searchEdit;
  public LinearLayout subHeader;
  protected View titleBar;
  public TextView titleText;
  /**
   * Package-visible so BaseActivityClickListener can compare a clicked view against it.
   */
  TitleButton titleButton;

  protected abstract void initViews(Bundle savedInstanceState);

  /**
   * Subclasses return true to keep the title button from going back.
   */
  protected boolean isRootActivity() {
    return false;
  }

  public final void setRightText(int resId) {
    this.rightButton.setVisibility(View.VISIBLE);
    this.rightButton.setText(resId);
  }

  public final void setTitleButton(String text) {
    titleButton.setVisibility(View.VISIBLE);
    titleButton.setText(text);
    titleButton.setImageResource(R.drawable.title_without_arrow);
    // WRAP_CONTENT sizes the button to its text; requestLayout applies the changed params.
    titleButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    titleButton.requestLayout();
  }

  public final void setRightText(String text) {
    this.rightButton.setVisibility(View.VISIBLE);
    this.rightButton.setText(text);
  }

  public final EditText getSearchEdit() {
    return this.searchEdit;
  }

  protected void onRightClick(View view) {
  }

  protected void onClearClick() {
  }

  public final void showExtraButton() {
    this.extraButton.setVisibility(View.VISIBLE);
  }

  // Screen diagonal of more than five inches
  protected final boolean isTablet() {
    Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    int width = display.getWidth();
    int height = display.getHeight();
    // Pixel diagonal divided by dots per inch gives inches. For example, 1080x1920 at 480 dpi
    // gives sqrt(4852800) ≈ 2203 px, and 2203 / 480 ≈ 4.59 inches, so the result is false.
    return !(Math.sqrt(height * height + width * width) / metrics.densityDpi <= 5.0D);
  }

  @Override
  @Deprecated
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Calls super directly because this class's own override would add into contentContainer,
    // which is still null at this point.
    super.setContentView(R.layout.common_edit_with_title);
    this.titleBar = findViewById(R.id.titlebarLayout);
    titleButton = (TitleButton) findViewById(R.id.titlebarBtnBack);
    this.rightButton = ((Button) findViewById(R.id.btnRight));
    this.extraButton = ((Button) findViewById(R.id.Share));
    this.titleText = ((TextView) findViewById(R.id.titleText));
    this.contentContainer = ((ViewGroup) findViewById(R.id.contentContainer));
    titleButton.setOnClickListener(this.clickListener);
    this.rightButton.setOnClickListener(this.clickListener);
    this.subHeader = ((LinearLayout) findViewById(R.id.subHeader));
    this.searchEdit = ((EditText) findViewById(R.id.search_edit));
    this.searchEdit.setOnTouchListener(new SearchClearTouchListener(this));
    // Runs last so the subclass sees every header field already assigned.
    initViews(savedInstanceState);
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    // Every dialog id gets the same loading dialog, and it is shown as soon as it is created here.
    ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getString(R.string.data_loading));
    progressDialog.show();
    return progressDialog;
  }

  @Override
  public void setContentView(int layoutResID) {
    // The view is inflated against the container with attachToRoot false, so it gets the
    // container's layout params but is added only once, by setContentView(View).
    View view = LayoutInflater.from(this).inflate(layoutResID, this.contentContainer, false);
    setContentView(view);
  }

  @Override
  public void setContentView(View view) {
    this.contentContainer.addView(view);
  }

  @Override
  @Deprecated
  public void setContentView(View view, ViewGroup.LayoutParams params) {
  }

  @Override
  public void setTitle(int titleId) {
    setTitle(getString(titleId));
  }

  @Override
  public void setTitle(CharSequence title) {
    // A null or empty title hides the whole title bar, and the text is still set.
    this.titleBar.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    this.titleText.setText(title);
  }
}
