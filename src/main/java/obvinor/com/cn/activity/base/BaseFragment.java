/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the shared title-bar layout once and
 * keeps it in rootView. It finds the header widgets, wires them to one click listener and a focus
 * listener, then calls initViews. Because rootView is reused, later onCreateView calls return the
 * same view without running initViews again. onDestroyView detaches it from its old parent so it
 * can be added again. Subclasses add their layout with inflateContent and react through
 * onButtonClick, onSubHeaderClick and onSearchClick.
 */
package obvinor.com.cn.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import obvinor.com.cn.R;

public abstract class BaseFragment extends Fragment {
    public Button backButton;
    private View.OnClickListener clickListener = new BaseFragmentClickListener(this);
    private ViewGroup contentContainer = null;
    public Button extraButton;
    protected String className = getClass().getSimpleName();
    public Button rightButton;
    public EditText searchEdit;
    public LinearLayout subHeader;
    public View titleBar;
    public TextView titleText;
    private View rootView = null;

    /**
     * Valid only after onCreateView has set rootView; before that it throws a
     * NullPointerException.
     */
    protected final View findView(int id) {
        return this.rootView.findViewById(id);
    }

    protected void onSearchClick(View view) {
    }

    /**
     * Returning true stops the back button from calling the activity's onBackPressed.
     */
    protected boolean canGoBack() {
        return false;
    }

    protected abstract void initViews(Bundle savedInstanceState);

    public final void showExtraButton() {
        this.extraButton.setVisibility(View.VISIBLE);
    }

    public final void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * Unlike BaseActivity, an empty title hides the bar but keeps the old text, and null widgets
     * are skipped.
     */
    public final void setTitle(CharSequence title) {
        if (this.titleBar != null)
            this.titleBar.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        if ((this.titleText != null) && (!TextUtils.isEmpty(title)))
            this.titleText.setText(title);
    }

    public final void setRightText(String text) {
        this.rightButton.setVisibility(View.VISIBLE);
        this.rightButton.setText(text);
    }

    protected void onSubHeaderClick(View view) {
    }

    public void onButtonClick(View view) {
    }

    /**
     * Needs contentContainer, so call it from initViews or later.
     */
    public final void inflateContent(int layoutResId) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutResId, this.contentContainer, false);
        this.contentContainer.addView(view);
    }

    /**
     * Falls back to the root view's context when the fragment has no activity; if rootView is also
     * null the last line throws a NullPointerException.
     */
    protected final Context getContextSafe() {
        if (getActivity() != null)
            return getActivity();
        if (this.rootView != null)
            return this.rootView.getContext();
        return this.rootView.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard keeps the inflated tree and its listeners from being rebuilt when the
        // fragment's view is recreated.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.common_edit_with_title, container, false);
            this.titleBar = this.rootView.findViewById(R.id.titlebarLayout);
            this.backButton = ((Button) this.rootView.findViewById(R.id.titlebarBtnBack));
            this.rightButton = ((Button) this.rootView.findViewById(R.id.btnRight));
            this.extraButton = ((Button) findView(R.id.btn_title_qr));
            this.titleText = ((TextView) this.rootView.findViewById(R.id.titleText));
            this.contentContainer = ((ViewGroup) this.rootView.findViewById(R.id.contentContainer));
            this.subHeader = ((LinearLayout) findView(R.id.subHeader));
            this.searchEdit = ((EditText) findView(R.id.search_edit));
            this.backButton.setOnClickListener(this.clickListener);
            this.rightButton.setOnClickListener(this.clickListener);
            this.extraButton.setOnClickListener(this.clickListener);
            this.subHeader.setOnClickListener(this.clickListener);
            this.searchEdit.setOnClickListener(this.clickListener);
            // Gaining focus also calls onSearchClick, so that hook can run from focus as well as
            // from a click.
            this.searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
            initViews(savedInstanceState);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view lets the next onCreateView hand it to a new container without
        // it still having a parent.
        if (this.rootView.getParent() != null)
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
    }
}
