/*
 * Card-settings page. parseData pulls the title, user info, first saved card and several actions
 * out of a fixed block layout in the form JSON. initView must run after it, because it fills the
 * views from those fields and wires the click listeners. Those listeners route clicks back into
 * handleEvent, which exits on Back and otherwise defers to BasePage. performAction writes an
 * event's action into the session request and posts FlowAction.Next. Opening the more menu always
 * goes through MoreMenuHandler on the main looper.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import session.MiniSession;
import session.PageContext;
import session.UserInfo;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.net.NetRequest;
import com.alipay.android.app.util.ImageLoader;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.JsonUtil2;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ActionInfo;
import com.alipay.android.mini.uielement.UITableView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import event.EventType;
import event.RequestWrapper;

import app.image2.KeyboardUtil;
import app.flow.FlowAction;

public class CardSettingPage extends BasePage {

    /**
     * Set by initView. showMoreMenu anchors the popup to this view, so it must be set before the
     * menu opens.
     */
    View                       rootView;

    private String             title;

    private String             subtitle;

    /**
     * allCards
     */
    ActionInfo                 allCardsAction;

    /**
     * addCard
     */
    ActionInfo                 addCardAction;

    /**
     * confirm
     */
    ActionInfo                 confirmAction;

    /**
     * card
     */
    ActionInfo                 cardAction;

    private String             iconUrl;

    private String             tableLeftText;

    private String             tableSubText;

    private String             cardDesc;

    private String             cardLast4;

    private String             insuranceText;

    private String             logoUrl;

    /**
     * True when setHabitChannels has at least one entry. initView uses it to choose between the
     * default-card row and the add-card confirm button.
     */
    private boolean            hasCards;

    /**
     * True only for exactly one channel. In that case initView uses the single-card row and never
     * makes the view-all link or the default tips visible.
     */
    private boolean            onlyOneCard;

    /**
     * Number of saved channels, or 0 when the array is absent. It is also the format argument of
     * the view-all-bankcards string.
     */
    private int                cardCount;

    /**
     * Sign id of the first channel. performAction sends it under the key cardNameKey for the
     * /setting/cardLimit action.
     */
    private String             signId;

    /**
     * The name field of the card block, used as the JSON key that signId is stored under.
     */
    private String             cardNameKey;

    /**
     * Card type of the first channel. "DC" picks the debit tip text and any other value picks the
     * credit tip.
     */
    private String             cardType;

    /**
     * A new popup is created by each showMoreMenu call. The field is null until the first show.
     */
    PopupWindow                morePopup;

    Activity                   activity;

    /**
     * Message codes for MoreMenuHandler. MoreSettingClickListener sends the literal 1 and the
     * handler switches on literals, so these values must stay in step with both.
     */
    private static final int   MSG_SHOW_POPUP = 1;

    private static final int   MSG_HIDE_POPUP = 2;

    /**
     * Bound to the main looper, so popup show and hide run on the UI thread even when
     * hidePopupIfShowing is called from another thread.
     */
    Handler                    handler        = new MoreMenuHandler(this, Looper.getMainLooper());

    protected CardSettingPage(PageContext context){
        super(context);
    }

    @Override
    public void parseData(JSONObject data) throws AppErrorException {
        super.parseData(data);

        // Every lookup below assumes a fixed layout. Block 0 holds the title and subtitle, block 2
        // the icon URL and two table texts, block 3 the confirm action, block 4 the card channels
        // and block 5 the insurance text. Block 1 is not read.
        JSONObject form = data.optJSONObject("form");
        addCardAction = ActionInfo.parse(form.optJSONObject("addCard"),
            "action");
        allCardsAction = ActionInfo.parse(form.optJSONObject("allCards"),
            "action");
        JSONArray blocks = form.optJSONArray("blocks");
        JSONArray children1 = blocks.optJSONObject(0).optJSONArray("value");
        title = children1.optJSONObject(0).optString("value", "");
        subtitle = children1.optJSONObject(1).optString("value", "");
        JSONArray children2 = blocks.optJSONObject(2).optJSONArray("value");
        iconUrl = children2.optJSONObject(0).optString("value", "");
        tableLeftText = children2.optJSONObject(1).optString("value", "");
        tableSubText = children2.optJSONObject(2).optString("value", "");
        JSONArray child3 = blocks.optJSONObject(3).optJSONArray("value");
        confirmAction = ActionInfo.parse(child3.optJSONObject(0), "action");
        JSONArray child4 = blocks.optJSONObject(4).optJSONArray("value");
        JSONObject value = child4.optJSONObject(0).optJSONObject("value");
        JSONArray habitChannels = value.optJSONArray("setHabitChannels");

        // Without a setHabitChannels array the page uses the no-card layout: cardCount stays 0 and
        // hasCards stays false. With three entries, cardCount is 3, hasCards becomes true and
        // onlyOneCard stays false. The card details always come from entry 0.
        if (habitChannels != null) {
            cardCount = habitChannels.length();
            if (cardCount == 1) {
                onlyOneCard = true;
            }
            if (cardCount > 0) {
                hasCards = true;
                // cardAction comes from the card block itself, not from a channel entry.
                cardAction = ActionInfo.parse(child4.optJSONObject(0), "action");
                cardDesc = habitChannels.optJSONObject(0).optString("desc");
                cardLast4 = habitChannels.optJSONObject(0).optString("cardNoLast4");
                signId = habitChannels.optJSONObject(0).optString("signId");
                cardNameKey = child4.optJSONObject(0).optString("name", "");
                cardType = habitChannels.optJSONObject(0).optString("cardType");
                logoUrl = habitChannels.optJSONObject(0).optString("logoUrl");
            }
        }
        JSONArray child5 = blocks.optJSONObject(5).optJSONArray("value");
        insuranceText = child5.optJSONObject(0).optString("value", "");
    }

    @Override
    protected int getLayoutId() {
        // The layout is looked up by name at runtime through ResourceUtil.
        return ResourceUtil.getLayoutId("mini_ui_setting_my_card");
    }

    @Override
    public boolean handleEvent(Object src, RequestWrapper request) {
        // Back asks the flow controller to exit. Every other request, and a null one, goes to
        // BasePage.
        if (request != null) {
            if (request.getEventType() == EventType.Back) {
                return getPageContext().getFlowController().requestExit();
            }
        } else {
            return super.handleEvent(src, request);
        }

        return super.handleEvent(src, request);

    }

    @Override
    protected void initView(Activity activity, View rootView) {
        // Reads the fields filled by parseData, so parseData must run first.
        this.activity = activity;
        this.rootView = rootView;
        TextView title = (TextView) rootView.findViewById(ResourceUtil.getId("mini_page_title"));
        TextView title_sub = (TextView) rootView
            .findViewById(ResourceUtil.getId("mini_page_subtitle"));
        title.setText(this.title);
        title_sub.setText(this.subtitle);
        ImageView iconMore = (ImageView) rootView
            .findViewById(ResourceUtil.getId("mini_page_more_setting"));
        iconMore.setOnClickListener(new MoreSettingClickListener(this));

        UITableView tableView = (UITableView) rootView.findViewById(ResourceUtil
            .getId("user_info"));
        // The avatar is 60dp square, converted to pixels for this device.
        tableView.setIconSize(KeyboardUtil.dip2px(activity, 60), KeyboardUtil.dip2px(
            activity, 60));
        // This default head icon stays until AvatarImageTarget delivers a loaded drawable.
        tableView.setIconResource(ResourceUtil.getDrawableId("default_head"));
        tableView.setPosition(UITableView.POSITION_NORMAL);
        tableView.setArrowVisibility(View.GONE);
        TextView tableTitle = (TextView) tableView.findViewById(
            ResourceUtil.getId("table_left_text"));
        TextView tableSubtitle = (TextView) tableView.findViewById(
        	ResourceUtil.getId("table_left_text_2"));
        tableTitle.setText(tableLeftText);
        tableSubtitle.setText(tableSubText);
        ImageView imageView = (ImageView) tableView.findViewById(
            ResourceUtil.getId("table_iconView"));
        ImageLoader.loadImage(iconUrl, new AvatarImageTarget(this,
                activity, imageView));

        // With cards, the more-menu icon is shown. Without cards it is made INVISIBLE, which keeps
        // its space, and only the add-confirm button is offered.
        if (hasCards) {
            iconMore.setVisibility(View.VISIBLE);
            UITableView tableView2;
            // Several cards use the default_bankcard row plus the view-all link; with 3 cards, the
            // link's string gets 3 as its count. A single card uses default_bankcard_only instead.
            if (!onlyOneCard) {
                rootView.findViewById(ResourceUtil.getId("default_tips")).setVisibility(
                    View.VISIBLE);
                TextView allCards = (TextView) rootView.findViewById(ResourceUtil
                    .getId("view_all_bankcard"));
                allCards.setText(activity.getResources().getString(
                    ResourceUtil.getStringId("mini_setting_view_all_bankcard"), cardCount));
                allCards.setVisibility(View.VISIBLE);
                allCards.setOnClickListener(new AddCardClickListener(this));
                tableView2 = (UITableView) rootView.findViewById(ResourceUtil
                    .getId("default_bankcard"));
            } else {
                tableView2 = (UITableView) rootView.findViewById(ResourceUtil
                    .getId("default_bankcard_only"));
            }
            tableView2.setVisibility(View.VISIBLE);
            tableView2.setPosition(UITableView.POSITION_NORMAL);
            tableView2.setArrowState(UITableView.ARROW_NORMAL);
            tableView2.setOnClickListener(new DefaultCardClickListener(this));
            TextView tableTitle2 = (TextView) tableView2.findViewById(
                    ResourceUtil.getId("table_left_text"));
            TextView tableSubtitle2 = (TextView) tableView2.findViewById(
            	ResourceUtil.getId("table_left_text_2"));
            int resId = TextUtils.equals(cardType, "DC") ? ResourceUtil
                .getStringId("mini_setting_debit_cards_tips") : ResourceUtil
                .getStringId("mini_setting_credit_cards_tips");
            // The field itself keeps the text with the tip appended after two spaces, so each
            // further initView call adds another tip.
            cardDesc = cardDesc + "  " + activity.getResources().getString(resId);
            tableTitle2.setText(cardDesc);
            tableSubtitle2.setText(cardLast4);
            ImageView imageView2 = (ImageView) tableView2.findViewById(
                ResourceUtil.getId("table_iconView"));
            // The logo URL goes through KeyboardUtil.buildImageUrl before loading, while the
            // avatar URL is loaded exactly as given.
            ImageLoader.loadImage(KeyboardUtil.buildImageUrl(logoUrl),
                new CardIconImageTarget(this, imageView2));
        } else {
            iconMore.setVisibility(View.INVISIBLE);
            Button btn = (Button) rootView.findViewById(ResourceUtil.getId("mini_page_add_confirm"));
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new ConfirmActionClickListener(this));
        }
        TextView insurance = (TextView) rootView.findViewById(ResourceUtil.getId("mini_insurance"));
        insurance.setText(insuranceText);
        insurance.setCompoundDrawablesWithIntrinsicBounds(0, 0,
            ResourceUtil.getDrawableId("mini_insurance"), 0);
        // setCompoundDrawablePadding takes pixels, so this is 10px whatever the screen density.
        insurance.setCompoundDrawablePadding(10);
    }

    /**
     * Builds a new full-screen, focusable popup each time, dims it with a translucent black
     * background and centres it over rootView. It is reached through MoreMenuHandler on message 1.
     */
    final void showMoreMenu() {
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(
            ResourceUtil.getLayoutId("mini_card_more_setting"), null, true);
        morePopup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT, true);
        morePopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#59000000")));
        view.findViewById(ResourceUtil.getId("mini_add_bankcard")).setOnClickListener(
            new AddCardPopupListener(this));
        view.findViewById(ResourceUtil.getId("mini_card_cancel")).setOnClickListener(
            new MoreMenuCancelClickListener(this));
        morePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        morePopup.update();
    }

    /**
     * Dismisses the last popup but keeps the reference, which is why hidePopupIfShowing checks
     * isShowing as well as null.
     */
    final void hideMoreMenu() {
        if (morePopup != null) {
            morePopup.dismiss();
        }
    }

    @Override
    public void hidePopupIfShowing() {
        // Posts a hide message only when the popup is on screen; the dismiss itself runs later on
        // the main looper.
        if (null != morePopup && morePopup.isShowing()) {
            handler.sendEmptyMessage(MSG_HIDE_POPUP);
        }
    }

    @Override
    protected boolean shouldShowTitle() {
        return true;
    }

    @Override
    protected boolean allowAction(EventType eventType) {
        // Every event type is accepted.
        return true;
    }

    @Override
    protected boolean performAction(EventType eventType) {
        String action = eventType.getActionName();
        JSONObject args = new JSONObject();
        // Only the card-limit action carries extra arguments: the first card's signId under
        // cardNameKey, merged with the event's own params. With cardNameKey "k" and signId "s",
        // args is {"k":"s"} before the merge. Other actions send an empty object.
        if (TextUtils.equals(action, "/setting/cardLimit")) {
            try {
                args.put(cardNameKey, signId);
            } catch (JSONException e) {
                LogUtil.printException(e);
            }
            JSONObject userArgs = eventType.getParams();
            args = JsonUtil2.merge(args, userArgs);
        }

        // The session's existing request is reused. Its action, data and extra info are
        // overwritten from the event, and the user id and token are replaced, before the flow
        // moves on.
        MiniSession session = getPageContext().getSession();
        NetRequest request = session.getRequest();
        request.getEnvelope().setAction(eventType.getActionName());
        request.getEnvelope().setData(eventType.getActionData());
        request.setExtraInfo(eventType.getExtraInfo());
        UserInfo userInfo = getPageContext().getUserInfo();
        userInfo.setUserId(eventType.getUserId());
        userInfo.setToken(eventType.getToken());
        session.setRequestParams(args);

        // The result is whatever the flow controller returns for posting Next.
        return getPageContext().getFlowController().postAction(FlowAction.Next);
    }

    @Override
    protected JSONObject getPageParams() {
        // No page-level parameters are supplied.
        return null;
    }

}
