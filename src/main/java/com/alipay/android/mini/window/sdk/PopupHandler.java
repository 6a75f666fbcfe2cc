/*
 * Handles CardDetailView's popup messages on the looper it is given. Message 0 inflates the card
 * edit layout into a full-screen focusable PopupWindow, wires the set-default, unbind and cancel
 * buttons to listeners holding the page, and shows it centred on the detail root. Message 1
 * dismisses the popup and clears the page's popup field. The page's popup, activity, defaultCard,
 * setDefaultText and unbindText fields are all read here.
 */
package com.alipay.android.mini.window.sdk;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alipay.android.app.util.ResourceUtil;

final class PopupHandler extends Handler {

    final CardDetailView owner;

    PopupHandler(CardDetailView owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    // what == 0 opens the card edit popup, what == 1 closes it
    @Override
    public final void handleMessage(Message msg) {
        // The page's activity must already be set by bindViews, since it is used both to inflate
        // the layout and to find the anchor view.
        if (msg.what == 0) {
            CardDetailView page = this.owner;
            LayoutInflater layoutInflater = LayoutInflater.from(page.activity);
            LinearLayout popView = (LinearLayout) layoutInflater.inflate(ResourceUtil.getAppResourceId(
                "mini_card_edit_pupwin", "layout"), null, true);

            page.popup = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
            page.popup.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout pop = (LinearLayout) popView.findViewById(ResourceUtil
                .getAppResourceId("mini_card_edit_pop", "id"));
            Button btDefault = (Button) pop.findViewById(ResourceUtil.getAppResourceId(
                "mini_card_setdefault", "id"));
            btDefault.setOnClickListener(new SetDefaultClickListener(page));
            btDefault.setText(page.setDefaultText);
            // The button is made visible only for a non-default card; for a default card it keeps
            // the layout's own visibility.
            if (!page.defaultCard) {
                btDefault.setVisibility(View.VISIBLE);
            }

            Button btCancel = (Button) popView.findViewById(ResourceUtil.getAppResourceId(
                "mini_card_unbing", "id"));
            btCancel.setOnClickListener(new UnbindClickListener(page));
            btCancel.setText(page.unbindText);

            Button btCenel = (Button) popView.findViewById(ResourceUtil.getAppResourceId(
                "mini_card_cancel", "id"));
            btCenel.setOnClickListener(new CancelClickListener(page));

            page.popup.showAtLocation((View) page.activity.findViewById(ResourceUtil.getAppResourceId(
                "mini_card_detail_root", "id")), Gravity.CENTER, 0, 0);
            // Outside touch and focus are set after the window is shown, so update() is called to
            // apply them to the displayed window.
            page.popup.setOutsideTouchable(true);
            page.popup.setFocusable(true);
            page.popup.update();
        }

        if (msg.what == 1) {
            // The null check covers a close message handled after the popup was already cleared.
            if (this.owner.popup != null) {
                this.owner.popup.dismiss();
                this.owner.popup = null;
            }
        }
    }
}
