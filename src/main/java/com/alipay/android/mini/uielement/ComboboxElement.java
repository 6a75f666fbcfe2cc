/*
 * Shows a JSON object of label-to-value pairs as a Spinner with an optional caption, and reports
 * the value behind the selected label. bindLayout finds the spinner and caption in the inflated
 * layout. It copies the object's names into keys and their string values into valueMap, then
 * selects the default. toJson maps the spinner's selected label back through valueMap.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ComboboxElement extends UiElement {
    private Spinner spinner;
    private String  label;
    /**
     * Label-to-value map and label order, built by bindLayout; both stay null when the element has
     * no value.
     */
    private Map     valueMap;
    private List    keys;

    @Override
    protected void bindView(Activity activity, View view) throws AppErrorException {
        bindLayout(activity, (LinearLayout) view);
    }

    protected ComboboxElement() {
    }

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        this.label = json.optString("label");
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("mini_ui_combobox");
    }

    @Override
    public int getId() {
        ElementFactory.assignId(spinner);
        return spinner != null ? spinner.getId() : 0;
    }

    protected void bindLayout(Activity activity, LinearLayout combobox) {
        spinner = (Spinner) combobox.findViewById(ResourceUtil.getViewId("mini_combox_spinner"));
        TextView labelText = (TextView) combobox.findViewById(ResourceUtil
            .getViewId("mini_combox_label"));
        // An empty or missing label hides the caption with GONE, so it takes no space.
        if (TextUtils.isEmpty(label)) {
            labelText.setVisibility(View.GONE);
        } else {
            labelText.setVisibility(View.VISIBLE);
            labelText.setText(label);
        }
        // The value must be a JSONObject; the cast throws for any other non-null type.
        JSONObject jsonItem = getValue() == null ? null : (JSONObject) getValue();
        if (jsonItem != null) {
            valueMap = new HashMap();
            keys = new ArrayList();
            // Labels appear in the spinner in the JSONObject's iteration order.
            for (Iterator iterator = jsonItem.keys(); iterator.hasNext();) {
                String key = (String) iterator.next();
                valueMap.put(key, jsonItem.optString(key));
                keys.add(key);
            }
            ArrayAdapter adapter = new ArrayAdapter(activity,
                ResourceUtil.getLayoutId("mini_ui_label"), keys);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            // indexOf gives -1 when the default value is not one of the labels, and that index is
            // passed on as is.
            spinner.setSelection(keys.indexOf(getDefaultValue()));
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject item = getParamsJson();
        try {
            // Without a valueMap from bindLayout the value is null. With org.json, a null mapped
            // value removes the name rather than storing it.
            item.put(getName(), valueMap == null ? null : valueMap.get(spinner.getSelectedItem()));
        } catch (JSONException ex) {
            LogUtil.logError(ex);
        }
        return item;
    }

    @Override
    public void reset() {
        super.reset();
        spinner = null;
        label = null;
    }

}
