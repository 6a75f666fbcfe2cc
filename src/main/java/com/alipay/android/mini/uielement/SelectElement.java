/*
 * Renders a list of choices from JSON, records the value of the row the user taps and reports it
 * as a form parameter. parseAttributes fills parallel text and value lists from the element's
 * value. bindView then wires the list to its adapter, scroll listener and mask, so attributes must
 * be parsed before binding for the rows and the mask to be right. A tap stores the row's value and
 * dispatches the element's action, and toJson emits that value under the element's name.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.alipay.android.app.util.ExceptionReporter;
import com.alipay.android.app.util.ResourceUtil;
import element.ElementUtil;

import action.ActionEvent;
import action.ActionType;

public final class SelectElement extends UIElement {
    ListView listView;
    /**
     * Built in the same loop as values, so index i in texts and in values refers to the same
     * choice.
     */
    List texts;
    List values;
    private View container;
    /**
     * Stays null until a row is tapped.
     */
    String selectedValue;

    @Override
    protected final void bindView(Activity context, View view) {
        this.container = (FrameLayout) view;
        this.listView = (ListView) this.container.findViewById(ResourceUtil.getAppResourceId("mini_list", "id"));
        View mask = this.container.findViewById(ResourceUtil.getAppResourceId("mini_list_mask", "id"));
        this.listView.setOnScrollListener(new ListScrollListener(this, mask));
        SelectAdapter adapter = new SelectAdapter(this);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the value of the tapped row is stored before the action fires
                selectedValue = (String) values.get(position);
                dispatchEvent(SelectElement.this, new ActionEvent(ActionType.of(getAction())));
            }
        });
        this.listView.setBackgroundResource(ResourceUtil.getAppResourceId("mini_list_coner_bg", "drawable"));
        // Every row is counted at one fixed dimension. Example: 40px rows and 5 items give 200; a
        // max height that resolves to 150 shows the mask, and an empty max height hides it.
        int totalHeight = context.getResources().getDimensionPixelSize(ResourceUtil.getAppResourceId("msp_dimen_40", "dimen")) * (this.texts != null ? this.texts.size() : 0);
        String height = style.getMaxHeight();
        // Show the mask only when the items are taller than the allowed height
        if (TextUtils.isEmpty(height) || totalHeight <= ElementUtil.parseDimension(height, context)) {
            mask.setVisibility(View.GONE);
        } else {
            mask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void parseAttributes(JSONObject json) {
        super.parseAttributes(json);
        // Without a value, both lists stay null and the adapter shows no rows.
        JSONArray array = this.value == null ? null : (JSONArray) this.value;
        if (array != null) {
            this.values = new ArrayList();
            this.texts = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                this.texts.add(item.optString("text"));
                this.values.add(item.optString("val"));
            }
        }
    }

    @Override
    public final int getViewId() {
        View v = this.listView;
        ElementFactory.assignId(v);
        // Returns 0 once release has cleared the list.
        return v == null ? 0 : v.getId();
    }

    @Override
    public final JSONObject toJson() {
        JSONObject json = getParamsJson();
        try {
            // With org.json, putting a null value removes the key, so before any tap the element's
            // name is absent from the parameters.
            json.put(this.name, this.selectedValue);
        } catch (JSONException e) {
            ExceptionReporter.reportError(e);
        }
        return json;
    }

    @Override
    protected final int getLayoutId() {
        return ResourceUtil.getAppResourceId("mini_ui_select_button", "layout");
    }

    @Override
    public final void release() {
        super.release();
        this.listView = null;
    }
}
