/*
 * Shows the password-entry page for unbinding a card and submits the entered password. parseData
 * reads the form's confirm action and blocks, chooses between the simple-password control and the
 * labelled password input, and stores the texts that onBindView later pushes into the views.
 * onBindView shows one input path and hides the other, then wires PwdTextWatcher and the confirm
 * listener. isValid enables the confirm button from pwdInput's text. onNext puts the password into
 * extra params, fills the shared request state and response, and posts FlowAction.Next.
 * scheduleRelease hands release of the simple control to PwdReleaseHandler.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.flow.FlowAction;
import app.flow.RequestState;
import app.flow.ResponseInfo;
import app.flow.SessionHost;

import com.alipay.android.app.model.PageConfig;
import com.alipay.android.app.exception.AppException;
import com.alipay.android.app.util.ExceptionReporter;
import com.alipay.android.app.util.PayRequestUtil;
import com.alipay.android.app.util.ResourceUtil;
import com.alipay.android.mini.uielement.ElementAction;
import com.alipay.android.mini.widget.MiniLabelInput;
import com.alipay.android.mini.widget.MiniSimplePassword;

import action.ActionType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import block.Block;
import block.BlockParser;

/**
 * 
 * 解绑时输入密码的页面
 *
 */
public final class UnbindPwdPage extends BasePage {
    /**
     * Bound in onBindView; PwdReleaseHandler may set it to null after releasing it.
     */
    MiniSimplePassword simplePassword;
    /**
     * It is built on the main looper, so the release always runs on the UI thread, whatever thread
     * calls scheduleRelease.
     */
    private Handler    handler      = new PwdReleaseHandler(this, Looper.getMainLooper());
    ElementAction      confirmAction;
    /**
     * Raw map from BlockParser keyed by block id (block_title, block_new_card), which is why each
     * lookup is cast to Block.
     */
    private Map        blocks;
    // 文字标题
    private TextView   titleView;
    // 文字子标题
    private TextView   subtitleView;
    // 操作提示
    private TextView   tipView;
    // 强制密码
    private MiniLabelInput     pwdInput;
    // 确定按钮
    private Button     confirmButton;
    // 文字标题
    private String     title;
    // 文字子标题
    private String     subtitle;
    // 操作提示
    private String     tip;
    // 密码输入隐藏信息
    private String     pwdHint;
    // 密码输入标题信息
    private String     pwdLabel;
    // 确定按钮提示文字
    private String     confirmText;
    // 是否使用简单密码控件
    private boolean    useSimplePwd;
    // 简单密码控件是否自动提交
    private boolean    simplePwdFlag = true;
    // 简单密码控件的动作
    private ElementAction simplePwdAction;

    protected UnbindPwdPage(SessionHost session){
        super(session);
    }

    @Override
    protected final void onBindView(Activity activity, View view) {
        titleView = (TextView) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_page_title", "id"));
        titleView.setText(title);
        subtitleView = (TextView) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_page_subtitle", "id"));
        subtitleView.setText(subtitle);
    
        tipView = (TextView) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_unbind_pwd_tipinfo", "id"));
        tipView.setText(tip);
   
        simplePassword = (MiniSimplePassword) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_simplepassword", "id"));
        // The page listens to the control itself. Auto-submit follows simplePwdFlag, which
        // parseData sets true only when the simple control is chosen.
        simplePassword.setListener(this);
        simplePassword.setElement(simplePwdAction);
        simplePassword.initViews(activity); // 初始化
        simplePassword.setAutoSubmit(simplePwdFlag);

        pwdInput = (MiniLabelInput) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_password", "id"));
        // In simple mode pwdHint and pwdLabel stay null, because parseData fills them only in the
        // traditional branch.
        pwdInput.setHint(pwdHint);
        pwdInput.setLabel(pwdLabel);
        // 设置密码框左边text颜色黑色
        pwdInput.setLabelColor(activity.getResources().getColor(ResourceUtil.getAppResourceId(
            "mini_text_black", "color")));
        pwdInput.setPasswordStyle(); // 设置密码风格
        pwdInput.setPasswordHidden(); // 设置密码内容不可见
        // 设置光标锚定到密码框
        pwdInput.getEditText().requestFocus();
        // 设置密码框监听
        pwdInput.addTextChangedListener(new PwdTextWatcher(this));

        confirmButton = (Button) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_main_btConfirm", "id"));

        // Only one input path stays visible. Simple mode also hides the confirm button and relies
        // on the control's own submit; traditional mode shows the labelled input and the button.
        if (useSimplePwd) { // 使用新控件
            simplePassword.setVisibility(View.VISIBLE);
            pwdInput.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            simplePassword.focusInput();
        } else { // 使用传统的密码控件
            simplePassword.setVisibility(View.GONE);
            pwdInput.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            pwdInput.requestInputFocus();
        }

        // 绑定二级确定按钮
        confirmButton = (Button) activity.findViewById(ResourceUtil.getAppResourceId(
            "mini_main_btConfirm", "id"));
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        // The button starts disabled; isValid enables it once pwdInput has text.
        confirmButton.setEnabled(false);

    }

    @Override
    protected final boolean onNext(ActionType action) {
    	  // 组装公共参数
        JSONObject extParams = new JSONObject();
        try {
            if (useSimplePwd) {
                // The password goes under "spwd" or "pwd", matching the visible control. If a
                // JSONException occurs, it is reported and the request proceeds without the
                // password.
                extParams.put("spwd", simplePassword.getPassword());
            } else {
                extParams.put("pwd", pwdInput.getText());
            }
        } catch (JSONException e) {
        	 ExceptionReporter.reportError(e);
        }

        // The action's own extParams are merged in, so the request carries both the password and
        // the action's extras.
        extParams = PayRequestUtil.mergeJson(extParams, action.getExtParams());
        // 跳转进入下一页面
        RequestState state = session.getState();
        // The shared PageConfig is changed in place, and the controller's Next step reads its url,
        // params and actionName.
        PageConfig config = state.pageConfig;
        config.request.url =action.getUrl();
        config.request.setParams(action.getParams());
        config.actionName = action.getActionName();

        ResponseInfo response = session.getResponse();
        // The result status and memo from the action are copied into the session response.
        response.resultStatus = action.getResultStatus();
        response.resultMemo = action.getResultMemo();

        state.extraParams = extParams;
        return session.getController().postAction(FlowAction.Next);
    
    }

    @Override
    protected final int getLayoutId() {
        return ResourceUtil.getAppResourceId("mini_ui_card_pwd_unbind", "layout");
    }
    /**
     * This always returns true; its effect is toggling the button. For example, empty text
     * disables it and "1" enables it. It reads pwdInput even in simple mode.
     */
    @Override
    protected final boolean isValid() {
        if (!TextUtils.isEmpty(pwdInput.getText())) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
        return true;
    }
    @Override
    public final void parseData(JSONObject data) throws AppException {
        // data must contain "form", and the form must hold blocks with block_title and
        // block_new_card, because every lookup is dereferenced without a check.
        super.parseData(data);
        JSONObject form = data.optJSONObject("form");
        JSONObject jsonConfirmButton = form.optJSONObject("confirm");// 解绑
        confirmAction = ElementAction.parse(jsonConfirmButton, "action");
        blocks = BlockParser.parse(form.optJSONArray("blocks"));

        // 新支付密码
        if (((Block) blocks.get("block_new_card")).find("spassword_spwd") != null) {
            // If spassword_spwd exists in block_new_card, its element drives the simple control
            // and auto-submit is on. Otherwise password_pwd must exist; it supplies the hint and
            // label, and the confirm text comes from the confirm object's "value".
            this.simplePwdAction = ((Block) blocks.get("block_new_card")).find("spassword_spwd").element;
            useSimplePwd = true;
            simplePwdFlag = true;
        } else {
            // 传统密码输入
            useSimplePwd = false;
            simplePwdFlag = false;
            pwdHint = ((Block) blocks.get("block_new_card")).find("password_pwd").hint;
            pwdLabel = ((Block) blocks.get("block_new_card")).find("password_pwd").label;
            confirmText = jsonConfirmButton.optString("value");
        }
        // The title, subtitle and tip texts are read in both modes.
        title = ((Block) blocks.get("block_title")).find("label_title").text;
        subtitle = ((Block) blocks.get("block_title")).find("label_subtitle").text;
        tip = ((Block) blocks.get("block_new_card")).find("label_head").text;
    }
    
    @Override
    protected final boolean canGoBack() {
        // Back navigation is always allowed from this page.
        return true;
    }

    public final void scheduleRelease() {
        // The release runs later on the main looper, and repeated calls are harmless because the
        // handler checks for null.
        handler.sendEmptyMessage(1);
    }
}
