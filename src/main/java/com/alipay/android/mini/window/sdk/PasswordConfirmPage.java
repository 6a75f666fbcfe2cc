/*
 * Asks the user to enter a simple password again and checks it against a value from the server
 * before sending it. parseResponse reads the texts, the expected value (format), its error message
 * (format_msg) and the confirm action. bindView wires the MiniSimplePassword widget and a confirm
 * button that starts disabled. canSubmit enables the button once the widget reports complete
 * input, checkAction compares the entry with the expected value, and submit sends it as spwd and
 * posts FlowAction.Next.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.net.NetRequest;
import com.alipay.android.app.util.JsonUtil2;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ElementAction;
import com.alipay.android.mini.widget.MiniSimplePassword;
import com.alipay.android.mini.widget.MiniToast;

import app.flow.FlowAction;
import session.MiniSession;
import session.PageContext;
import session.UserInfo;
import event.EventType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordConfirmPage extends BasePage
{
  /**
   * Saved in bindView so checkAction can show its toast.
   */
  private Activity activity;
  /**
   * Package-private so ConfirmClickListener can build the confirm event from it.
   */
  ElementAction confirmAction;
  private Button confirmButton;
  private String formatMessage;
  private MiniSimplePassword passwordInput;
  private String passwordFormat;
  private String subtitle;
  private String tipText;
  private String title;

  protected PasswordConfirmPage(PageContext pageContext)
  {
    super(pageContext);
  }

  @Override
  protected boolean checkAction(EventType eventType)
  {
    boolean matches;
    // TextUtils.equals accepts two nulls as equal and otherwise compares the content.
    if (TextUtils.equals(this.passwordFormat, this.passwordInput.getPassword()))
    {
      matches = true;
    }
    else
    {
      // On a mismatch the user sees the server's message and the input is cleared so it must be
      // typed again. Returning false stops the action.
      MiniToast.show(this.activity, this.formatMessage);
      this.passwordInput.clearInput();
      matches = false;
    }
    return matches;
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
  protected boolean canSubmit()
  {
    boolean complete = true;
    // The button's enabled state follows completeness on every call, so it turns off again if
    // input becomes incomplete.
    if (this.passwordInput.isComplete())
    {
      this.confirmButton.setEnabled(true);
    }
    else
    {
      this.confirmButton.setEnabled(false);
      complete = false;
    }
    return complete;
  }

  @Override
  public void parseResponse(JSONObject response)
    throws AppErrorException
  {
    super.parseResponse(response);
    JSONObject form = response.optJSONObject("form");
    JSONArray blocks = form.optJSONArray("blocks");
    JSONArray header = blocks.optJSONObject(0).optJSONArray("value");
    this.title = header.optJSONObject(0).optString("value", "");
    this.subtitle = header.optJSONObject(1).optString("value", "");
    JSONArray content = blocks.optJSONObject(2).optJSONArray("value");
    this.tipText = content.optJSONObject(0).optString("value", "");
    // The expected value and its message both sit on element 1 of block 2, the password element.
    this.passwordFormat = content.optJSONObject(1).optString("format", "");
    this.formatMessage = content.optJSONObject(1).optString("format_msg", "");
    // The confirm action comes from the form's own confirm object, not from the blocks.
    this.confirmAction = ElementAction.parse(form.optJSONObject("confirm"), "action");
  }

  @Override
  protected boolean submit(EventType eventType)
  {
    JSONObject data = new JSONObject();
    try
    {
      // The password is read from the widget when submit runs, not cached.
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
    // Stored first because checkAction needs it for the toast.
    this.activity = activity;
    ((TextView)view.findViewById(ResourceUtil.getId("mini_page_title"))).setText(this.title);
    ((TextView)view.findViewById(ResourceUtil.getId("mini_page_subtitle"))).setText(this.subtitle);
    ((TextView)view.findViewById(ResourceUtil.getId("mini_spwd_tips"))).setText(this.tipText);
    this.passwordInput = ((MiniSimplePassword)view.findViewById(ResourceUtil.getId("mini_simplepassword")));
    this.passwordInput.setListener(this);
    // The widget gets the confirm action as its element.
    this.passwordInput.setElement(this.confirmAction);
    this.passwordInput.initViews(activity);
    this.confirmButton = ((Button)view.findViewById(ResourceUtil.getId("mini_main_confirm")));
    this.confirmButton.setVisibility(View.VISIBLE);
    this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
    // Stays disabled until canSubmit sees complete input.
    this.confirmButton.setEnabled(false);
  }
}
