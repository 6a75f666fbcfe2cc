package com.alipay.android.mini.window.sdk;

import android.content.Intent;

import com.alipay.android.app.exception.AppException;
import base.BaseCallback;
import action.ActionEvent;
import action.ActionType;

/**
 * 窗口跟 MSP 消息交互
 */
public interface WindowCallback extends BaseCallback {

    /**
     * 显示一个页面
     *
     * @param context 当前页面
     * @param mode 显示的页面模式
     * @throws AppException
     */
    void attachPage(MiniPage context, int mode) throws AppException;

    /**
     * 设置当前页面的标题
     */
    void setTitle(String title);

    /**
     * 设置当前页面的提示信息
     */
    void showDialog(String title, String msg, String conf, ActionType action, String cancel, ActionType cancelAction);

    /**
     * 窗口对消息进行处理
     */
    void handleEvent(ActionEvent event);

    /**
     * 关闭支付窗口
     */
    void close();

    /**
     * 接收 intent
     */
    void onNewIntent(Intent intent);

    /**
     * 重置
     */
    void reset();
}
