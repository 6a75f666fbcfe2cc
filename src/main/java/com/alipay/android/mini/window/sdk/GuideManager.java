/*
 * Decides whether one-time guide overlays are shown and places them over an activity's content. A
 * single lazily created instance reads a private preferences file in which each guide key maps to
 * a flag that is set once the guide has been shown. In session mode, a static in-memory set
 * decides instead. showGuide hides the form layout and adds the guide view to the content root.
 * GuideClickListener or hideGuide removes the view and restores the form, and guideShowing records
 * which of these states holds.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.EditTextElement;
import com.alipay.android.mini.uielement.InputElement;
import com.alipay.android.mini.uielement.UiElement;
import core.AccountProvider;
import core.AppContextHolder;

import java.util.HashSet;
import java.util.Set;

public class GuideManager {
    private static GuideManager sInstance;
    private SharedPreferences prefs;
    /**
     * Keys shown during session mode. The set is static, so it outlives any single instance for as
     * long as the class stays loaded.
     */
    private static Set shownKeys = new HashSet();
    private final String versionKey = "version";
    /**
     * The guide overlay that was inflated most recently; both dismissal paths remove this view
     * from the root.
     */
    View guideView;
    boolean guideShowing = false;

    private GuideManager() {
        Context context = AppContextHolder.getInstance().getContext();
        this.prefs = context.getSharedPreferences("msp_guides", Context.MODE_PRIVATE);
        String appVersion = AccountProvider.getInstance(context).getVersion();
        String oldVersion = this.prefs.getString("version", "");
        // After a version change the guides are shown again
        if (!TextUtils.isEmpty(oldVersion) && !TextUtils.equals(oldVersion, appVersion)) {
            this.prefs.edit().putString("version", appVersion).commit();
            // Only the info, switch and desc keys are reset, so any other guide key stays marked
            // as shown.
            this.prefs.edit().putBoolean("info", false).putBoolean("switch", false).putBoolean("desc", false).commit();
        }
    }

    public static GuideManager getInstance() {
        if (sInstance == null) {
            sInstance = new GuideManager();
        }
        return sInstance;
    }

    /**
     * Reads only the persisted flag, so a key remembered only in the session set is not reported
     * here.
     */
    public boolean isShown(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public boolean isShowing() {
        return this.guideShowing;
    }

    public void showGuide(Activity activity, String key, UiElement uiElement) {
        // Only EditTextElement and InputElement supply an anchor; for any other element, or null,
        // no keyboard is raised on dismissal.
        EditText guideAnchor = null;
        if (uiElement instanceof EditTextElement) {
            guideAnchor = ((EditTextElement) uiElement).getEditText();
        } else if (uiElement instanceof InputElement) {
            guideAnchor = ((InputElement) uiElement).getEditText();
        }
        // In session mode shown guides are only remembered in memory
        if (AppContextHolder.getInstance().isSessionMode()) {
            // For a repeated key, the element is told that the guide was skipped, if an element is
            // given, and nothing is shown.
            if (shownKeys.contains(key)) {
                if (uiElement != null) {
                    uiElement.onGuideSkipped();
                    return;
                }
                return;
            }
            shownKeys.add(key);
        } else if (this.prefs.getBoolean(key, false)) {
            if (uiElement != null) {
                uiElement.onGuideSkipped();
                return;
            }
            return;
        }
        this.guideShowing = true;
        // The key is persisted even in session mode, so isShown later reports it as shown.
        this.prefs.edit().putBoolean(key, true).commit();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // The form layout is hidden while the guide covers the screen and is made visible again on
        // dismissal.
        View formView = root.findViewById(ResourceUtil.getId("mini_layout"));
        if (formView != null) {
            formView.setVisibility(View.GONE);
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated and added when no guide view is attached. Later calls keep an attached view
        // and do not add it again.
        if (this.guideView == null || this.guideView.getParent() == null) {
            this.guideView = inflater.inflate(ResourceUtil.getLayout("mini_guide_layout_new"), null);
            ((ImageView) this.guideView.findViewById(ResourceUtil.getId("mini_guide_btn"))).setOnClickListener(new GuideClickListener(this, guideAnchor, root, formView));
            root.addView(this.guideView);
        }
    }

    /**
     * Does nothing unless a guide is flagged as showing, so calling it after the guide button has
     * dismissed the guide has no effect.
     */
    public void hideGuide(Activity activity) {
        if (this.guideShowing) {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            View formView = root.findViewById(ResourceUtil.getId("mini_layout"));
            this.guideShowing = false;
            root.removeView(this.guideView);
            if (formView != null) {
                formView.setVisibility(View.VISIBLE);
            }
        }
    }
}
