/*
 * Rebuilds the owner's payment setup when run by resetting the owner, then calling its init,
 * loading and setup steps in a fixed order.
 */
package com.alipay.android.mini.window.sdk;

/**
 * 延时初始化任务
 */
final class DelayedInitTask implements Runnable {
    final PayOwner owner;

    DelayedInitTask(PayOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The old service is released only if one exists, so an owner without a service goes
        // straight to reset.
        if (owner.service != null) {

            owner.service.release();
        }

        owner.reset();

        // 服务初始化
        owner.init();

        // 资源预加载
        owner.loadResource();

        owner.loadFinger();
        owner.disableAPWelAlarm();
        owner.buildLogClient();
    }
}
