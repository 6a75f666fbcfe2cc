/*
 * Shows one bank card's details and an edit menu for it. loadForm reads the card's name, type,
 * daily and monthly limits, customer phone and the unbind and set-default actions from the form's
 * labelled blocks, and bindViews later writes them into the activity's views. The more icon posts
 * message 0 to the main-looper handler, which opens a popup whose buttons dispatch the unbind or
 * set-default action or close the popup. submit copies the chosen event's host, path, payload,
 * user id, token and parameters into the session, then advances the flow.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.flow.FlowAction;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.net.NetRequest;
import com.alipay.android.app.util.JsonUtil2;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ActionInfo;
import com.alipay.android.mini.widget.MiniLabel;

import java.util.Map;

import org.json.JSONObject;
import event.EventType;
import session.PageContext;
import session.MiniSession;
import session.UserInfo;

/**
 * 银行卡信息界面
 * 
 */
public class CardDetailPage extends BasePage {

    /**
     * Parsed from the form's "unbinding" object and read by UnbindClickListener when the unbind
     * button is pressed.
     */
    ActionInfo      unbindAction;               // 解绑
    /**
     * Stays null when the card is already the default, because loadForm parses it only when
     * "setPayHabit" is present.
     */
    ActionInfo      setPayHabitAction;          // 设为默认

    private String  unbindValue;                // 解绑操作提示语
    private String  setPayHabitValue;           // 设为默认的值

    private String  defaultCopywriter;          // 默认银行卡标签
    private String  title;                      // 银行卡名称
    private String  subtitle;                   // 银行卡类型
    private String  dailyLimit;                 // 日限额
    private String  monthLimit;                 // 月限额
    private String  dailyCopywriter;            // 日限额文案
    private String  monthCopywriter;            // 月限额文案
    private String  customerPhone;              // 银行卡客服热线

    /**
     * Stored by bindViews and reused by showEditPopup to inflate and anchor the popup, so the
     * popup can only be shown after binding.
     */
    private Activity activity;
    /**
     * Maps block names to parsed blocks; every lookup in loadForm casts the value to
     * FormBlocks.BlockLabel.
     */
    private Map     blockMap;
    private ImageView moreView;                 // more
    private TextView  titleView;                // 银行卡名称
    private TextView   subtitleView;            // 银行卡类型
    private TextView   defaultTipView;          // 默认银行卡标签
    private MiniLabel dayLimitLabel;            // 日限额
    private MiniLabel monthLimitLabel;          // 月限额
    private TextView   phoneView;               // 电话

    private boolean   defaultCard;              // 是否是默认卡
    /**
     * Non-null only between showEditPopup and dismissEditPopup; hidePopupIfShowing tests it before
     * posting a dismiss.
     */
    private PopupWindow editPopup;
    /**
     * Bound to the main looper, so the show (0) and dismiss (1) messages from MoreClickListener
     * and hidePopupIfShowing run the popup code on the UI thread.
     */
    Handler             handler  = new PageHandler(this, Looper.getMainLooper());

    protected CardDetailPage(PageContext context) {
        super(context);
    }

    @Override
    public void loadForm(JSONObject form) throws AppErrorException {
        // The base class parses its part first; the fields below need "form" and "unbinding"
        // objects, since optJSONObject returns null for a missing key and the next call on it
        // throws.
        super.loadForm(form);
        JSONObject formObj = form.optJSONObject("form");
        blockMap = FormBlocks.BlockSet.parse(formObj.optJSONArray("blocks"));
        unbindAction = ActionInfo.parse(formObj.optJSONObject("unbinding"), "action");

        // 如果未设置默认卡，则显示设置默认卡菜单项目
        if (formObj.has("setPayHabit")) {
            setPayHabitAction = ActionInfo.parse(formObj.optJSONObject("setPayHabit"), "action");
            setPayHabitValue = formObj.optJSONObject("setPayHabit").optString("value");
            defaultCard = false;
        } else {
            // No "setPayHabit" object means the card is already the default, so the default-tag
            // text is read instead and the set-default action stays null.
            defaultCard = true;
            defaultCopywriter = ((FormBlocks.BlockLabel) blockMap.get("block_default_copywriter"))
                    .getLabel("label_title").getText();
        }

        title = ((FormBlocks.BlockLabel) blockMap.get("block_title")).getLabel("label_title").getText();
        subtitle = ((FormBlocks.BlockLabel) blockMap.get("block_title")).getLabel("label_subtitle").getText();

        dailyLimit = ((FormBlocks.BlockLabel) blockMap.get("block_daily_limit")).getLabel("label_daily_limit")
                .getText();
        dailyCopywriter = ((FormBlocks.BlockLabel) blockMap.get("block_daily_limit"))
                .getLabel("label_daily_copywriter").getText();

        monthLimit = ((FormBlocks.BlockLabel) blockMap.get("block_month_limit")).getLabel("label_month_limit")
                .getText();
        monthCopywriter = ((FormBlocks.BlockLabel) blockMap.get("block_month_limit"))
                .getLabel("label_month_copywriter").getText();

        customerPhone = ((FormBlocks.BlockLabel) blockMap.get("block_customer_phone"))
                .getLabel("label_customer_phone").getText();

        unbindValue = formObj.optJSONObject("unbinding").optString("value");
    }

    @Override
    protected int getLayoutId() {
        return ResourceUtil.getLayoutId("mini_ui_card_detail");
    }

    @Override
    protected void bindViews(Activity activity, View container) {
        this.activity = activity;

        // more
        moreView = (ImageView) activity
                .findViewById(ResourceUtil.getIdentifier("mini_page_more_setting"));
        // The more icon is made visible here and, when tapped, posts message 0 to open the edit
        // popup.
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(new MoreClickListener(this));

        // title
        titleView = (TextView) activity
                .findViewById(ResourceUtil.getIdentifier("mini_page_title"));
        titleView.setText(title);

        // subtitle
        subtitleView = (TextView) activity.findViewById(ResourceUtil
                .getIdentifier("mini_page_subtitle"));
        subtitleView.setText(subtitle);

        // default copywriter
        defaultTipView = (TextView) activity.findViewById(ResourceUtil
                .getIdentifier("mini_bank_default_tip"));
        // The default-card tag is shown only when loadForm found no "setPayHabit"; otherwise the
        // view keeps the layout's visibility.
        if (defaultCard == true) {
            defaultTipView.setVisibility(View.VISIBLE);
            defaultTipView.setText(defaultCopywriter);
        }

        // day limit
        dayLimitLabel = (MiniLabel) activity
                .findViewById(ResourceUtil.getIdentifier("mini_limit_day"));
        dayLimitLabel.setPrice(dailyLimit);
        dayLimitLabel.setTitle(dailyCopywriter);
        dayLimitLabel.bindViews();

        // month limit
        monthLimitLabel = (MiniLabel) activity.findViewById(ResourceUtil
                .getIdentifier("mini_limit_month"));
        monthLimitLabel.setPrice(monthLimit);
        monthLimitLabel.setTitle(monthCopywriter);
        monthLimitLabel.bindViews();

        // 格式：银行卡客服热线：电话号码
        String[] m = customerPhone.split("：");
        // The label with its colon and the number go into separate font tags, so they render in
        // different colors.
        String phonetxt = "<font color=\"#999999\">" + m[0] + "：" + "</font>"
                + "<font color=\"#2861d7\">" + m[1] + "</font>";
        phoneView = (TextView) activity.findViewById(ResourceUtil.getIdentifier("mini_bank_phone"));
        phoneView.setText(Html.fromHtml(phonetxt));
    }

    /**
     * 编辑更多popup
     */
    final void showEditPopup() {
        // Builds a new full-screen popup on every call; it must run after bindViews, because it
        // inflates with the stored activity and anchors to mini_card_detail_root.
        LinearLayout contentView =
                (LinearLayout) LayoutInflater.from(activity).inflate(
                        ResourceUtil.getLayoutId("mini_card_edit_pupwin"), null, true);
        editPopup = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);
        // The empty background drawable lets the outside-touchable setting below close the popup
        // when the user taps outside its content.
        editPopup.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout menu = (LinearLayout) contentView.findViewById(ResourceUtil
                .getIdentifier("mini_card_edit_pop"));
        Button setDefaultCard = (Button) menu.findViewById(ResourceUtil
                .getIdentifier("mini_card_setdefault"));
        setDefaultCard.setOnClickListener(new SetDefaultClickListener(this));
        // For a default card setPayHabitValue is null, but the button is then never made visible
        // here and keeps the layout's visibility.
        setDefaultCard.setText(setPayHabitValue);
        if (defaultCard == false) {
            setDefaultCard.setVisibility(View.VISIBLE);
        }

        Button unbingBtn = (Button) contentView.findViewById(ResourceUtil
                .getIdentifier("mini_card_unbing"));
        unbingBtn.setOnClickListener(new UnbindClickListener(this));
        unbingBtn.setText(unbindValue);

        Button cancel = (Button) contentView.findViewById(ResourceUtil
                .getIdentifier("mini_card_cancel"));
        cancel.setOnClickListener(new CancelClickListener(this));

        editPopup.showAtLocation((View) activity.findViewById(ResourceUtil
                .getIdentifier("mini_card_detail_root")), Gravity.CENTER, 0, 0);
        // These flags change after the popup is already showing, so update() is called to apply
        // them to the visible window.
        editPopup.setOutsideTouchable(true);
        editPopup.setFocusable(true);
        editPopup.update();
    }

    /**
     * Clearing the field means a second call, or a later hidePopupIfShowing, does nothing until
     * showEditPopup runs again.
     */
    final void dismissEditPopup() {
        if (editPopup != null) {
            editPopup.dismiss();
            editPopup = null;
        }
    }

    @Override
    public void hidePopupIfShowing() {
        if (editPopup != null && editPopup.isShowing()) {
            // Dismisses through the main-looper handler rather than directly, so the popup is
            // closed on the UI thread whichever thread calls this.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected boolean allowsBack() {
        return true;
    }

    @Override
    protected boolean canSubmit(EventType eventType) {
        return true;
    }

    @Override
    protected boolean submit(EventType eventType) {
        JSONObject obj = new JSONObject();
        // Only the event's JSON parameters end up in the object stored in the session below.
        obj = JsonUtil2.merge(obj, eventType.getJsonParams());

        // The shared net request and user info are set from the event before the flow advances, so
        // the next step sends to the event's host and path with its payload, user id and token.
        MiniSession session = context().getSession();
        NetRequest request = session.getNetRequest();
        request.config().setHost(eventType.getHost());
        request.config().setPath(eventType.getPath());
        request.setPayload(eventType.getPayload());

        UserInfo userInfo = context().getUserInfo();
        userInfo.setUserId(eventType.getUserId());
        userInfo.setToken(eventType.getToken());

        session.putParams(obj);
        // Returns whatever postAction reports for moving the flow to Next.
        return context().getController().postAction(FlowAction.Next);
    }

    @Override
    protected JSONObject getResultData() {
        return null;
    }
}
