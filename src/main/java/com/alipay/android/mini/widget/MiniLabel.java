/*
 * A RelativeLayout that inflates mini_widget_label into itself and shows a title and price.
 * setTitle and setPrice only store strings, and bindViews must be called afterwards to look up the
 * two TextViews and copy non-empty values into them. Null or empty values leave the inflated text
 * unchanged, and setters called after bindViews don't update the views.
 */
package com.alipay.android.mini.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alipay.android.app.util.ResourceUtil;

public class MiniLabel extends RelativeLayout {

    private TextView   titleView;
    private String     title;
    private TextView   priceView;
    private String     price;

    public MiniLabel(Context context) {
        this(context, null);
    }

    public MiniLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ResourceUtil.getLayoutId("mini_widget_label"), this, true);
    }

    public void bindViews() {
        titleView = (TextView) this.findViewById(ResourceUtil.getId("limit_title"));
        priceView = (TextView) findViewById(ResourceUtil.getId("limit_price"));
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(price)) {
            priceView.setText(price);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
