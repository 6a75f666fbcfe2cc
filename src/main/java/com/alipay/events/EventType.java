package com.alipay.events;

/**
 * Passed to EventListener.onEvent to say which kind of event the accompanying arguments describe;
 * Others covers anything without its own constant.
 */
public enum EventType {
    /**
     * onCreate事件
     */
    OnCreate,
    /**
     * onResume事件
     */
    OnResume,
    /**
     * onPause事件
     */
    OnPause,
    /**
     * onDestroy事件
     */
    OnDestroy,
    /**
     * 触发异常事件
     */
    OnException,

    /**
     * 弹出Dialog事件
     */
    OnDialogShown,

    /**
     * 错误退出事件
     */
    OnAbort,

    /**
     * 弹出PopupWindow事件
     */
    OnPopupWindowShown,

    /**
     * 弹出Toast事件
     */
    OnToastShown,

    /**
     * response返回事件
     */
    OnResponse,

    /**
     * 其他事件
     */
    Others,
}
