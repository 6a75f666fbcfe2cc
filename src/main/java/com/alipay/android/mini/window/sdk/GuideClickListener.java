/*
 * Dismisses the guide overlay when its button is clicked: it raises the keyboard on the anchored
 * text field if there is one, removes the guide view from the content root and makes the hidden
 * form visible again.
 */
package com.alipay.android.mini.window.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.image2.KeyboardUtil;

class GuideClickListener implements View.OnClickListener {
    final EditText guideAnchor;
    final View formView;
    final ViewGroup root;
    final GuideManager manager;

    GuideClickListener(final GuideManager manager, final EditText guideAnchor, final ViewGroup root, final View formView) {
        this.manager = manager;
        this.guideAnchor = guideAnchor;
        this.root = root;
        this.formView = formView;
    }

    @Override
    public void onClick(View v) {
        if (this.guideAnchor != null) {
            KeyboardUtil.showKeyboard(this.guideAnchor);
        }
        // Cleared so that GuideManager.isShowing reports false and a later hideGuide call does
        // nothing.
        this.manager.guideShowing = false;
        this.root.removeView(this.manager.guideView);
        if (this.formView != null) {
            this.formView.setVisibility(View.VISIBLE);
        }
    }
}
