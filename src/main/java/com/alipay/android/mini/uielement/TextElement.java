/*
 * UI element that inflates the label layout and shows its value as HTML in a TextView.
 * parseAttributes reads the base attributes and then the align, encoded and shadow settings from
 * JSON; bindView applies text, size, color, shadow and gravity in that order. A missing color
 * keeps the default text color and also turns the shadow on, and that value stays in the shadow
 * field after binding.
 */
package com.alipay.android.mini.uielement;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import com.alipay.android.app.util.ExceptionReporter;
import com.alipay.android.app.util.ResourceUtil;

import element.ElementUtil;

/**
 * 文本元素，内容按 HTML 显示。
 */
public final class TextElement extends UIElement {

    private boolean   encoded;
    private String                       align2;
    private TextView                     textView;
    private boolean                      shadow = false;
    
    public TextElement() {
    }

    @Override
    protected final void bindView(Activity activity, View view) {
        TextView textView = (TextView) view;
        
        this.textView = textView;
        
        if (this.value != null) {
            if (this.encoded) {
                // 需要进行转码
                try {
                    // With encoded set, the value is URL-decoded as UTF-8 before HTML parsing, so
                    // %3Cb%3Ehi%3C%2Fb%3E becomes <b>hi</b> and shows in bold; if decoding throws,
                    // the error is reported and no text is set.
                    textView.setText(Html.fromHtml(URLDecoder.decode(this.value.toString(), "UTF-8")));
                } catch (UnsupportedEncodingException exception) {
                    ExceptionReporter.reportError(exception);
                }
            }
            else {
                textView.setText(Html.fromHtml(this.value.toString()));
            }
        }
        
        textView.setTextSize(this.textSize);
        
        if (!TextUtils.isEmpty(this.color)) {
            try {
                // A color that fails to parse is reported, and the view keeps its default color.
                textView.setTextColor(ElementUtil.parseColor(this.color));
            }
            catch (Exception e) {
                ExceptionReporter.reportError(e);
            }
        }
        else {
            this.shadow = true;
        }
        
        if (this.shadow) {
            // The shadow color comes from the app's mini_text_shadow color resource.
            int shadowColor = activity.getResources().getColor(ResourceUtil.getAppResourceId("mini_text_shadow", "color"));
            ElementUtil.applyShadow(textView, shadowColor);
        }
        
        if (!TextUtils.isEmpty(this.align2)) {
            // A zero result from parseGravity counts as no usable alignment, so the layout's own
            // gravity stays in place.
            int gravity = ElementUtil.parseGravity(this.align2);
            if (gravity != 0)
                textView.setGravity(gravity);
        }
    }

    

    @Override
    public final void parseAttributes(JSONObject json) {
        super.parseAttributes(json);
        this.encoded = false;
        this.align2 = json.optString("align");;


        this.encoded = json.optBoolean("encoded");
        // shadow is parsed from the string form, so only a case-insensitive "true" turns it on; a
        // missing key gives an empty string and therefore false.
        this.shadow = Boolean.parseBoolean(json.optString("shadow"));
    }

    
    @Override
    public final int getViewId() {
        return 0;
    }

    @Override
    public final JSONObject toJson() {
        // Serialises through the base element's parameter JSON; align, encoded and shadow are not
        // added here.
        return getParamsJson();
    }

    @Override
    protected final int getLayoutId() {
        return ResourceUtil.getAppResourceId("mini_ui_label", "layout");
    }

    @Override
    public final void reset() {
        super.reset();
    }

}
