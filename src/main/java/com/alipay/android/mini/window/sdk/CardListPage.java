/*
 * Shows the user's debit and credit cards, read from a server form, as tappable table rows and
 * submits the card the user picks. parseResponse must run first: it fills the title, subtitle, the
 * two CardItem lists, each group's ActionInfo and the request key. bindView then turns those lists
 * into rows. A tap goes through one of four listener classes, which write the card's signId into
 * selectedCardId and dispatch that group's action. submit sends that id under key, fills the
 * session request and user info from the event, and posts FlowAction.Next.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.net.NetRequest;
import com.alipay.android.app.util.JsonUtil2;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ActionInfo;
import com.alipay.android.mini.uielement.UITableView;

import app.image2.KeyboardUtil;
import app.flow.FlowAction;
import session.MiniSession;
import session.PageContext;
import session.UserInfo;
import event.EventType;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListPage extends BasePage
{
  /**
   * Set only when the credit group has at least one card. The credit row listeners build their
   * dispatched event from it.
   */
  ActionInfo creditAction;
  /**
   * Holds CardItem objects in server order. parseResponse appends to it and bindView reads it; an
   * empty list means no credit rows are shown.
   */
  private ArrayList creditCards = new ArrayList();
  ActionInfo debitAction;
  private ArrayList debitCards = new ArrayList();
  /**
   * Field name under which submit sends the selected card. It is taken from the debit group's name
   * and then overwritten by the credit group's name when that group has cards, so with both groups
   * present the credit name is used.
   */
  private String key;
  private String subtitle;
  /**
   * The signId of the tapped card, written by the card click listeners just before they dispatch.
   * It is null until a row is tapped.
   */
  String selectedCardId;
  private String title;

  protected CardListPage(PageContext pageContext)
  {
    super(pageContext);
  }

  @Override
  protected boolean canSubmit()
  {
    // There is no input to validate; choosing happens by tapping a row.
    return true;
  }

  @Override
  protected boolean checkAction(EventType eventType)
  {
    return true;
  }

  @Override
  protected JSONObject getExtraData()
  {
    return null;
  }

  @Override
  protected int getLayoutId()
  {
    return ResourceUtil.getLayout("mini_ui_setting_all_cards");
  }

  @Override
  public void parseResponse(JSONObject response)
    throws AppErrorException
  {
    super.parseResponse(response);
    // Expected block layout: block 0 is the header (title at index 0, subtitle at index 1), block
    // 2 holds the debit section and block 3 the credit section. In each section the card group is
    // element 1 of its value array.
    JSONArray blocks = response.optJSONObject("form").optJSONArray("blocks");
    JSONArray header = blocks.optJSONObject(0).optJSONArray("value");
    this.title = header.optJSONObject(0).optString("value", "");
    this.subtitle = header.optJSONObject(1).optString("value", "");
    // A missing group, a missing value array or an empty one leaves debitCards empty and
    // debitAction and key unchanged, so bindView shows no debit rows.
    JSONObject debitGroup = blocks.optJSONObject(2).optJSONArray("value").optJSONObject(1);
    if (debitGroup != null)
    {
      JSONArray debitList = debitGroup.optJSONArray("value");
      if (debitList != null)
      {
        int debitCount = debitList.length();
        if (debitCount > 0)
        {
          // The action is parsed only when there is at least one card, because only card rows
          // dispatch it.
          this.debitAction = ActionInfo.parse(debitGroup, "action");
          for (int n = 0; n < debitCount; n++)
          {
            JSONObject cardJson = debitList.optJSONObject(n);
            // optString with no default gives an empty string for a missing field, so each
            // CardItem field is non-null.
            String description = cardJson.optString("desc");
            String lastFourDigits = cardJson.optString("cardNoLast4");
            String signId = cardJson.optString("signId");
            String logoUrl = cardJson.optString("logoUrl");
            CardItem card = new CardItem(description, lastFourDigits, signId, logoUrl);
            this.debitCards.add(card);
          }
          // Key for submit; the credit branch below may replace it.
          this.key = debitGroup.optString("name", "");
        }
      }
    }
    // Same parsing as the debit group, read from block 3 into creditCards and creditAction.
    JSONObject creditGroup = blocks.optJSONObject(3).optJSONArray("value").optJSONObject(1);
    if (creditGroup != null)
    {
      JSONArray creditList = creditGroup.optJSONArray("value");
      if (creditList != null)
      {
        int creditCount = creditList.length();
        if (creditCount > 0)
        {
          this.creditAction = ActionInfo.parse(creditGroup, "action");
          for (int n = 0; n < creditCount; n++)
          {
            JSONObject cardJson = creditList.optJSONObject(n);
            String description = cardJson.optString("desc");
            String lastFourDigits = cardJson.optString("cardNoLast4");
            String signId = cardJson.optString("signId");
            String logoUrl = cardJson.optString("logoUrl");
            CardItem card = new CardItem(description, lastFourDigits, signId, logoUrl);
            this.creditCards.add(card);
          }
          // Overwrites any key set by the debit group.
          this.key = creditGroup.optString("name", "");
        }
      }
    }
  }

  @Override
  protected boolean submit(EventType eventType)
  {
    JSONObject data = new JSONObject();
    try
    {
      // If this put throws, the exception is only logged, and data goes on without the card field.
      data.put(this.key, this.selectedCardId);
    }
    catch (JSONException e)
    {
      LogUtil.printException(e);
    }
    // The event's own params are merged with the card selection to form the request body.
    JSONObject requestData = JsonUtil2.merge(data, eventType.getParams());
    MiniSession session = getContext().getSession();
    NetRequest request = session.getRequest();
    // Namespace, API name and version come from the event, so the next request targets the API
    // that the tapped group's action names.
    request.getEnvelope().setNamespace(eventType.getNamespace());
    request.getEnvelope().setApiName(eventType.getApiName());
    request.setApiVersion(eventType.getApiVersion());
    UserInfo userInfo = getContext().getUserInfo();
    // The user id and token carried by the event replace those in the shared user info before the
    // flow moves on.
    userInfo.setUserId(eventType.getUserId());
    userInfo.setUserToken(eventType.getUserToken());
    session.setRequestData(requestData);
    // The controller's answer to FlowAction.Next becomes the result of submit.
    return getContext().getController().postAction(FlowAction.Next);
  }

  @Override
  protected void bindView(Activity activity, View view)
  {
    // Relies on parseResponse having already filled title, subtitle and the card lists.
    TextView titleView = (TextView)view.findViewById(ResourceUtil.getId("mini_page_title"));
    TextView subtitleView = (TextView)view.findViewById(ResourceUtil.getId("mini_page_subtitle"));
    titleView.setText(this.title);
    subtitleView.setText(this.subtitle);
    // The debit group and its tips are made visible only when there is at least one card; with
    // none, this block does nothing.
    int debitCount = this.debitCards.size();
    if (debitCount > 0)
    {
      LinearLayout debitGroup = (LinearLayout)view.findViewById(ResourceUtil.getId("debit_cards_group"));
      debitGroup.setVisibility(View.VISIBLE);
      view.findViewById(ResourceUtil.getId("debit_cards_tips")).setVisibility(View.VISIBLE);
      // A lone card gets a single-cell row and DebitCardClickListener. Two or more cards use
      // positioned rows with DebitCardItemClickListener.
      if (debitCount == 1)
      {
        UITableView row = new UITableView(activity);
        // row positions: 16 single, 17 first, 18 last, 19 middle
        row.setPosition(UITableView.POSITION_NORMAL);
        row.setArrowState(UITableView.ARROW_NORMAL);
        TextView leftText = (TextView)row.findViewById(ResourceUtil.getId("table_left_text"));
        TextView leftText2 = (TextView)row.findViewById(ResourceUtil.getId("table_left_text_2"));
        CardItem card = (CardItem)this.debitCards.get(0);
        leftText.setText(card.description);
        leftText2.setText(card.lastFourDigits);
        // The listener keeps this page and this card, so a tap records this card's signId.
        row.setOnClickListener(new DebitCardClickListener(this, card));
        ImageView iconView = (ImageView)row.findViewById(ResourceUtil.getId("table_iconView"));
        // Puts the card's icon into the row's icon view.
        KeyboardUtil.loadCardLogo(card, iconView);
        debitGroup.addView(row);
      }
      else
      {
        for (int n = 0; n < debitCount; n++)
        {
          UITableView row = new UITableView(activity);
          // Positions follow the list order. For example, 2 cards give top and bottom, and 4 cards
          // give top, center, center, bottom.
          if (debitCount == 2)
          {
            if (n == 0)
              row.setPosition(UITableView.POSITION_TOP);
            else if (n == 1)
              row.setPosition(UITableView.POSITION_BOTTOM);
          }
          else if (n == 0)
            row.setPosition(UITableView.POSITION_TOP);
          else if (n == debitCount - 1)
            row.setPosition(UITableView.POSITION_BOTTOM);
          else
            row.setPosition(UITableView.POSITION_CENTER);
          row.setArrowState(UITableView.ARROW_NORMAL);
          TextView leftText = (TextView)row.findViewById(ResourceUtil.getId("table_left_text"));
          TextView leftText2 = (TextView)row.findViewById(ResourceUtil.getId("table_left_text_2"));
          CardItem card = (CardItem)this.debitCards.get(n);
          leftText.setText(card.description);
          leftText2.setText(card.lastFourDigits);
          // Each row's listener is bound to its own card, so the tapped row decides
          // selectedCardId.
          row.setOnClickListener(new DebitCardItemClickListener(this, card));
          ImageView iconView = (ImageView)row.findViewById(ResourceUtil.getId("table_iconView"));
          KeyboardUtil.loadCardLogo(card, iconView);
          debitGroup.addView(row);
        }
      }
    }
    // Same layout logic as the debit block, using the credit group, its tips and the credit
    // listeners.
    int creditCount = this.creditCards.size();
    if (creditCount > 0)
    {
      LinearLayout creditGroup = (LinearLayout)view.findViewById(ResourceUtil.getId("credit_cards_group"));
      creditGroup.setVisibility(View.VISIBLE);
      view.findViewById(ResourceUtil.getId("credit_cards_tips")).setVisibility(View.VISIBLE);
      // A single credit card gets POSITION_NORMAL and CreditCardClickListener; more cards are
      // positioned as in the debit loop.
      if (creditCount == 1)
      {
        UITableView row = new UITableView(activity);
        row.setArrowState(UITableView.ARROW_NORMAL);
        row.setPosition(UITableView.POSITION_NORMAL);
        TextView leftText = (TextView)row.findViewById(ResourceUtil.getId("table_left_text"));
        TextView leftText2 = (TextView)row.findViewById(ResourceUtil.getId("table_left_text_2"));
        CardItem card = (CardItem)this.creditCards.get(0);
        leftText.setText(card.description);
        leftText2.setText(card.lastFourDigits);
        row.setOnClickListener(new CreditCardClickListener(this, card));
        ImageView iconView = (ImageView)row.findViewById(ResourceUtil.getId("table_iconView"));
        KeyboardUtil.loadCardLogo(card, iconView);
        creditGroup.addView(row);
      }
      else
      {
        for (int n = 0; n < creditCount; n++)
        {
          UITableView row = new UITableView(activity);
          // For example, 3 cards give top, center, bottom.
          if (creditCount == 2)
          {
            if (n == 0)
              row.setPosition(UITableView.POSITION_TOP);
            else if (n == 1)
              row.setPosition(UITableView.POSITION_BOTTOM);
          }
          else if (n == 0)
            row.setPosition(UITableView.POSITION_TOP);
          else if (n == creditCount - 1)
            row.setPosition(UITableView.POSITION_BOTTOM);
          else
            row.setPosition(UITableView.POSITION_CENTER);
          row.setArrowState(UITableView.ARROW_NORMAL);
          TextView leftText = (TextView)row.findViewById(ResourceUtil.getId("table_left_text"));
          TextView leftText2 = (TextView)row.findViewById(ResourceUtil.getId("table_left_text_2"));
          CardItem card = (CardItem)this.creditCards.get(n);
          leftText.setText(card.description);
          leftText2.setText(card.lastFourDigits);
          row.setOnClickListener(new CreditCardItemClickListener(this, card));
          ImageView iconView = (ImageView)row.findViewById(ResourceUtil.getId("table_iconView"));
          KeyboardUtil.loadCardLogo(card, iconView);
          creditGroup.addView(row);
        }
      }
    }
  }

  /**
   * Plain holder of four strings from one card entry. It is an inner class, so each instance also
   * refers to the page that created it.
   */
  public class CardItem
  {
    public String description;
    public String lastFourDigits;
    public String logoUrl;
    /**
     * The value a tap copies into selectedCardId and submit sends.
     */
    public String signId;

    public CardItem(String description, String lastFourDigits, String signId, String logoUrl)
    {
      this.description = description;
      this.lastFourDigits = lastFourDigits;
      this.signId = signId;
      this.logoUrl = logoUrl;
    }
  }
}
