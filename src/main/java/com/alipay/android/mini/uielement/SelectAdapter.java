/*
 * Feeds the owning select element's text list to its ListView, one row per entry. Each row shows
 * the text at its position in the owner's current text size, and a null text list gives an empty
 * list.
 */
package com.alipay.android.mini.uielement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alipay.android.app.util.ResourceUtil;
import global.AppContext;

final class SelectAdapter extends BaseAdapter {
    final SelectElement owner;

    SelectAdapter(SelectElement selectElement) {
        this.owner = selectElement;
    }

    /**
     * Returns null instead of throwing when the list is missing or the position is past its end.
     */
    private String getTextAt(int position) {
        if (this.owner.texts == null || position >= this.owner.texts.size()) {
            return null;
        }
        return (String) this.owner.texts.get(position);
    }

    @Override
    public final int getCount() {
        if (this.owner.texts != null) {
            return this.owner.texts.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return getTextAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position is used as the row id.
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused, so a row is inflated only when none is supplied, and it is
        // inflated without a parent.
        if (view == null) {
            view = LayoutInflater.from(AppContext.getInstance().context).inflate(ResourceUtil.getAppResourceId("mini_ui_select_button_item", "layout"), null);
        }
        TextView tv = (TextView) view.findViewById(ResourceUtil.getAppResourceId("mini_select_button_text", "id"));
        tv.setText(getTextAt(position));
        tv.setTextSize(this.owner.getTextSize());
        return view;
    }
}
