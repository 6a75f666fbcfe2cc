/*
 * Describes a payment page that a window hosts: it can be attached to an activity's container,
 * given a window callback and title, fed data updates, results and errors, and finally released.
 * Only attaching and result handling may throw AppException.
 */
package com.alipay.android.mini.window.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.alipay.android.app.exception.AppException;
import base.BaseCallback;
import event.PasswordListener;

import org.json.JSONObject;

/**
 * 当前输入的页面
 * 
 */
public interface MiniPage extends BaseCallback {
    /**
     * Exposes the page's model, typed as a password listener, to callers.
     */
    PasswordListener getModel();

    /**
     * 添加当前对象到指定的 container
     *
     * @param parent 支付窗口
     * @param container 容器
     */
    void attach(Activity parent, ViewGroup container) throws AppException;

    /**
     * 设置当前上下文的窗口
     */
    void setCallback(WindowCallback context);

    /**
     * 设置当前页面的标题
     */
    void setTitle(String title);

    /**
     * 更新数据
     */
    void update(JSONObject data);

    /**
     * 结果处理
     */
    void handleResult(JSONObject data) throws AppException;

    /**
     * 异常处理
     */
    void handleError(JSONObject data);

    /**
     * 状态保存
     */

    void onPause();

    /**
     * 资源回收
     */
    void release();

    /**
     * 修改当前的显示模式
     */
    void setMode(int mode);
}
