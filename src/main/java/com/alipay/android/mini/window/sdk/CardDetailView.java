/*
 * Shows the details of one bank card. parseForm reads the server form's blocks into string fields
 * and actions. bindViews later copies those strings into the title, subtitle, default-card tip,
 * daily and monthly limit labels and the customer phone line. The settings icon and dismissPopup
 * post messages 0 and 1 to a main-looper handler, which opens or closes the card edit popup built
 * from this page's fields. applyPayResult writes an action's code, message, page tag, result
 * status, memo and params into the session's state and response, then posts FlowAction.Next.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import action.ActionType;
import block.BlockItem;
import block.BlockParser;
import app.flow.FlowAction;
import app.flow.RequestState;
import app.flow.ResponseInfo;
import app.flow.SessionHost;

import com.alipay.android.app.exception.AppException;
import com.alipay.android.app.model.PageConfig;
import com.alipay.android.app.util.PayRequestUtil;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ElementAction;
import com.alipay.android.mini.widget.MiniLabel;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CardDetailView extends BasePage {

    private TextView              subtitleView;
    private TextView              tipView;
    private TextView              phoneView;
    private ImageView             moreSettingsIcon;
    private MiniLabel             dayLimitLabel;
    private MiniLabel             monthLimitLabel;

    /**
     * Blocks parsed from form.blocks, keyed by block id such as block_title; each lookup in
     * parseForm casts the value to BlockItem.
     */
    private Map                   blocks;
    /**
     * unbindAction is parsed from form.unbinding on every parseForm call. setPayHabitAction is
     * parsed only when form.setPayHabit exists and otherwise keeps its earlier value, which is
     * null for a new page.
     */
    ElementAction                 unbindAction;
    ElementAction                 setPayHabitAction;
    private String                defaultCopywriter;
    private String                title;
    private String                subtitle;
    private String                dailyLimit;
    private String                monthLimit;
    private String                dailyCopywriter;
    private String                monthCopywriter;
    private String                customerPhoneText;
    String                        unbindText;
    String                        setDefaultText;
    private TextView              titleView;
    /**
     * True when the form has no setPayHabit entry. In that case the tip under the title is shown,
     * and PopupHandler leaves the set-default button at its layout visibility.
     */
    boolean                       defaultCard;
    /**
     * Created by PopupHandler on message 0 and set back to null on message 1; dismissPopup reads
     * it to decide whether a close is needed.
     */
    PopupWindow                   popup;
    /**
     * Saved in bindViews so that PopupHandler can inflate the popup and find its anchor view.
     */
    Activity                      activity;
    /**
     * Bound to the main looper, so opening and closing the popup run on the UI thread whichever
     * thread sends the message.
     */
    Handler                       handler = new PopupHandler(this, Looper.getMainLooper());

    protected CardDetailView(SessionHost host) {
        super(host);
    }

    @Override
    protected void bindViews(Activity activity, View contentView) {
        this.activity = activity;

        moreSettingsIcon = (ImageView) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_page_more_setting", "id"));
        moreSettingsIcon.setVisibility(View.VISIBLE);
        moreSettingsIcon.setOnClickListener(new SettingsClickListener(this));

        titleView = (TextView) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_page_title", "id"));
        titleView.setText(title);

        subtitleView = (TextView) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_page_subtitle", "id"));
        subtitleView.setText(subtitle);

        tipView = (TextView) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_bank_default_tip", "id"));

        // For a non-default card the tip keeps its layout visibility and text.
        if (defaultCard) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setText(defaultCopywriter);
        }

        dayLimitLabel = (MiniLabel) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_limit_day", "id"));
        dayLimitLabel.setPrice(dailyLimit);
        dayLimitLabel.setTitle(dailyCopywriter);
        dayLimitLabel.bindViews();

        monthLimitLabel = (MiniLabel) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_limit_month", "id"));
        monthLimitLabel.setPrice(monthLimit);
        monthLimitLabel.setTitle(monthCopywriter);
        monthLimitLabel.bindViews();

        // the label reads "caption：number"; both parts are shown in different colours
        String[] customerPhones = customerPhoneText.split("：");
        // The text must contain at least one full-width colon, and only the first two pieces are
        // used. For example, "Hotline：123" becomes a grey "Hotline：" followed by a blue "123",
        // with the colon removed by split put back into the grey part.
        String htmlPhone = "<font color=\"#999999\">" + customerPhones[0]
                           + "：</font><font color=\"#2861d7\">" + customerPhones[1] + "</font>";

        phoneView = (TextView) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_bank_phone", "id"));
        // Html.fromHtml turns the font tags into coloured spans for the TextView.
        phoneView.setText(Html.fromHtml(htmlPhone));

    }

    @Override
    protected boolean applyPayResult(ActionType action) {
        JSONObject extraParams = PayRequestUtil.mergeJson(new JSONObject(), action.getParams());

        RequestState state = this.host.getState();
        PageConfig pageConfig = state.pageConfig;
        pageConfig.message.text = action.getCode();
        pageConfig.message.setText(action.getMessage());
        pageConfig.pageTag = action.getPageTag();

        ResponseInfo response = this.host.getResponse();
        response.resultStatus = action.getResultStatus();
        response.resultMemo = action.getResultMemo();

        // Every state and response field is written before FlowAction.Next is posted.
        state.extraParams = extraParams;

        return this.host.getController().postAction(FlowAction.Next);
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getAppResourceId("mini_ui_card_detail", "layout");
    }

    @Override
    public void parseForm(JSONObject source) throws AppException {
        super.parseForm(source);

        JSONObject jsonForm = source.optJSONObject("form");
        JSONArray jsonBlocks = jsonForm.optJSONArray("blocks");
        blocks = BlockParser.parseBlocks(jsonBlocks);
        unbindAction = ElementAction.parse(jsonForm.optJSONObject("unbinding"), "action");
        if (jsonForm.has("setPayHabit")) {
            setPayHabitAction = ElementAction.parse(jsonForm.optJSONObject("setPayHabit"),
                "action");
            // optString returns an empty string when value is absent, and that string becomes the
            // set-default button text.
            setDefaultText = jsonForm.optJSONObject("setPayHabit").optString("value");
            defaultCard = false;
        } else {
            // no setPayHabit entry: the default-card tip is shown instead of the set-default button
            defaultCard = true;
            BlockItem itemDefault = (BlockItem) blocks.get("block_default_copywriter");
            defaultCopywriter = itemDefault.getLabel("label_title").text;
        }
        BlockItem itemTitle = (BlockItem) blocks.get("block_title");
        title = itemTitle.getLabel("label_title").text;
        subtitle = itemTitle.getLabel("label_subtitle").text;
        BlockItem itemDayLimt = (BlockItem) blocks.get("block_daily_limit");
        dailyLimit = itemDayLimt.getLabel("label_daily_limit").text;
        dailyCopywriter = itemDayLimt.getLabel("label_daily_copywriter").text;
        BlockItem itemMonthLimt = (BlockItem) blocks.get("block_month_limit");
        monthLimit = itemMonthLimt.getLabel("label_month_limit").text;
        monthCopywriter = itemMonthLimt.getLabel("label_month_copywriter").text;
        BlockItem itemCustomerPhone = (BlockItem) blocks.get("block_customer_phone");
        customerPhoneText = itemCustomerPhone.getLabel("label_customer_phone").text;

        JSONObject jsonUnbind = jsonForm.optJSONObject("unbinding");
        // Same rule here: a missing value gives an empty unbind button label.
        unbindText = jsonUnbind.optString("value");
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected boolean isDismissible() {
        return true;
    }

    @Override
    public void dismissPopup() {
        if (this.popup != null) {
            if (this.popup.isShowing()) {
                handler.sendEmptyMessage(1);
            }
        }
    }
}
