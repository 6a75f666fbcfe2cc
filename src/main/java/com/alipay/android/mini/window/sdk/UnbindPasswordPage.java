/*
 * Page that asks for a password before a card is unbound, using either a secure password widget or
 * a plain labelled password input. parseData reads the form JSON and picks the mode by whether
 * block_new_card holds a spassword_spwd element. initViews must run after parseData, since it
 * shows one input and hides the other based on that choice and the parsed texts. On submit,
 * handleEvent puts the entered password under spwd or pwd and merges it with the event's
 * parameters. It then sets the session request and user info and asks the controller to advance
 * the flow. Disposal goes through a main-looper handler that releases the secure widget.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.net.NetRequest;
import com.alipay.android.app.util.JsonUtil2;
import com.alipay.android.app.util.LogUtil;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ActionInfo;
import com.alipay.android.mini.uielement.ElementAction;
import com.alipay.android.mini.widget.MiniLabelInput;
import com.alipay.android.mini.widget.MiniSimplePassword;
import app.flow.FlowAction;
import session.MiniSession;
import session.PageContext;
import session.UserInfo;
import event.EventType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解绑卡时输入密码的界面
 */
public class UnbindPasswordPage extends BasePage {
    /**
     * Bound to the main looper, so releasePasswordView, triggered from dispose, runs on the UI
     * thread whichever thread calls dispose.
     */
    private Handler         handler              = new UnbindPasswordHandler(this,
                                                     Looper.getMainLooper());

    /**
     * Action read from the confirm object's action key; set by parseData.
     */
    ActionInfo              confirmAction;

    private TextView        pageTitleView;
    private TextView        pageSubtitleView;
    private TextView        tipView;
    private MiniSimplePassword  simplePassword;
    private ElementAction   securePasswordElement;
    private MiniLabelInput      labelInput;
    private Button          confirmButton;

    /**
     * Form blocks keyed by block name. block_title and block_new_card must be present and be
     * BlockLabel instances, or parseData throws.
     */
    private Map             blocks;

    private boolean         useSecurePassword;
    /**
     * Passed to the secure widget as its auto-submit setting. parseData always sets it equal to
     * useSecurePassword, so the true default holds only before parsing.
     */
    private boolean         secureFlag           = true;

    private String          titleText;
    private String          subtitleText;
    private String          tipText;
    private String          passwordLabel;
    private String          passwordHint;
    private String          confirmValue;

    protected UnbindPasswordPage(PageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void parseData(JSONObject data) throws AppErrorException {
        super.parseData(data);

        // form is required: if it is absent, optJSONObject returns null and the next line throws
        // NullPointerException.
        JSONObject formObject = data.optJSONObject("form");
        JSONObject payEleObject = formObject.optJSONObject("confirm");
        confirmAction = ActionInfo.parse(payEleObject, "action");

        // Secure mode is chosen when block_new_card contains spassword_spwd. Only that element's
        // action is then kept, and the plain label, hint and button text stay null.
        blocks = FormBlocks.BlockSet.parse(formObject.optJSONArray("blocks"));
        //可能为密码L标签或安全密码L标签
        if (((FormBlocks.BlockLabel) blocks.get("block_new_card")).getElement("spassword_spwd") != null) {
            securePasswordElement = ((FormBlocks.BlockLabel) blocks.get("block_new_card"))
                .getElement("spassword_spwd").getAction();
            useSecurePassword = true;
            secureFlag = true;
        } else {
            // Plain mode reads the label and hint of password_pwd, which must exist, and takes the
            // button text from the confirm object's value.
            useSecurePassword = false;
            secureFlag = false;

            // 当为密码标签时
            passwordLabel = ((FormBlocks.BlockLabel) blocks.get("block_new_card")).getElement(
                "password_pwd").getLabel();
            passwordHint = ((FormBlocks.BlockLabel) blocks.get("block_new_card")).getElement(
                "password_pwd").getHint();

            confirmValue = payEleObject.optString("value");

        }

        // Title, subtitle and tip are read in both modes, so block_title needs label_title and
        // label_subtitle, and block_new_card needs label_head.
        titleText = ((FormBlocks.BlockLabel) blocks.get("block_title")).getElement("label_title")
            .getText();

        subtitleText = ((FormBlocks.BlockLabel) blocks.get("block_title"))
            .getElement("label_subtitle").getText();

        tipText = ((FormBlocks.BlockLabel) blocks.get("block_new_card"))
            .getElement("label_head").getText();

    }

    @Override
    protected int getLayoutId() {

        return ResourceUtil.getLayout("mini_ui_card_pwd_unbind");

    }

    @Override
    protected void initViews(Activity activity, View pageView) {
        // Views are looked up on the activity rather than on pageView, so the layout must already
        // be in the activity's content.
        pageTitleView = (TextView) activity.findViewById(ResourceUtil
            .getId("mini_page_title"));
        pageTitleView.setText(titleText);
        pageSubtitleView = (TextView) activity.findViewById(ResourceUtil
            .getId("mini_page_subtitle"));
        pageSubtitleView.setText(subtitleText);
        tipView = (TextView) activity.findViewById(ResourceUtil
            .getId("mini_unbind_pwd_tipinfo"));
        tipView.setText(tipText);

        // The secure widget is always configured, even when hidden. In plain mode setElement
        // receives null.
        simplePassword = (MiniSimplePassword) activity.findViewById(ResourceUtil
            .getId("mini_simplepassword"));
        // 单击回调
        simplePassword.setListener(this);
        simplePassword.setElement(securePasswordElement);
        simplePassword.initViews(activity);
        simplePassword.setAutoSubmit(secureFlag);
        labelInput = (MiniLabelInput) activity.findViewById(ResourceUtil.getId("mini_password"));
        labelInput.setLabel(passwordLabel);
        labelInput.setHint(passwordHint);
        labelInput.setTextColor(activity.getResources().getColor(
            ResourceUtil.getColor("mini_text_black")));
        // The plain input is set up even in secure mode, where it ends up hidden; validateInput
        // reads it in both modes.
        labelInput.setPasswordType(true);

        labelInput.resetInput();
        labelInput.getEditText().requestFocus();

        labelInput
            .addTextWatcher(new ValueChangedWatcher(this));

        confirmButton = (Button) activity.findViewById(ResourceUtil
            .getId("mini_main_btConfirm"));
        // Exactly one input is visible. Secure mode hides the plain input and the confirm button
        // and focuses the widget; plain mode shows both and opens the keyboard.
        if (useSecurePassword) {
            simplePassword.setVisibility(View.VISIBLE);
            labelInput.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            simplePassword.focusInput();
        } else {
            simplePassword.setVisibility(View.GONE);
            labelInput.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            labelInput.showKeyboard();
        }

        // Text, listener and disabled state are applied in both modes. In secure mode the button
        // stays hidden and confirmValue is null.
        confirmButton = (Button) activity.findViewById(ResourceUtil
            .getId("mini_main_btConfirm"));
        confirmButton.setText(confirmValue);
        confirmButton.setOnClickListener(new UnbindPasswordClickListener(this));

        // The button starts disabled; validateInput enables it once the plain input holds text.
        confirmButton.setEnabled(false);

    }

    /**
     * Releases the widget once and clears the reference, so a repeated release message does
     * nothing.
     */
    final void releasePasswordView() {
        if (simplePassword != null) {
            simplePassword.release();
            simplePassword = null;
        }
    }

    @Override
    public void dispose() {
        // The release is queued on the main looper and happens after dispose returns, not inline.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected boolean validateInput() {
        // Always returns true; its only effect is toggling the button. For example, typing one
        // character enables it and clearing the field disables it. The plain input is checked even
        // in secure mode.
        if (!TextUtils.isEmpty(labelInput.getText())) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
        return true;
    }

    @Override
    protected boolean beforeEvent(EventType eventType) {

        // Accepts every event type without any check.
        return true;
    }

    @Override
    protected boolean handleEvent(EventType eventType) {

        // Only one password key is set, spwd from the secure widget or pwd from the plain input,
        // matching the mode chosen in parseData.
        JSONObject jsonObj = new JSONObject();
        try {
            // 设置表单域
            if (useSecurePassword) {
                jsonObj.put("spwd", simplePassword.getPassword());
            } else {
                jsonObj.put("pwd", labelInput.getText());

            }
        } catch (JSONException e) {
            // A JSONException is only logged, and the request goes on without the password field.
            LogUtil.logException(e);
        }

        // 生成请求
        JSONObject requestData = JsonUtil2.merge(jsonObj, eventType.getParams());
        // 赋值session
        MiniSession session = getPageContext()
            .getSession();
        // 生成网路请求的request
        NetRequest netReq = session.getRequest();
        // The target API's namespace, name and version all come from the event type.
        netReq.getHeader().setNamespace(eventType.getNamespace());
        netReq.getHeader().setApiName(eventType.getApiName());
        netReq.setApiVersion(eventType.getApiVersion());

        // 更新userInfo
        UserInfo userInfo = getPageContext()
            .getUserInfo();
        // User id and token also come from the event and overwrite the page context's user info
        // before the flow advances.
        userInfo.setUserId(eventType.getUserId());
        userInfo.setUserToken(eventType.getUserToken());

        session.setRequestData(requestData);

        // 提交打包的数据
        return getPageContext().getController().postAction(FlowAction.Next);

    }

    @Override
    protected JSONObject getFormData() {
        // Returns null; this page puts its fields into the session request in handleEvent instead.
        return null;

    }

}
