/*
 * Lets the user set a simple password and shows a tappable protocol notice below it. parseResponse
 * reads the title, subtitle, tip, the password element's action and three protocol strings.
 * bindView fills the setspwd layout, sets the MiniSimplePassword widget to submit on its own and
 * renders the protocol line. canSubmit accepts only an entry the widget's checkPassword approves,
 * and submit sends it as spwd with the event's params before posting FlowAction.Next.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.net.NetRequest;
import com.alipay.android.app.util.JsonUtil2;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ElementAction;
import com.alipay.android.mini.widget.MiniSimplePassword;

import app.flow.FlowAction;
import session.MiniSession;
import session.PageContext;
import session.UserInfo;
import event.EventType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordPage extends BasePage
{
  private Activity activity;
  private ElementAction passwordAction;
  private MiniSimplePassword passwordInput;
  private String protocolPrefix;
  /**
   * Package-private, like protocolUrl, so ProtocolLinkClickListener can read both when tapped.
   */
  String protocolLinkText;
  String protocolUrl;
  private String subtitle;
  private String tipText;
  private String title;

  protected SetPasswordPage(PageContext pageContext)
  {
    super(pageContext);
  }

  @Override
  protected boolean checkAction(EventType eventType)
  {
    // There is no extra gate here; the check of the entry is in canSubmit.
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
    return ResourceUtil.getLayout("mini_ui_setting_card_setspwd");
  }

  @Override
  public void parseResponse(JSONObject response)
    throws AppErrorException
  {
    super.parseResponse(response);
    JSONArray blocks = response.optJSONObject("form").optJSONArray("blocks");
    JSONArray header = blocks.optJSONObject(0).optJSONArray("value");
    this.title = header.optJSONObject(0).optString("value", "");
    this.subtitle = header.optJSONObject(1).optString("value", "");
    JSONArray content = blocks.optJSONObject(2).optJSONArray("value");
    this.tipText = content.optJSONObject(0).optString("value", "");
    // Element 1 of the content block is the password element, and its action drives the widget.
    this.passwordAction = ElementAction.parse(content.optJSONObject(1), "action");
    // Element 2 holds a value array: index 0 is the plain prefix, and index 1 is the link text
    // with its onclick url.
    this.protocolPrefix = content.optJSONObject(2).optJSONArray("value").optJSONObject(0).optString("value");
    this.protocolLinkText = content.optJSONObject(2).optJSONArray("value").optJSONObject(1).optString("value");
    this.protocolUrl = content.optJSONObject(2).optJSONArray("value").optJSONObject(1).optString("onclick");
  }

  @Override
  protected boolean submit(EventType eventType)
  {
    JSONObject data = new JSONObject();
    try
    {
      data.put("spwd", this.passwordInput.getPassword());
    }
    catch (JSONException e)
    {
      LogUtil.printException(e);
    }
    JSONObject requestData = JsonUtil2.merge(data, eventType.getParams());
    MiniSession session = getContext().getSession();
    NetRequest request = session.getRequest();
    request.getEnvelope().setNamespace(eventType.getNamespace());
    request.getEnvelope().setApiName(eventType.getApiName());
    request.setApiVersion(eventType.getApiVersion());
    UserInfo userInfo = getContext().getUserInfo();
    userInfo.setUserId(eventType.getUserId());
    userInfo.setUserToken(eventType.getUserToken());
    session.setRequestData(requestData);
    return getContext().getController().postAction(FlowAction.Next);
  }

  @Override
  protected void bindView(Activity activity, View view)
  {
    // Stored because canSubmit passes it to checkPassword, so bindView must run before canSubmit.
    this.activity = activity;
    ((TextView)view.findViewById(ResourceUtil.getId("mini_page_title"))).setText(this.title);
    ((TextView)view.findViewById(ResourceUtil.getId("mini_page_subtitle"))).setText(this.subtitle);
    ((TextView)view.findViewById(ResourceUtil.getId("mini_spwd_tips"))).setText(this.tipText);
    this.passwordInput = ((MiniSimplePassword)view.findViewById(ResourceUtil.getId("mini_simplepassword")));
    this.passwordInput.setListener(this);
    this.passwordInput.setElement(this.passwordAction);
    this.passwordInput.initViews(activity);
    // With auto submit on, a full entry can go ahead without a confirm button, which this page
    // never shows.
    this.passwordInput.setAutoSubmit(true);
    TextView protocolView = (TextView)view.findViewById(ResourceUtil.getId("mini_protocol_tips"));
    protocolView.setVisibility(View.VISIBLE);
    // Prefix and link text go in two font spans with different colours so the link stands out. The
    // whole text view takes the tap.
    protocolView.setText(Html.fromHtml("<font color=\"#000000\">" + this.protocolPrefix + "</font>" + "<font color=\"#2861d7\">" + this.protocolLinkText + "</font>"));
    protocolView.setOnClickListener(new ProtocolLinkClickListener(this, activity));
  }

  @Override
  protected boolean canSubmit()
  {
    boolean valid = false;
    // only a six-digit password is checked
    if (this.passwordInput.getPassword().length() == 6)
      valid = this.passwordInput.checkPassword(this.activity, this.passwordInput.getPassword());
    return valid;
  }
}
